package app.config;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.obvitec.kaiwa.R;

/** Colours and drawables that depend on the current day or night mode. */
public final class ThemeColors {
    public static final ThemeColors instance = new ThemeColors();
    public static final ThemeColors INSTANCE = instance;

    private ThemeColors() {
    }

    private static boolean dark() {
        return ThemeManager.instance.isDarkMode();
    }

    public int getAccentColor(Context context) {
        return ContextCompat.getColor(context, dark() ? R.color.theme_color_dark : R.color.theme_color_light);
    }

    /** Hints and list scroll bars. */
    public int getHintColor(Context context) {
        return ContextCompat.getColor(context, dark() ? R.color.mine_hint_dark : R.color.mine_hint_light);
    }

    /** Secondary text; also the ripple of the round QMUI views. */
    public int getSecondaryTextColor(Context context) {
        return ContextCompat.getColor(context, dark() ? R.color.secondary_text_dark : R.color.secondary_text_light);
    }

    /** Colour of titles on bars (toolbar title, status bar text). */
    public int getStatusBarColor(Context context) {
        return ContextCompat.getColor(context, dark() ? R.color.text_dark : R.color.text_light);
    }

    /** Background of toolbar buttons. */
    public int getStyleResId() {
        return android.R.color.transparent;
    }

    /** Background of accent buttons (the contact-us sheet's close button). */
    public int getAccentBackground() {
        return dark() ? R.drawable.misc_accent_background_dark : R.drawable.misc_accent_background;
    }

    /** The back icon. */
    public Drawable getCardDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_back);
    }

    /** The alternate (close) back icon. */
    public Drawable getIconDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_back);
    }

    /** A colour resource read through the application context. */
    public int getColor(int resId) {
        return ContextCompat.getColor(app.base.CoreApplication.getContext(), resId);
    }

    /** Background of lists. */
    public int getBackgroundColor(Context context) {
        return ContextCompat.getColor(context, dark() ? R.color.bg_dark : R.color.bg_light);
    }

    /** Lesser text that must still read on the page: hints, times, pull-to-refresh texts, disabled buttons' text. */
    public int getBorderColor(Context context) {
        return ContextCompat.getColor(context, dark() ? R.color.secondary_text_dark : R.color.secondary_text_light);
    }

    /** Dividers and tracks (the video download's progress bar). */
    public int getDividerColor(Context context) {
        return ContextCompat.getColor(context, dark() ? R.color.share_divider_dark : R.color.share_divider_light);
    }

}
