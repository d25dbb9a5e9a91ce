/*
 * Shows a captcha check before a login step, plus a single-choice picker. When verification is
 * skipped, showGraphCaptcha hands back an empty map at once. Otherwise it logs a view event and
 * opens the captcha dialog. That dialog's result handler fills the same map and invokes the
 * callback only when both returned values are non-empty. showSingleChoiceDialog wraps PickerDialog
 * so that a pick is reported to the caller and the dialog is then dismissed.
 */
package app.util;

import analytics.ScreenTracker;

import android.content.Context;
import android.content.DialogInterface;

import app.dialog2.PickerDialog;

import com.alvero.hcbase.ui.BaseActivity;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class DialogUtils {
    public static final void showGraphCaptcha(BaseActivity activity, boolean isIgnoreCaptchaVerify, kotlin.jvm.functions.Function1<? super HashMap<String, Object>, kotlin.Unit> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback,"callback");
        HashMap<String, Object> result = new HashMap<>();
        // On the skip path the map is empty, so callers must handle a missing "ticket" and
        // "randstr".
        if (isIgnoreCaptchaVerify) {
            callback.invoke(result);
            return;
        }
        ScreenTracker.trackEventWithParams("login_graphicCode_view",null, "login_graphCode");
        // With a null activity nothing is shown and the callback is never invoked.
        if(activity != null) {

            com.tencent.captchasdk.TCaptchaDialog dialog = new com.tencent.captchasdk.TCaptchaDialog(activity,true,di -> onCaptchaDismissed(di),"YOUR_CAPTCHA_APP_ID",
            json -> onCaptchaResult(activity,result,callback,json),null
            );
            dialog.show();

        }
    }

    /**
     * Dismissal is a no-op, so closing the captcha without solving it leaves the callback
     * uninvoked.
     */
    private static final void onCaptchaDismissed(DialogInterface it) {
    }
    private static final void onCaptchaResult(BaseActivity activity, HashMap<String, Object> result, kotlin.jvm.functions.Function1<? super HashMap<String, Object>, kotlin.Unit> callback, JSONObject json){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity,"$activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result,"$data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback,"$callback");
        // The result can arrive after the activity is gone; returning here keeps the progress
        // dialog below from being shown on a destroyed activity.
        if(activity.isDestroyed()) {
            return;
        }
        json.optInt("ret");
        String ticket = json.optString("ticket");
        String randstr = json.optString("randstr");
        // Both keys are stored before the check, so the shared map holds them even when
        // verification fails.
        result.put("ticket", ticket);
        result.put("randstr", randstr);
        // Success needs both values non-empty; e.g. ticket "abc" with randstr "" falls through to
        // showProgress, and the callback is not called.
        if(ticket != null && ticket.length() != 0) {
            if(randstr != null && randstr.length() != 0) {
                ScreenTracker.trackEventWithParams("login_graphCode_success", null, "login_graphCode");
                callback.invoke(result);
                return;
            }
        }
        app.common.DialogUtils.showProgress(activity,17,false);
    }

    public static final void showSingleChoiceDialog(Context context, String title, String[] data, int checkedIndex, final kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onclick) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onclick, "onclick");
        if(context != null) {
            final PickerDialog dialog = new PickerDialog(context);
            dialog.setTitle(title);
            dialog.setItems(data, checkedIndex);
            // The listener captures the dialog so it can be dismissed after the caller is
            // notified.
            dialog.setListener(index -> onChoiceClicked(onclick,dialog,index));
            dialog.show();
        }
    }
    private static final void onChoiceClicked(kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onclick, PickerDialog dialog, int index) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onclick, "$onclick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$this_run");
        // The caller runs before dismiss, so the picker is still showing while onclick executes.
        onclick.invoke(index);
        dialog.dismiss();
    }
}
