/*
 * Base for spinner drawables that share one anti-aliased fill Paint. Alpha, color filter and color
 * changes all go to that paint, which subclasses draw with.
 */
package app.ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class BaseSpinnerDrawable extends Drawable {
    protected Paint paint;

    protected BaseSpinnerDrawable() {
        Paint paint2 = new Paint();
        this.paint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        // Sets the starting color, which setPaintColor can replace later.
        this.paint.setColor(-5592406);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, which tells the framework the drawable may have partly
        // transparent pixels.
        return -3;
    }

    @Override
    public void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public void setPaintColor(int i) {
        this.paint.setColor(i);
    }
}
