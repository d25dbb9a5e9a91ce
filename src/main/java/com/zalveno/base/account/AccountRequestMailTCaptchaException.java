package com.zalveno.base.account;

/** An e-mail code needs a graph captcha first (server code 100005005). */
public final class AccountRequestMailTCaptchaException extends AccountActionExceptions {
    public AccountRequestMailTCaptchaException() {
        super("AccountRequestMailTCaptchaException", null);
    }
}
