package com.zalveno.base.account;

/** The account is deactivated or banned (server code 100000010). */
public final class AccountBannedException extends AccountActionExceptions {
    public AccountBannedException() {
        super("AccountBannedException", null);
    }
}
