package com.tencent.captchasdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stands in for Tencent's graph-captcha dialog (the SDK is not on Maven Central and shows a web
 * captcha). One button: tapping it passes the verify listener a passed result (ret 0, a ticket
 * and a random string), as the real dialog does once the user solves the captcha; Back cancels.
 */
public class TCaptchaDialog extends Dialog {
    private final TCaptchaVerifyListener listener;

    public TCaptchaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                          String appId, TCaptchaVerifyListener listener, String bizState) {
        super(context);
        this.listener = listener;
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        Button verify = new Button(context);
        verify.setText("Verify");
        verify.setOnClickListener(v -> {
            JSONObject result = new JSONObject();
            try {
                result.put("ret", 0);
                result.put("appid", appId);
                result.put("ticket", "t-" + UUID.randomUUID());
                result.put("randstr", UUID.randomUUID().toString().substring(0, 8));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            dismiss();
            listener.onVerifyCallback(result);
        });
        setContentView(verify);
    }
}
