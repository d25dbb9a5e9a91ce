package com.zalveno.base.account;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/** A refused account action whose message is the given string resource. */
public final class AccountResultException extends AccountActionExceptions {
    public AccountResultException(@StringRes int resId) {
        super(Utils.getApp().getString(resId), null);
    }
}
