/*
 * Draws a vertical index bar of the LETTERS entries, each in an equal slice of the height and
 * centred horizontally. A touch's y position is mapped to an entry. Each time the entry changes,
 * the listener is told, the optional hint TextView shows it, and the row is redrawn highlighted in
 * selectColor and bold. Releasing or cancelling clears the highlight and hides the hint.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;

import app.base.Colors;

public class SideBar extends View {
    private Context context;
    /**
     * Highlighted entry index, or -1 when none is touched. onDraw highlights the row matching it.
     */
    private int lastIndex = -1;
    private final Paint paint = new Paint();
    private int selectColor = ColorUtils.getColor(Colors.sideBarSelected);
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView hintTextView;
    /**
     * As an ARGB int, -1 is opaque white. This colour is applied as the background on every touch
     * event.
     */
    private int backgroundColor = -1;
    /**
     * 27 entries: one leading non-letter entry, then A to Z. The array is public and mutable, and
     * drawing and touch mapping both use its length.
     */
    public static String[] LETTERS = {
            "热","A","B","C","D","E","F","G","H","I","J","K",
            "L","M","N","O","P","Q","R","S","T",
            "U","V","W","X","Y","Z"
    };


    public SideBar(Context context) {
        super(context);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division. For example, a height of 540 gives 540 / 27 = 20 px per row, and entry
        // i has its baseline at 20 * (i + 1).
        int eachHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(Colors.sideBarText));
            paint.setTypeface(Typeface.DEFAULT);//设置字体
            paint.setAntiAlias(true);
            paint.setTextSize(dipToPx(context, 12));
            if (i == lastIndex) {
                paint.setColor(selectColor);
                paint.setFakeBoldText(true);
            }
            float textUnit = (width / 2) - (paint.measureText(LETTERS[i]) / 2);
            float intervalUnit = eachHeight * i + eachHeight;
            canvas.drawText(LETTERS[i], textUnit, intervalUnit, paint);
            // Resets the paint so the bold and highlight colour of the selected row do not carry
            // over to the next entry.
            paint.reset();
        }

    }

    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest. For example, 12 dp at density 2.75 gives 33 + 0.5,
        // truncated to 33 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float temY = event.getY();
        final int lastIndexCopy = lastIndex;
        final OnTouchingLetterChangedListener listenerCopy = this.onTouchingLetterChangedListener;
        // Uses the same proportional mapping as onDraw. For example, y = 100 on a 540 px bar gives
        // 100 / 540 * 27 = 5, the entry "E". Casting truncates toward zero, so a slightly negative
        // y still maps to 0.
        final int currentIndex = (int) (temY / getHeight() * LETTERS.length);

        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            setBackground(new ColorDrawable(backgroundColor));
            // The listener and hint fire only when the entry changes, not on every move within one
            // row. Out-of-range indexes are ignored.
            if (lastIndexCopy != currentIndex) {
                if (currentIndex >= 0 && currentIndex < LETTERS.length) {
                    if (listenerCopy != null)
                        listenerCopy.onLetterChanged(LETTERS[currentIndex]);
                    if (hintTextView != null) {
                        hintTextView.setText(LETTERS[currentIndex]);
                        hintTextView.setVisibility(VISIBLE);
                    }

                    lastIndex = currentIndex;
                    invalidate();
                }
            }

        } else {
            setBackground(new ColorDrawable(backgroundColor));
            lastIndex = -1;
            invalidate();
            if (hintTextView != null) {
                hintTextView.setVisibility(INVISIBLE);
            }
        }
        // Always consumes the event, so this view receives the whole gesture.
        return true;
    }

    public void setBackgroundDrawable(int background) {
        // Only stores the colour. It takes effect at the next touch event, not immediately.
        this.backgroundColor = background;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String s);
    }
}
