/*
 * Kotlin Function1 that WeChatShareManager passes to VideoSaver.saveVideo, reporting whether the
 * save succeeded. On true it shows a toast and then a dialog on the captured activity, whose
 * positive button launches WeChat. On false it only shows a different toast.
 */
package app.share3;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.dialog2.DialogBuilder;

import account.support.ResourceIds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

final class WeChatInstallCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    /**
     * The dialog is built on this activity, so it must still be showing when invoke runs.
     */
    final Activity $activity;

    WeChatInstallCallback(Activity activity) {
        super(1);
        this.$activity = activity;
    }

    // Opens the WeChat app if it is installed.
    private static final void invoke$lambda$3(View it) {
        Intent launchIntentForPackage = it.getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; in that case the click does nothing.
        if (launchIntentForPackage != null) {
            it.getContext().startActivity(launchIntentForPackage);
        }
    }

    @Override
    public Unit invoke(Boolean bool) {
        onResult(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void onResult(boolean z) {
        if (z) {
            ToastUtils.showShort(ResourceIds.resource2131755761);
            DialogBuilder dialogBuilder = new DialogBuilder(this.$activity).create();
            dialogBuilder.setTitle(ResourceIds.resource2131755861);
            dialogBuilder.setPositiveButton(ResourceIds.resource2131755167, (it) -> {
                WeChatInstallCallback.invoke$lambda$3(it);
            });
            dialogBuilder.show();
            return;
        }
        ToastUtils.showShort(ResourceIds.resource2131755760);
    }
}
