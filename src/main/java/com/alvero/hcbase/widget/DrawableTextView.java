/*
 * Lets a text view's compound drawables use a fixed size, read from two layout attributes, instead
 * of their intrinsic size. The constructor reads the width and height dimensions from the
 * styleable array. When both are positive, every drawable passed through
 * setCompoundDrawablesWithIntrinsicBounds gets bounds of that size; otherwise each keeps its
 * intrinsic size.
 */
package com.alvero.hcbase.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import res.StyleableIds;

public final class DrawableTextView extends AppCompatTextView {
    public static final Companion Companion = new Companion(null);

    private float drawableHeight;
    private float drawableWidth;




    public DrawableTextView(Context context) {
        this(context, null, 0, 6, null);

    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }



    /**
     * Defaults are filled in by mask bit: bit 2 replaces attrs with null and bit 4 replaces the
     * style with 0. The one-argument constructor passes 6, which defaults both; the two-argument
     * constructor passes 4, which defaults only the style.
     */
    public /* synthetic */ DrawableTextView(Context context, AttributeSet attrs, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attrs, (i2 & 4) != 0 ? 0 : i);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.arrayIds);

        this.drawableWidth = obtainStyledAttributes.getDimension(StyleableIds.drawableWidthIndex, 0.0f);
        this.drawableHeight = obtainStyledAttributes.getDimension(StyleableIds.drawableHeightIndex, 0.0f);
        obtainStyledAttributes.recycle();
        // Drawables already attached were bounded before these fields were read. Passing them
        // through the override again gives them the fixed size. With either dimension unset, there
        // is nothing to change.
        if (this.drawableWidth <= 0.0f || this.drawableHeight <= 0.0f) {
            return;
        }
        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    /**
     * Returns the width for i == 0 and the height otherwise. The fixed size applies only when both
     * dimensions are positive, and it is truncated, so 24.6px becomes 24.
     */
    private final int getDrawableSize(Drawable drawable, int i) {
        if (this.drawableWidth > 0.0f && this.drawableHeight > 0.0f) {
            return i == 0 ? (int) this.drawableWidth : (int) this.drawableHeight;
        }
        return i == 0 ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
    }

    public final float getDrawableHeight() {
        return this.drawableHeight;
    }

    public final float getDrawableWidth() {
        return this.drawableWidth;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, getDrawableSize(left, 0), getDrawableSize(left, 1));
        }
        if (right != null) {
            right.setBounds(0, 0, getDrawableSize(right, 0), getDrawableSize(right, 1));
        }
        if (top != null) {
            top.setBounds(0, 0, getDrawableSize(top, 0), getDrawableSize(top, 1));
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, getDrawableSize(bottom, 0), getDrawableSize(bottom, 1));
        }
        setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Changing a dimension affects only drawables set afterwards; drawables already bounded keep
     * their size.
     */
    public final void setDrawableHeight(float f) {
        this.drawableHeight = f;
    }

    public final void setDrawableWidth(float f) {
        this.drawableWidth = f;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
