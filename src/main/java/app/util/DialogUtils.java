package app.util;

import analytics.ScreenTracker;

import android.content.Context;
import android.content.DialogInterface;

import app.common.ProgressUtils;
import app.dialog2.PickerDialog;

import com.alvero.hcbase.ui.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class DialogUtils {
    /**
     * With isIgnoreCaptchaVerify set, the callback gets an empty map at once and no dialog is
     * shown. A null activity shows nothing and never calls back.
     */
    public static final void showGraphCaptcha(BaseActivity activity, boolean isIgnoreCaptchaVerify, R7.l_2 callback) {
        S7.n_2.f(callback,"callback");
        HashMap result = new HashMap();
        if (isIgnoreCaptchaVerify) {
            callback.invoke(result);
            return;
        }
        ScreenTracker.trackEventWithParams("login_graphicCode_view",null, "login_graphCode");
        if(activity != null) {

            com.tencent.captchasdk.a_2 dialog = new com.tencent.captchasdk.a_2(activity,true,di -> onCaptchaDismissed(di),"YOUR_CAPTCHA_APP_ID",
            json -> onCaptchaResult(activity,result,callback,json),null
            );
            dialog.show();

        }
    }

    private static final void onCaptchaDismissed(DialogInterface it) {
    }
    /**
     * Results that arrive after the activity is destroyed are dropped. The callback fires only
     * when both ticket and randstr are non-empty. Otherwise progress is shown and the callback is
     * not called.
     */
    private static final void onCaptchaResult(BaseActivity activity, HashMap result, R7.l_2 callback, JSONObject json){
        S7.n_2.f(activity,"$activity");
        S7.n_2.f(result,"$data");
        S7.n_2.f(callback,"$callback");
        if(activity.isDestroyed()) {
            return;
        }
        json.optInt("ret");
        String ticket = json.optString("ticket");
        String randstr = json.optString("randstr");
        result.put("ticket", ticket);
        result.put("randstr", randstr);
        if(ticket != null && ticket.length() != 0) {
            if(randstr != null && randstr.length() != 0) {
                ScreenTracker.trackEventWithParams("login_graphCode_success", null, "login_graphCode");
                callback.invoke(result);
                return;
            }
        }
        ProgressUtils.showProgress(activity,17,false);
    }

    /**
     * A null context shows nothing.
     */
    public static final void showSingleChoiceDialog(Context context, String title, String[] data, int checkedIndex, final R7.l_2 onclick) {
        S7.n_2.f(title, "title");
        S7.n_2.f(data, "data");
        S7.n_2.f(onclick, "onclick");
        if(context != null) {
            final PickerDialog dialog = new PickerDialog(context);
            dialog.setTitle(title);
            dialog.setItems(data, checkedIndex);
            dialog.setListener(index -> onChoiceClicked(onclick,dialog,index));
            dialog.show();
        }
    }
    /**
     * onclick runs before dismiss, so the dialog is still showing while it handles the index.
     */
    private static final void onChoiceClicked(R7.l_2 onclick, PickerDialog dialog, int index) {
        S7.n_2.f(onclick, "$onclick");
        S7.n_2.f(dialog, "$this_run");
        onclick.invoke(index);
        dialog.dismiss();
    }
}
