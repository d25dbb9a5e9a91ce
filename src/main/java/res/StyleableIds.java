package res;

import com.obvitec.kaiwa.R;

/** DrawableTextView's attributes: the fixed width and height of its compound drawables. */
public final class StyleableIds {
    public static int[] arrayIds = R.styleable.DrawableTextView;
    public static int drawableWidthIndex = R.styleable.DrawableTextView_drawableWidth;
    public static int drawableHeightIndex = R.styleable.DrawableTextView_drawableHeight;

    private StyleableIds() {
    }
}
