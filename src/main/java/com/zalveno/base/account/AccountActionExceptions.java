package com.zalveno.base.account;

import S7.h_2;

public abstract class AccountActionExceptions extends Exception {
    /**
     * The marker argument is ignored; only the message reaches Exception.
     */
    public AccountActionExceptions(String message, h_2 marker) {
        this(message);
    }

    private AccountActionExceptions(String message) {
        super(message);
    }
}
