/*
 * Stateless helpers for dp-to-pixel conversion and indicator offsets.
 */
package app.ui.util;

import android.content.res.Resources;

import indicator.IndicatorOptions;

public final class IndicatorUtils {
    public static final IndicatorUtils INSTANCE = new IndicatorUtils();

    private IndicatorUtils() {
    }

    public static final int dpToPx(float dp) {
        Resources system = Resources.getSystem();
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        float px = (dp * system.getDisplayMetrics().density) + 0.5f;
        return (int) px;
    }

    /**
     * Half of position plus one width-and-gap stride per index, e.g. position 20, width 8, gap 4,
     * index 2 gives 10 + 24 = 34.
     */
    public final float calculateOffset(IndicatorOptions indicatorOptions, float position, int index) {
        float indicatorSize = position / 2;
        return indicatorSize + ((indicatorOptions.getItemWidth() + indicatorOptions.getItemGap()) * index);
    }

    public final float halve(float dp) {
        return dp / 2;
    }
}
