/*
 * Converts dp values to pixels by delegating to ConvertUtils.dp2px.
 */
package app.dimen;

import com.blankj.utilcode.util.ConvertUtils;

public abstract class DensityUtils {
    public static final int dpToPx(float f10) {
        return ConvertUtils.dp2px(f10);
    }

}
