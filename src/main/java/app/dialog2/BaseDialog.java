/*
 * Base for dialogs whose content a subclass builds in initContent. The constructor calls that hook
 * first. Then, unless shouldApplyWindowStyle returns false, it pins the window to the bottom
 * centre at full display width, sets the navigation bar color and uses the bottomDialogAnimation
 * window animation.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.base.BoolRes;

public abstract class BaseDialog extends Dialog {
    public Context context;

    public BaseDialog(Context context) {
        // The one-argument form always uses the baseDialogTheme style.
        this(context, app.base.StringRes.baseDialogTheme);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // initContent runs inside this superclass constructor, before a subclass's own field
        // initializers run, so subclass fields with initializers are assigned only after it
        // returns.
        initContent();
        applyWindowStyle();
    }

    protected abstract void initContent();

    protected boolean shouldApplyWindowStyle(){
        return true;
    }
    private void applyWindowStyle() {
        if (shouldApplyWindowStyle()) {
            final Window window = getWindow();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            ///////// SETUP DIALOG
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // The full display width in pixels makes the dialog span edge to edge, whatever the
            // theme's default width.
            layoutParams.width = metrics.widthPixels;
            window.setAttributes(layoutParams);
            // setNavigationBarColor two lines below has effect only while the window draws the
            // system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(context.getResources().getColor(BoolRes.dialogNavigationBarColor));
            window.setWindowAnimations(app.base.StringRes.bottomDialogAnimation);
        }
    }
}
