/*
 * Draws a twelve-spoke loading spinner whose spokes step up in alpha around the circle, and turns
 * it in 30-degree jumps. A ValueAnimator counts from 30 to 3600 over ten seconds and repeats
 * forever. Each update snaps the value to a multiple of 30, stores it as the rotation and
 * invalidates, and draw turns the whole figure by that rotation about the center of the bounds.
 * start registers this drawable as the update listener and stop removes it, so the rotation
 * changes only between those calls.
 */
package app.ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class RotatingSpinnerDrawable extends BaseSpinnerDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    protected ValueAnimator animator;
    protected Path path;
    protected int rotation;
    protected int width = 0;
    protected int height = 0;

    public RotatingSpinnerDrawable() {
        rotation = 0;
        Path path2 = new Path();
        this.path = path2;
        ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{30, 3600});
        this.animator = ofInt;
        ofInt.setDuration(10000L);
        // A null interpolator makes the animation run linearly.
        this.animator.setInterpolator(null);
        // -1 is ValueAnimator.INFINITE and 1 is RESTART, so each cycle begins again at 30.
        this.animator.setRepeatCount(-1);
        this.animator.setRepeatMode(1);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width2 = bounds.width();
        int height2 = bounds.height();
        // Sets the spoke's cap radius to width/22, at least 1. For a width of 44 the radius is 2,
        // so the spoke spans x 32 to 44 at mid-height.
        float max = Math.max(1.0f, ((float) width2) / 22.0f);
        // Rebuild the spoke shape (two round caps joined by a bar) only when the bounds change
        if (this.width != width2 || this.height != height2) {
            this.path.reset();
            this.path.addCircle(((float) width2) - max, ((float) height2) / 2.0f, max, Path.Direction.CW);
            this.path.addRect(((float) width2) - (5.0f * max), (((float) height2) / 2.0f) - max, ((float) width2) - max, (((float) height2) / 2.0f) + max, Path.Direction.CW);
            this.path.addCircle(((float) width2) - (5.0f * max), ((float) height2) / 2.0f, max, Path.Direction.CW);
            this.width = width2;
            this.height = height2;
        }
        canvas.save();
        // Turns the whole figure by the snapped rotation about the center of the bounds.
        canvas.rotate((float) this.rotation, ((float) width2) / 2.0f, ((float) height2) / 2.0f);
        for (int i3 = 0; i3 < 12; i3++) {
            // Alpha starts at 85 and rises by 17 for each spoke, so the spokes brighten going
            // round the circle.
            this.paint.setAlpha((i3 + 5) * 17);
            // Each rotation adds to the previous one, so spoke i sits (i+1)×30 degrees past the
            // base rotation. The restore after the loop undoes all of these turns at once.
            canvas.rotate(30.0f, ((float) width2) / 2.0f, ((float) height2) / 2.0f);
            canvas.drawPath(this.path, this.paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division snaps the value down, so 95 becomes 90. The spinner therefore jumps one
        // spoke at a time instead of turning smoothly, and 3600 makes ten full turns per cycle.
        this.rotation = ((((Integer) valueAnimator.getAnimatedValue()).intValue() / 30) * 30);
        invalidateSelf();
    }

    public void start() {
        if (!this.animator.isRunning()) {
            // The listener is added only when the animator is not running, which avoids
            // registering it twice.
            this.animator.addUpdateListener(this);
            this.animator.start();
        }
    }

    public void stop() {
        if (this.animator.isRunning()) {
            // This clears every listener on the animator, including any added outside this class,
            // before cancelling.
            this.animator.removeAllListeners();
            this.animator.removeAllUpdateListeners();
            this.animator.cancel();
        }
    }
}
