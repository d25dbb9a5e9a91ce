package app.widget;

import android.graphics.drawable.Drawable;

/** A view that takes its ripple drawable through its own setter rather than as its background. */
public interface RippleView {
    void setRippleDrawable(Drawable drawable);
}
