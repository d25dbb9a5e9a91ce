/*
 * Shows an update-available dialog with a version label, scrollable message text and two buttons.
 * initContent inflates the layout, colors the background and text from ThemeManager's dark mode,
 * and wires the buttons. onCreate fills in the version and text and makes the dialog
 * non-cancelable. The dismiss button stores the current time in NormalSettings and reports
 * onUpdateLater; the update button opens the market and reports onUpdateConfirmed. In both cases
 * the dialog is dismissed before the optional callback runs.
 */
package app.dialog2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BoolRes;
import app.base.DimenRes;
import app.base.DrawableRes;
import app.base.LayoutRes;

import app.account.AppVersionChecker;

import app.prefs.NormalSettings;

import app.market.MarketLauncher;

import app.config.ThemeManager;

public final class VersionDialog extends BaseDialog {

    private LinearLayout container;

    private TextView dismissButton;

    /**
     * May be null; both click handlers check it before calling.
     */
    private final AppVersionChecker.UpdateDialogCallback listener;

    private TextView messageView;

    private TextView titleView;

    /**
     * Neither version nor text is checked for null. A null version displays as "vnull", and a null
     * text leaves the message empty.
     */
    private final String version;

    private TextView versionView;

    private final String text;

    private TextView actionButton;

    public VersionDialog(Context context, String version, String text, AppVersionChecker.UpdateDialogCallback listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.version = version;
        this.text = text;
        this.listener = listener;
    }

    /**
     * These static handlers take the dialog explicitly and are reached through the lambdas set in
     * initContent.
     */
    private static final void onDismissClicked(VersionDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The timestamp is written before dismissing and before the callback, so it is saved
        // whatever the callback does.
        NormalSettings.getInstance().setNewVersionDialogLastUpdateTime(System.currentTimeMillis());
        this$0.dismiss();
        AppVersionChecker.UpdateDialogCallback updateDialogCallback = this$0.listener;
        if (updateDialogCallback != null) {
            updateDialogCallback.onUpdateLater();
        }
    }

    private static final void onActionClicked(VersionDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MarketLauncher marketLauncher = MarketLauncher.INSTANCE;
        Context context = this$0.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Opens the market passing only the context; MarketLauncher supplies the remaining
        // arguments.
        MarketLauncher.launchMarketWithDefaults$default(marketLauncher, context, null, null, 6, null);
        this$0.dismiss();
        AppVersionChecker.UpdateDialogCallback updateDialogCallback = this$0.listener;
        if (updateDialogCallback != null) {
            updateDialogCallback.onUpdateConfirmed();
        }
    }

    @Override
    protected void initContent() {
        setContentView(LayoutRes.dialog_new_version);

        // A view missing from the layout leaves its field null, and every later use of these
        // fields is null-checked.
        container = (LinearLayout) findViewById(DrawableRes.ll_container);
        titleView = (TextView) findViewById(DrawableRes.tv_version_title);
        versionView = (TextView) findViewById(DrawableRes.tv_version);
        messageView = (TextView) findViewById(DrawableRes.tv_version_message);
        dismissButton = (TextView) findViewById(DrawableRes.tv_later);
        actionButton = (TextView) findViewById(DrawableRes.tv_update);

        LinearLayout linearLayout = this.container;
        if (linearLayout != null) {
            linearLayout.setBackgroundResource(ThemeManager.instance.isDarkMode() ? DimenRes.bg_dialog_dark : DimenRes.bg_dialog_light);
        }
        TextView textView = this.titleView;
        if (textView != null) {
            // Uses Resources.getColor(int) and reads dark mode again for each view.
            textView.setTextColor(this.context.getResources().getColor(ThemeManager.instance.isDarkMode() ? BoolRes.text_dark : BoolRes.text_light));
        }
        TextView textView2 = this.versionView;
        if (textView2 != null) {
            textView2.setTextColor(this.context.getResources().getColor(ThemeManager.instance.isDarkMode() ? BoolRes.text_dark : BoolRes.text_light));
        }
        TextView textView3 = this.messageView;
        if (textView3 != null) {
            textView3.setTextColor(this.context.getResources().getColor(ThemeManager.instance.isDarkMode() ? BoolRes.text_dark : BoolRes.text_light));
        }
        TextView textView4 = this.dismissButton;
        if (textView4 != null) {
            textView4.setOnClickListener(view -> onDismissClicked(VersionDialog.this, view));
        }
        TextView textView5 = this.actionButton;
        if (textView5 != null) {
            textView5.setOnClickListener(view -> onActionClicked(VersionDialog.this, view));
        }
    }

    @Override
    protected boolean shouldApplyWindowStyle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate runs first, and these fields are read only afterwards. The text is
        // applied only if the fields were already assigned; otherwise the null checks skip it.
        TextView textView = this.versionView;
        if (textView != null) {
            // For version "2.3" this shows "v2.3".
            textView.setText("v" + this.version);
        }

        TextView textView2 = this.messageView;
        if (textView2 != null) {
            textView2.setText(this.text);
        }

        TextView textView3 = this.messageView;
        if (textView3 != null) {
            // A message longer than the view can scroll within it.
            textView3.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        // The user cannot cancel the dialog with back or a touch outside it.
        setCancelable(false);
    }

}
