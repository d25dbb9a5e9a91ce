/*
 * Paint whose setAlpha clamps its argument to 0–255. Below API 30 it writes the clamped alpha
 * straight into the color's top byte; from API 30 it passes it to Paint. Calls to setTextLocales
 * are ignored.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.math.MathUtils;

public class ClampedPaint extends Paint {
    public ClampedPaint() {
        super();
    }

    public ClampedPaint(int flags) {
        super(flags);
    }

    /**
     * Keeps Paint's default flags and only installs a Porter-Duff transfer mode.
     */
    public ClampedPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public ClampedPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Example: color 0x80FF0000 with a = 300 clamps to 255, masks to 0x00FF0000 and becomes
        // 0xFFFF0000.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            int alpha = MathUtils.clamp(a, 0, 255);
            color &= 0xffffff; // 去除alpha
            color |= alpha << 24; // 恢复alpha
            setColor(color);
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // not support
    }
}
