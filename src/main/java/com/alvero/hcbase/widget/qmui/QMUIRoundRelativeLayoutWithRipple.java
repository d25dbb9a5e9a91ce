/*
 * Rounded QMUI relative layout whose installed background is a RippleDrawable colored from the
 * theme's secondary text color, wrapping a rounded content drawable and masked by a second rounded
 * drawable built from the same attributes. initRipple runs at the end of every constructor and
 * creates the mask first, since setRippleDrawable passes it into the ripple. getBackground is
 * overridden to expose the content drawable instead of the installed ripple.
 */
package com.alvero.hcbase.widget.qmui;

import app.widget.RippleView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import com.qmuiteam.qmui.R;

import app.config.ThemeColors;

/**
 * A {@link QMUIRoundRelativeLayout} that also supports adding ripple to itself.
 */
public final class QMUIRoundRelativeLayoutWithRipple extends QMUIRoundRelativeLayout implements RippleView {

    // Rounded drawable returned by getBackground() and wrapped in the ripple.
    private QMUIRoundButtonDrawable backgroundDrawable;

    // Drawable used as mask when creating a rippleDrawable.
    private QMUIRoundButtonDrawable rippleMask;

    public QMUIRoundRelativeLayoutWithRipple(Context context) {
        super(context);
        initRipple(context, null, 0);
    }

    public QMUIRoundRelativeLayoutWithRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute-only constructor falls back to R.attr.QMUIButtonStyle as the default
        // style, while the context-only one uses 0.
        initRipple(context, attrs, R.attr.QMUIButtonStyle);
    }

    public QMUIRoundRelativeLayoutWithRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple(context, attrs, defStyleAttr);
    }

    private void initRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reading through super avoids the override, which returns the field that is not assigned
        // yet; an existing rounded background is kept, and anything else is replaced by one built
        // from the attributes.
        Drawable drawable = super.getBackground();
        if (drawable instanceof QMUIRoundButtonDrawable) {
            backgroundDrawable = (QMUIRoundButtonDrawable) drawable;
        } else {
            backgroundDrawable = QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr);
        }
        rippleMask = QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr);
        // Only the mask is recolored; the content drawable keeps the colors from its attributes.
        rippleMask.setColor(ThemeColors.instance.getSecondaryTextColor(context));
        setRippleDrawable(backgroundDrawable);
    }

    @Override
    public Drawable getBackground() {
        return backgroundDrawable;
    }

    @Override
    public void setRippleDrawable(Drawable drawable) {
        // Passing null changes nothing; any other drawable is wrapped in a new ripple using the
        // color read now, and backgroundDrawable is left as set in initRipple.
        if (drawable != null) {
            setBackground(new RippleDrawable(
                    ColorStateList.valueOf(ThemeColors.instance.getSecondaryTextColor(getContext())),
                    drawable,
                    rippleMask
            ));
        }
    }
}
