/*
 * Checked account exception whose message is either passed in or loaded from a string resource
 * through the app context, with an optional numeric code appended after a space.
 */
package com.zalveno.base.account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

public final class AccountSequenceException extends AccountActionExceptions {
    public AccountSequenceException(@NonNull String message) {
        super(message, null);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public AccountSequenceException(@StringRes int resId) {
        this(resId, null);
    }

    // Falls back to a null code when bit 2 of the mask is set.
    public AccountSequenceException(@StringRes int resId, Integer code, int defaultMask, DefaultConstructorMarker marker) {
        this(resId, (defaultMask & 2) != 0 ? null : code);
    }

    public AccountSequenceException(@StringRes int i, Integer code) {
        // E.g. a resource reading "Login failed" with code 3 gives "Login failed 3"; a null code
        // appends nothing.
        this(Utils.getApp().getString(i) + (code == null ? "" : " " + code));
    }
}
