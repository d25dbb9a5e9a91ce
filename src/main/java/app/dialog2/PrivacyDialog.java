/*
 * Centered consent dialog that shows HTML content with tappable links and two buttons, agree and
 * browse. It turns off BaseDialog's bottom styling and instead centers the window at full display
 * width inside initContent. Each button notifies the listener, if one is set, and then dismisses
 * the dialog. It is not cancelable, so the user closes it only through those buttons.
 */
package app.dialog2;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.BoolRes;
import app.base.DimenRes;
import app.base.DrawableRes;
import app.base.LayoutRes;

import app.config.ThemeManager;

public class PrivacyDialog extends BaseDialog {
    private TextView tvPrivacyTitle;
    private LinearLayout llUserAgreeBg;
    private View lineView;
    private TextView tvContent;
    private TextView tvAgree;
    private TextView tvBrowse;
    private Listener listener;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean shouldApplyWindowStyle() {
        // Returning false skips BaseDialog's bottom gravity, navigation bar color and animation;
        // initContent sets the window layout itself.
        return false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initContent() {
        setContentView(LayoutRes.dialog_privacy);
        // Back presses and outside taps do not cancel the dialog.
        setCancelable(false);
        tvPrivacyTitle = findViewById(DrawableRes.privacy_title);
        tvContent = findViewById(DrawableRes.privacy_content);
        lineView = findViewById(DrawableRes.privacy_line);
        llUserAgreeBg = findViewById(DrawableRes.privacy_bg);
        tvAgree = findViewById(DrawableRes.privacy_agree);
        tvBrowse = findViewById(DrawableRes.privacy_browse);

        // Dark mode uses the shared dark line color; light mode uses a privacy-specific light one.
        lineView.setBackgroundColor(getContext().getColor(ThemeManager.INSTANCE.isDarkMode() ? BoolRes.dialogLineDark : BoolRes.privacyLineLight));
        llUserAgreeBg.setBackgroundResource(ThemeManager.INSTANCE.isDarkMode() ? DimenRes.privacyBackgroundDark : DimenRes.privacyBackgroundLight);
        tvPrivacyTitle.setTextColor(getContext().getColor(ThemeManager.INSTANCE.isDarkMode() ? BoolRes.privacyTitleDark : BoolRes.privacyTitleLight));

        final Window window = getWindow();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Each window step is guarded so a null window only skips the layout setup.
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        ///////// SETUP DIALOG
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        if (layoutParams != null) {
            // Full display width, as in BaseDialog, but the window is centered rather than placed
            // at the bottom.
            layoutParams.width = metrics.widthPixels;
        }
        if (window != null) {
            window.setAttributes(layoutParams);
        }
        bindActions();
    }

    private void bindActions() {
        tvAgree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree();
            }
            // The dialog dismisses whether or not a listener is set.
            dismiss();
        });
        tvBrowse.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBrowse();
            }
            dismiss();
        });

    }

    /**
     * Html.fromHtml with a mode flag requires API 24; LinkMovementMethod makes links inside the
     * parsed HTML respond to taps.
     */
    public void setContent(String content) {
        tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface Listener {
        void onBrowse();

        void onAgree();
    }

}
