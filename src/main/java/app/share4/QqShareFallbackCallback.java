/*
 * Receives VideoSaver's boolean result once a video save ends. On success it shows a toast and a
 * dialog whose positive button launches the stored intent; on failure it shows only a failure
 * toast.
 */
package app.share4;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import account.support.ResourceIds;

import app.dialog2.DialogBuilder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

final class QqShareFallbackCallback implements Function1<Boolean, Unit> {
    final Activity activity;
    final Intent intent;

    QqShareFallbackCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * With a null intent the button starts nothing.
     */
    private static void startLaunchIntent(Intent intent, View view) {
        if (intent != null) {
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public Unit invoke(Boolean obj) {
        // Unboxes the value and delegates to the primitive overload, returning Unit as the Kotlin
        // function type requires.
        invoke(obj.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean saved) {
        if (saved) {
            ToastUtils.showShort(ResourceIds.video_saved);
            DialogBuilder dialogBuilder = new DialogBuilder(activity).create();
            dialogBuilder.setTitle(ResourceIds.share_video_to_qq_title);
            dialogBuilder.setDefaultNeutralButton();
            dialogBuilder.setPositiveButton(ResourceIds.dialog_open_app, view -> startLaunchIntent(intent, view));
            dialogBuilder.show();
            return;
        }
        ToastUtils.showShort(ResourceIds.video_save_failed);
    }
}
