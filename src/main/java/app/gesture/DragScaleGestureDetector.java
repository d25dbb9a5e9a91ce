/*
 * Turns raw touch events into drag, fling and scale callbacks on an OnGestureListener.
 * onTouchEvent passes each event first to a platform ScaleGestureDetector and then to
 * handleTouchEvent. The scale listener forwards finite, non-negative scale factors with their
 * focus point. handleTouchEvent tracks one active pointer, its last position and a VelocityTracker
 * from DOWN to UP. A drag is reported only after a second pointer has joined the gesture and
 * movement passes the touch slop, and a fling is reported on UP when that drag's velocity reaches
 * the system minimum. Every event is also handed to the listener together with the single-touch
 * flag.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.luck.picture.lib.photoview.ICustomGestureDetector;
import com.luck.picture.lib.photoview.OnGestureListener;

public final class DragScaleGestureDetector implements ICustomGestureDetector {
    /**
     * Static holder with no members; its private constructor leaves this field as the only
     * instance.
     */
    public static final Companion Companion = new Companion();
    private OnGestureListener listener;
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    private final float touchSlop;
    private final float minFlingVelocity;
    /**
     * Pointer id whose coordinates are followed; it is -1 between gestures, and the index lookup
     * at the end of each event then falls back to id 0.
     */
    private int activePointerId;
    /**
     * Index of the active pointer in the last handled event; it is recomputed at the end of
     * handleTouchEvent, so the coordinate getters read the value from the previous event.
     */
    private int pointerIndex;
    /**
     * True from ACTION_DOWN until another pointer goes down or up or the gesture is cancelled;
     * while true, moves only update the last position and no drag is reported.
     */
    private boolean singleTouch;
    /**
     * Set once movement from the anchor point reaches touchSlop; it is reset only on ACTION_DOWN.
     */
    private boolean dragging;
    /**
     * Obtained on each ACTION_DOWN and recycled on UP or CANCEL, and null otherwise, so every use
     * checks for null first.
     */
    private VelocityTracker velocityTracker;

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    /**
     * Falls back to the event's first pointer when reading by the stored index throws, for example
     * when that index does not exist in this event.
     */
    private float getPointerX(final MotionEvent event) {
        try {
            return event.getX(pointerIndex);
        } catch (final Exception e) {
            return event.getX();
        }
    }

    private float getPointerY(final MotionEvent event) {
        try {
            return event.getY(pointerIndex);
        } catch (final Exception e) {
            return event.getY();
        }
    }

    /**
     * Extracts the pointer index packed into the action's second byte; for example, an
     * ACTION_POINTER_UP of the second pointer has action 0x0106, which gives index 1.
     */
    private int getPointerIndex(final int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * The scale detector sees every event before the drag logic; an IllegalArgumentException from
     * either step is swallowed, and the event is still reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            scaleDetector.onTouchEvent(ev);
            return handleTouchEvent(ev);
        } catch (final IllegalArgumentException ignored) {
            // do nothing
        }
        return true;
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public final OnGestureListener getGestureListener() {
        return this.listener;
    }

    private boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN -> {
                // Pointer 0 becomes the active one, and the tracker gets this first event so that
                // velocity is measured from touch-down.
                activePointerId = event.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                lastX = getPointerX(event);
                lastY = getPointerY(event);
                dragging = false;
                singleTouch = event.getPointerCount() <= 1;
            }
            case MotionEvent.ACTION_CANCEL -> {
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                singleTouch = false;
            }
            case MotionEvent.ACTION_UP -> {
                activePointerId = -1;
                // Only a drag that passed the slop can fling; the final position and event are
                // added before velocity is computed.
                if (isDragging() && velocityTracker != null) {
                    lastX = getPointerX(event);
                    lastY = getPointerY(event);
                    velocityTracker.addMovement(event);
                    // A unit of 1000 gives velocity in pixels per second, the unit of
                    // getScaledMinimumFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    // Either axis reaching the minimum is enough: vX = -50 and vY = 900 with a
                    // minimum of 100 gives 900, so the fling fires. Both velocities are negated
                    // before being passed on.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        OnGestureListener gestureListener = listener;
                        if (gestureListener != null) {
                            gestureListener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            case MotionEvent.ACTION_MOVE ->  {
                float x = getPointerX(event);
                float y = getPointerY(event);
                // Deltas are measured from lastX/lastY, which stays fixed until dragging starts,
                // so small moves add up toward the slop.
                float dx = x - lastX;
                final float dy = y - lastY;
                if (singleTouch) {
                    lastX = x;
                    lastY = y;
                } else {
                    if (!dragging) {
                        // Compares the straight-line distance with the slop: dx = 3 and dy = 4
                        // give 5, which starts a drag only if touchSlop is 5 or less.
                        dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }

                    if (dragging) {
                        OnGestureListener gestureListener = listener;
                        if (gestureListener != null) {
                            gestureListener.onDrag(dx, dy);
                        }

                        // The anchor advances only while dragging, so each onDrag receives the
                        // step since the previous reported move.
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    }
                }
            }
            case MotionEvent.ACTION_POINTER_DOWN -> {
                if (event.getPointerCount() >= 2) {
                    singleTouch = false;
                }
            }
            case MotionEvent.ACTION_POINTER_UP -> {
                int index = getPointerIndex(event.getAction());
                int pointerId = event.getPointerId(index);
                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, the other of the first two pointers takes
                    // over and the anchor moves to its position, so the next move reports no jump.
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                singleTouch = false;
            }
        }

        // With no active pointer, as after UP or CANCEL, the index of id 0 is looked up instead.
        int pointerId = activePointerId;
        if (pointerId == -1) {
            pointerId = 0;
        }

        pointerIndex = event.findPointerIndex(pointerId);
        OnGestureListener gestureListener = listener;
        if (gestureListener != null) {
            // Every event, whatever its action, reaches the listener together with the
            // single-touch flag.
            gestureListener.onIntercepterEvent(event, singleTouch);
        }

        return true;
    }

    public DragScaleGestureDetector(Context context) {
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            public boolean onScale(ScaleGestureDetector detector) {
                final float scaleFactor = detector.getScaleFactor();
                // NaN or infinite factors return false, so the detector keeps accumulating
                // movement; negative finite factors are not forwarded but still return true.
                if (!Float.isNaN(scaleFactor) && !Float.isInfinite(scaleFactor)) {
                    if (scaleFactor >= 0.0F) {
                        OnGestureListener gestureListener = getGestureListener();
                        if (gestureListener != null) {
                            gestureListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }

            // Returning true lets every scale gesture proceed; nothing needs to happen when it
            // ends.
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        // No pointer is active at first, and the gesture starts as single-touch; the slop and
        // fling threshold are read in pixels scaled for this display.
        activePointerId = -1;
        singleTouch = true;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }
    public static final class Companion {
        private Companion() {
        }
    }
}
