package com.zalveno.base.account;

import S7.h_2;
import S7.n_2;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

public final class AccountSequenceException extends AccountActionExceptions {
    public AccountSequenceException(@NonNull String message) {
        super(message, null);
        n_2.f(message, "message");
    }

    // Falls back to a null code when bit 2 of the mask is set.
    public AccountSequenceException(@StringRes int resId, Integer code, int defaultMask, h_2 marker) {
        this(resId, (defaultMask & 2) != 0 ? null : code);
    }

    /**
     * The message is the resource text, then a space and the code when one is given: text "Sync
     * failed" with code 42 gives "Sync failed 42".
     */
    public AccountSequenceException(@StringRes int i, Integer code) {
        this(Utils.getApp().getString(i) + (code == null ? "" : " " + code));
    }
}
