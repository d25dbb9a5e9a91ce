package com.alvero.hcbase.widget.qmui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import shape.RoundDrawable;

import util.RoundViewHelper;

/**
 * An EditText whose background is a {@link RoundDrawable} built from its attributes.
 */
public class QMUIRoundEditText extends AppCompatEditText {

    public QMUIRoundEditText(Context context) {
        super(context);
        initBackground(context, null, 0);
    }

    public QMUIRoundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the ripple views, this passes 0 as the default style when only attributes are
        // given.
        initBackground(context, attrs, 0);
    }

    public QMUIRoundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground(context, attrs, defStyleAttr);
    }

    /**
     * Always replaces whatever background the EditText got from its theme. With null attrs the
     * drawable comes from defaults alone.
     */
    private void initBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        RoundDrawable background = RoundDrawable.fromAttributeSet(context, attrs, defStyleAttr);
        RoundViewHelper.setRoundBackground(this, background);
    }
}
