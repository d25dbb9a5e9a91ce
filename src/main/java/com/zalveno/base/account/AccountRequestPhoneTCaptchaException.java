package com.zalveno.base.account;

/** A phone code needs a graph captcha first (server code 100005005). */
public final class AccountRequestPhoneTCaptchaException extends AccountActionExceptions {
    public AccountRequestPhoneTCaptchaException() {
        super("AccountRequestPhoneTCaptchaException", null);
    }
}
