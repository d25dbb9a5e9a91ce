/*
 * Rounded QMUI button whose background is a RippleDrawable in the theme's secondary text color,
 * layered over a rounded content drawable and limited by a mask built from the same attributes.
 * Construction runs initRipple, which picks the content drawable, prepares the mask and only then
 * calls setRippleDrawable, which reads that mask. getBackground returns the content drawable
 * rather than the ripple wrapper that is actually installed.
 */
package com.alvero.hcbase.widget.qmui;

import app.widget.RippleView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import com.qmuiteam.qmui.R;

import app.config.ThemeColors;

/**
 * A {@link QMUIRoundButton} that also supports adding ripple to itself.
 */
public final class QMUIRoundButtonWithRipple extends QMUIRoundButton implements RippleView {

    // Rounded drawable returned by getBackground() and wrapped in the ripple.
    private QMUIRoundButtonDrawable backgroundDrawable;

    // Drawable used as mask when creating a rippleDrawable.
    private QMUIRoundButtonDrawable rippleMask;

    public QMUIRoundButtonWithRipple(Context context) {
        super(context);
        initRipple(context, null, 0);
    }

    public QMUIRoundButtonWithRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute-only constructor resolves background and mask against
        // R.attr.QMUIButtonStyle, not 0.
        initRipple(context, attrs, R.attr.QMUIButtonStyle);
    }

    public QMUIRoundButtonWithRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple(context, attrs, defStyleAttr);
    }

    private void initRipple(Context context, AttributeSet attrs, int defStyleAttr) {
        // super.getBackground is read because the overridden getBackground still returns the unset
        // field at this point; a rounded drawable the base class already installed is reused,
        // otherwise one is built from the attributes.
        Drawable drawable = super.getBackground();
        if (drawable instanceof QMUIRoundButtonDrawable) {
            backgroundDrawable = (QMUIRoundButtonDrawable) drawable;
        } else {
            backgroundDrawable = QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr);
        }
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
        // A null drawable leaves the current background untouched; otherwise each call builds a
        // fresh ripple and reads the theme color again, while backgroundDrawable keeps its old
        // value.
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
