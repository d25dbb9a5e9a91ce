/*
 * A one-argument Kotlin function, shared as a single INSTANCE, that takes a user info object and
 * does nothing with it. The untyped invoke casts its argument and returns Unit.
 */
package com.zalveno.accountui.ui;

import com.zalveno.base.account.MojiUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpUserInfoCallback extends Lambda implements Function1 {
    public static final NoOpUserInfoCallback INSTANCE = new NoOpUserInfoCallback();

    NoOpUserInfoCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((MojiUser.UserInfo) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MojiUser.UserInfo userInfo) {
    }
}
