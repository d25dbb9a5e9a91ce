/*
 * Rounded QMUI linear layout that installs a RippleDrawable as its background, tinted with the
 * theme's secondary text color, over a rounded content drawable and a rounded mask made from the
 * layout's attributes. Each constructor ends in initRipple, which must set rippleMask before
 * calling setRippleDrawable because the ripple is built from it. Callers of getBackground receive
 * the plain content drawable, not the ripple wrapper.
 */
package com.alvero.hcbase.widget.qmui;

import app.widget.RippleView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import com.qmuiteam.qmui.R;

import app.config.ThemeColors;

/**
 * A {@link QMUIRoundLinearLayout} that also supports adding ripple to itself.
 */
public final class QMUIRoundLinearLayoutWithRipple extends QMUIRoundLinearLayout implements RippleView {

    // Rounded drawable returned by getBackground() and wrapped in the ripple.
    private QMUIRoundButtonDrawable backgroundDrawable;

    // Drawable used as mask when creating a rippleDrawable.
    private QMUIRoundButtonDrawable rippleMask;

    public QMUIRoundLinearLayoutWithRipple(Context context) {
        super(context);
        initRipple(context, null, 0);
    }

    public QMUIRoundLinearLayoutWithRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing only attributes uses R.attr.QMUIButtonStyle, while the context-only
        // constructor uses 0.
        initRipple(context, attrs, R.attr.QMUIButtonStyle);
    }

    public QMUIRoundLinearLayoutWithRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple(context, attrs, defStyleAttr);
    }

    private void initRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        // The base class's getter is used since this class's own getBackground would return the
        // still-null field during construction; a non-rounded or absent background makes a new
        // drawable from the attributes.
        Drawable drawable = super.getBackground();
        if (drawable instanceof QMUIRoundButtonDrawable) {
            backgroundDrawable = (QMUIRoundButtonDrawable) drawable;
        } else {
            backgroundDrawable = QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr);
        }
        // The mask is a second, separate drawable from the same attributes, so recoloring it does
        // not touch the content drawable.
        rippleMask = QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr);
        rippleMask.setColor(ThemeColors.instance.getSecondaryTextColor(context));
        setRippleDrawable(backgroundDrawable);
    }

    @Override
    public Drawable getBackground() {
        return backgroundDrawable;
    }

    @Override
    public void setRippleDrawable(Drawable drawable) {
        // Null is ignored and the existing background stays; a non-null drawable gets a new ripple
        // with the current theme color, but getBackground keeps returning the original content
        // drawable.
        if (drawable != null) {
            setBackground(
                    new RippleDrawable(
                            ColorStateList.valueOf(ThemeColors.instance.getSecondaryTextColor(getContext())),
                            drawable,
                            rippleMask)
            );
        }
    }
}
