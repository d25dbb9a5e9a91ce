/*
 * Recolors a view's ShapeRippleDrawable background: the ripple color, optionally the stroke, and a
 * theme default ripple when requested. applyRipple$default follows the Kotlin default-argument
 * convention for omitted parameters.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.base.BoolRes;

import app.config.ThemeColors;

import app.drawable.ShapeRippleDrawable;

import app.widget.RippleView;

public abstract class RippleUtils {
    public static void applyRipple$default(View view, int rippleColor,int strokeColor,boolean filColor, int mask, Object obj) {
        // Mask bits stand for omitted arguments: 1 for rippleColor, 2 for strokeColor and 4 for
        // filColor. E.g. mask 6 keeps the given rippleColor but resets the stroke to 0 and the
        // fill flag to false.
        if((mask & 1) != 0) {
            rippleColor = 0;
        }
        if((mask & 2) != 0) {
            strokeColor = 0;
        }
        if((mask & 4) != 0) {
            filColor = false;
        }
        applyRipple(view,rippleColor,strokeColor,filColor);
    }
    public static void applyRipple(View view, int rippleColor,int strokeColor,boolean filColor) {
        ShapeRippleDrawable drawable;
        Drawable drawabale = null;
        if(view != null) {
            drawabale = view.getBackground();
        }
        // Only a ShapeRippleDrawable background is changed; a null view or any other background
        // leaves everything untouched.
        if(drawabale instanceof ShapeRippleDrawable) {
            drawable = (ShapeRippleDrawable)drawabale;
            // A color of 0 means "not given". The ripple uses the explicit color if one is set,
            // else the theme default when filColor is true, else it keeps its current color.
            if(rippleColor != 0) {
                drawable.setRippleColor(ColorStateList.valueOf(rippleColor));
            }
            else {
                if(filColor) {
                    drawable.setRippleColor(ColorStateList.valueOf(ThemeColors.INSTANCE.getColor(BoolRes.rippleDefault)));
                }
            }
            // A stroke color of 0 keeps the existing stroke.
            if(strokeColor != 0) {
                drawable.setStrokeColor(ColorStateList.valueOf(strokeColor));
            }
            // A RippleView takes the drawable through its own setter rather than as its
            // background.
            if(view instanceof RippleView) {
                ((RippleView)view).setRippleDrawable(drawable);
            }
            else {
                if(view != null) {
                    view.setBackground(drawable);
                }
            }
        }
    }
}
