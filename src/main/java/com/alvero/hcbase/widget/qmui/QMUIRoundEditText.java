/*
 * Edit text whose background is replaced, right after the base constructor runs, by a rounded QMUI
 * drawable read from the same attributes and style.
 */
package com.alvero.hcbase.widget.qmui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import com.qmuiteam.qmui.util.QMUIViewHelper;

/**
 * An EditText whose background is a {@link QMUIRoundButtonDrawable} built from its attributes.
 */
public class QMUIRoundEditText extends AppCompatEditText {

    public QMUIRoundEditText(Context context) {
        super(context);
        initBackground(context, null, 0);
    }

    public QMUIRoundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the ripple views in this package, the attribute-only constructor resolves the
        // drawable with default style 0.
        initBackground(context, attrs, 0);
    }

    public QMUIRoundEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground(context, attrs, defStyleAttr);
    }

    private void initBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        QMUIRoundButtonDrawable background = QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr);
        // This helper is used so swapping the background does not drop the padding the view
        // already has.
        QMUIViewHelper.setBackgroundKeepingPadding(this, background);
    }
}
