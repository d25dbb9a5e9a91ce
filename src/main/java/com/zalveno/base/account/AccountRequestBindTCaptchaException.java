package com.zalveno.base.account;

/** Binding a phone needs a new graph captcha before a code is sent (server code 100005005). */
public final class AccountRequestBindTCaptchaException extends AccountActionExceptions {
    public AccountRequestBindTCaptchaException() {
        super("AccountRequestBindTCaptchaException", null);
    }
}
