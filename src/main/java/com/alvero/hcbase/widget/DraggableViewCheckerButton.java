/*
 * Provides a draggable floating button that highlights the clickable views of the current screen.
 * A single tap, when the button's context is an Activity, walks the content view tree and paints
 * every clickable view except the button itself. Each view's background is saved in
 * originalBackgrounds the first time it is painted. A double tap puts the saved backgrounds back
 * and empties the map. Every touch goes first to a GestureDetector for the taps, then to a drag
 * handler that moves the button by raw screen deltas.
 */
package com.alvero.hcbase.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ResourceUtils2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DraggableViewCheckerButton extends AppCompatImageView {
    public static final Companion Companion = new Companion(null);

    /**
     * Holds each painted view's background from before its first paint. Because entries stay until
     * a double tap, a repeated single tap never records a paint color as the original.
     */
    private final Map<View, Drawable> originalBackgrounds = new LinkedHashMap<>();
    private boolean dragging;
    private float lastRawX;
    private float lastRawY;

    private final GestureDetector gestureDetector;



    public DraggableViewCheckerButton(final Context context) {
        super(context);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (Map.Entry entry : DraggableViewCheckerButton.this.originalBackgrounds.entrySet()) {
                    View view = (View) entry.getKey();
                    Drawable background = (Drawable) entry.getValue();
                    view.setBackground(background);

                }
                DraggableViewCheckerButton.this.originalBackgrounds.clear();
                return false;

            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                if (context instanceof Activity ) {
                    final Activity activity = (Activity) context;
                    if (activity != null) {

                        DraggableViewCheckerButton draggableViewCheckerButton = DraggableViewCheckerButton.this;
                        View findViewById = activity.findViewById(android.R.id.content);
                        DraggableViewCheckerButton.tintViewTree(draggableViewCheckerButton, findViewById);

                        return false;
                    }

                }



                return false;
            }
        });
    }

    public static final void tintViewTree(DraggableViewCheckerButton button, View view) {
        button.tintChildrenRecursive(view);
    }

    /**
     * Children are visited before their parent, so clickable views at any depth are painted,
     * clickable containers included.
     */
    private final void tintChildrenRecursive(View view)   {
        if (view instanceof ViewGroup) {


            int i =0;
            while (i < ((ViewGroup) view).getChildCount()) {
                View childAt = ((ViewGroup) view).getChildAt(i);
                tintChildrenRecursive(childAt);

                i++;
            }


        }
        if (view.isClickable()) {
            setViewBackgroundColor(view);
        }
    }

    private final void setViewBackgroundColor(View view) {

        if (view.equals(this)) {
            return;
        }

        if (!originalBackgrounds.containsKey(view)) {
            originalBackgrounds.put(view, view.getBackground());
        }
        // Clickable views at least 50dp wide and 36dp tall get one color and smaller ones get the
        // other.
        if (view.getWidth() >= ResourceUtils2.dpToPx(50) && view.getHeight() >= ResourceUtils2.dpToPx(36)) {
            view.setBackgroundColor(1291845887);
        } else {
            view.setBackgroundColor(1308557312);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        gestureDetector.onTouchEvent(event);

        int action = event.getAction();
        // These are MotionEvent action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is
        // ACTION_MOVE. Raw coordinates are screen-based and do not shift as the button moves, so a
        // raw X going from 100 to 112 moves the button 12px right.
        if (action != 0) {
            if (action != 1) {
                if (action == 2 && this.dragging) {
                    float dX = event.getRawX() - this.lastRawX;
                    float dY = event.getRawY() - this.lastRawY;
                    setX(getX() + dX);
                    setY(getY() + dY);
                    this.lastRawX = event.getRawX();
                    this.lastRawY = event.getRawY();
                }
            } else {
                this.dragging = false;

            }

             // 处理拖拽和触摸事件
        } else {
            this.lastRawX = event.getRawX();
            this.lastRawY = event.getRawY();
            this.dragging = true;
            // Stops the parent from intercepting the rest of the gesture, so a scrolling container
            // cannot take over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);

        }


        // Every event is consumed, so the button receives the whole gesture and the detector sees
        // both taps of a double tap.
        return true;

    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
