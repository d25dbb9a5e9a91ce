/*
 * Gives touch feedback to a view with short property animations. There are two kinds: a press that
 * sinks the view and shrinks it, and a tilt toward the touched edge. resolveSide handles the touch
 * going down. It either starts the press or picks one of four edges and tilts the view toward it,
 * and it returns a side code (0 for the press). press takes that code when the touch ends and
 * either undoes the press or returns the tilt to zero. The view's resting translationZ is stored
 * in a view tag during the press, so the release can restore it later.
 */
package app.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.base.DrawableRes;

/**
 * 弹跳动画
 */
public class PressAnimator {

    /**
     * This is 300 milliseconds, used by every animator in the class.
     */
    public final int duration = 0x12C; // 动画时间
    private final float shakeDistance = 7;  // 震动距离
    /**
     * The overshoot interpolator makes each animation pass its target slightly before it settles.
     */
    public TimeInterpolator interpolator = new OvershootInterpolator(3);
    private final float pressedScale = 0.80f;
    private final float baseScale = 0.00f;
    private boolean reversed;

    public PressAnimator() {
    }

    private void shake(View view, int side, String property) {
        // Sides 3 and 4 tilt by -7 degrees and sides 1 and 2 tilt by +7 degrees. Each edge
        // therefore pairs with the opposite edge on the same axis, which tilts the other way.
        float shakeDistance = side == 3 || side == 4 ? -this.shakeDistance : this.shakeDistance;
        // The animation starts from the current rotation, cut to a whole number. Sides 2 and 4
        // read rotationY and sides 1 and 3 read rotationX, matching the property being animated.
        int rotate = (int) (side == 2 || side == 4 ? view.getRotationY() : view.getRotationX());
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, rotate, shakeDistance).setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.start();
    }

    private void settle(View view, int side, String property) {
        int rotate = (int) (side == 2 || side == 4 ? view.getRotationY() : view.getRotationX());
        // This is the reverse of shake: it runs from the current rotation back to 0 on the same
        // axis.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, rotate, 0).setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.start();
    }

    public void pressDown(View view) {
        try {
            Object tag = view.getTag(DrawableRes.TAG_TRANSLATION_Z);
            float origTranslationZ = view.getTranslationZ();
            // The resting value is saved only when no Float is stored yet. A second press before
            // release would otherwise save the half-lowered value and leave the view stuck there.
            if (tag == null || !(tag instanceof Float)) {
                view.setTag(DrawableRes.TAG_TRANSLATION_Z, origTranslationZ);
            }

            // Lowers elevation to 0 and scales both axes from their current values to 0.8.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat("translationZ", origTranslationZ, 0),
                    PropertyValuesHolder.ofFloat("scaleX", view.getScaleX(), pressedScale),
                    PropertyValuesHolder.ofFloat("scaleY", view.getScaleY(), pressedScale)).
                    setDuration(duration);

            animator.setInterpolator(interpolator);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            animator.start();
        } catch (Exception e) {
        }
    }

    public void releaseUp(View view) {
        try {
            Object tag = view.getTag(DrawableRes.TAG_TRANSLATION_Z);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat("translationZ", view.getTranslationZ(), tag != null && tag instanceof Float ? (float) tag : 0),
                    PropertyValuesHolder.ofFloat("scaleX", view.getScaleX(), 1),
                    PropertyValuesHolder.ofFloat("scaleY", view.getScaleY(), 1)).
                    setDuration(duration);

            animator.setInterpolator(interpolator);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            animator.start();
        } catch (Exception e) {
        }
    }

    public void setListener(Listener listener) {

    }


    public int resolveSide(View view, boolean isDragTimer, float eventX, float eventY) {
        // A view that is not clickable gets no animation and returns side 1. press also returns
        // early for such views, so nothing is ever undone for them.
        if (!view.isClickable()) return 1;
        final float x = eventX;
        final float y = eventY;
        int side = 0; //  0, 1, 2, 3, 4
        // Without isDragTimer, every touch counts as the press, and the side stays 0.
        if (!isDragTimer) {
            pressDown(view);
        } else {
            final int width = view.getWidth();
            final int height = view.getHeight();
            // The centre zone is the middle fifth on each axis. For example, on a 100 by 100 view
            // it is 40 < x < 60 and 40 < y < 60.
            final int offsetX = width / 5;
            final int offsetY = height / 5;

            // Center Zone
            if ((offsetX * 2 < x) && (x < offsetX * 3) && (offsetY * 2 < y) && (y < offsetY * 3)) side = 0;
            // A Zone
            else if ((x < (width / 2)) && (y < (height / 2))) side = (x / (width / 2)) > (y / (height / 2)) ? 1 : 4;
            // C Zone
            else if ((x < (width / 2)) && (y >= (height / 2))) side = ((width - x) / (width / 2)) > (y / (height / 2)) ? 4 : 3;
            // B Zone
            else if ((x >= (width / 2)) && (y >= (height / 2))) side = ((width - x) / (width / 2)) > ((height - y) / (height / 2)) ? 3 : 2;
            // D Zone
            else side = (x / (width / 2)) > ((height - y) / (height / 2)) ? 2 : 1;

            // Sides 1 and 3 rotate around the X axis and sides 2 and 4 around the Y axis. The
            // pivot is moved to the view's centre, so the tilt happens around its middle.
            if (side != 0) {
                String property = "";
                switch (side) {
                    case 1:
                        property = "rotationX";
                        break;
                    case 2:
                        property = "rotationY";
                        break;
                    case 3:
                        property = "rotationX";
                        break;
                    case 4:
                        property = "rotationY";
                        break;
                }
                // pivotX pivotY
                view.setPivotX(width / 2);
                view.setPivotY(height / 2);
                shake(view, side, property);
            } else {
                // pivotX pivotY
                view.setPivotX(width / 2);
                view.setPivotY(height / 2);
                pressDown(view);
            }
        }
        // The caller is expected to keep this value and pass it to press when the touch ends, so
        // the matching animation gets undone.
        return side;
    }

    public void press(View view, int side, boolean isDragTimer) {
        reversed = isDragTimer;
        if (!view.isClickable()) return;
        // Side 0 means resolveSide pressed the view down, so this undoes the scale and elevation
        // rather than a rotation.
        if (side == 0) {
            releaseUp(view);
            return;
        }

        String property = "";
        switch (side) {
            case 1:
                property = "rotationX";
                break;
            case 2:
                property = "rotationY";
                break;
            case 3:
                property = "rotationX";
                break;
            case 4:
                property = "rotationY";
                break;
        }
        settle(view, side, property);
    }

    public interface Listener {}
}
