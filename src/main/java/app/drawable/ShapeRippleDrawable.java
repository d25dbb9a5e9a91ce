/*
 * Wraps a GradientDrawable as the content layer of a ripple and keeps a reference to it, so its
 * stroke can change later. The ripple colour goes through the inherited setColor.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * A rounded shape under a ripple, whose ripple and stroke colours can be changed (RippleUtils).
 */
public class ShapeRippleDrawable extends RippleDrawable {
    private final GradientDrawable shape;

    public ShapeRippleDrawable() {
        this(new GradientDrawable());
    }

    private ShapeRippleDrawable(GradientDrawable shape) {
        // The ripple starts with colour 0 and no mask, until setRippleColor gives it a colour.
        super(ColorStateList.valueOf(0), shape, null);
        this.shape = shape;
    }

    public void setRippleColor(ColorStateList color) {
        setColor(color);
    }

    public void setStrokeColor(ColorStateList color) {
        // Stroke width is one dp from the system display density, rounded to whole pixels. For
        // example, density 2.75 gives 3 px.
        shape.setStroke(Math.round(Resources.getSystem().getDisplayMetrics().density), color);
    }
}
