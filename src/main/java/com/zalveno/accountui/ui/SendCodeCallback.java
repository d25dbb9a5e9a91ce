/*
 * The function run by LogoutDeviceVerifyActivity's send-code click after the graph captcha step,
 * receiving that step's map. It first messages the activity's countdown handler with 0. It then
 * asks for a code by e-mail or by SMS, depending on the mode read at call time through the
 * activity's static accessors.
 */
package com.zalveno.accountui.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import account.viewmodel.LoginViewModel;

import android.os.Handler;

import java.util.HashMap;

final class SendCodeCallback extends Lambda implements Function1 {
    final LogoutDeviceVerifyActivity activity;

    SendCodeCallback(LogoutDeviceVerifyActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a HashMap fails this cast with a ClassCastException.
        invoke((HashMap) o);
        return Unit.INSTANCE;
    }

    public final void invoke(HashMap it) {
        Handler handler = this.activity.getHandler();
        // When the handler has not been created, the countdown message is skipped and the request
        // still goes out.
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
        // The captcha map is passed unchanged to either request. The phone path adds two false
        // flags and a null last argument.
        if (LogoutDeviceVerifyActivity.access$isEmailMode$p(this.activity)) {
            this.activity.getViewModel().sendRequest(LogoutDeviceVerifyActivity.access$getEmail$p(this.activity), it);
        } else {
            this.activity.getViewModel().sendMobileCode(LogoutDeviceVerifyActivity.access$getPhoneNumber$p(this.activity),
                    LogoutDeviceVerifyActivity.access$getCountryCode$p(this.activity), it, false, false, null);
        }
    }
}
