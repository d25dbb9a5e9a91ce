/*
 * A zoomable photo view that outlines the text lines from an ML Kit recognition result and lets
 * the user select lines, either by tapping or by dragging a finger across them. setText turns each
 * recognized line into a region in image coordinates. Touches are mapped back into image space
 * through the inverse of the image matrix, and onDraw draws with the image matrix, so outlines and
 * the drag trail follow zoom and pan. Every invalidate reports to the selection listener whether
 * any line is selected.
 */
package com.alvero.hcbase.widget;

import G7.k;
import G7.q_2;

import R7.l_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.mlkit.vision.text.Text;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;

import app.base.BoolRes;
import app.gesture.DragScaleGestureDetector;
import app.util.ResourceUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MojiOcrImageView extends PhotoView {
    /**
     * The OcrTextLine items built by setText, in block-then-line order. Tap handling, drag
     * handling, drawing and invalidate all read it.
     */
    private final List lines;
    /**
     * Receives true or false on every invalidate, depending on whether any line is selected.
     */
    private l_2 selectedListener;

    private Text recognizedText;

    /**
     * A 1dp outline drawn around every line that has a path.
     */
    private final Paint borderPaint;
    /**
     * The same colour at alpha 77 of 255 (about 30% opacity), filled over selected lines only.
     */
    private final Paint fillPaint;
    /**
     * A 4dp round-capped pen. It draws the finger trail and also sets how wide that trail is when
     * it is turned into an area for hit testing.
     */
    private final Paint strokePaint;
    /**
     * The current drag trail in image coordinates. It grows on move events and is reset when the
     * gesture ends.
     */
    private final Path strokePath;
    /**
     * Three scratch regions reused for every line during the drag hit test: the line shape, the
     * widened trail and the line bounds.
     */
    private final List regions;

    /**
     * One recognized line. The region is null when the line had no corner points, and such a line
     * can be neither drawn nor hit.
     */
    public final class OcrTextLine {
        private final Path path;
        private final Rect bounds;
        private Region region;
        private boolean selected;
        private String text;

        public final Path getPath() {
            return this.path;
        }

        public final Rect getBounds() {
            return this.bounds;
        }

        public final Region getRegion() {
            return this.region;
        }

        public final boolean isSelected() {
            return this.selected;
        }

        public final void setSelected(boolean selected) {
            this.selected = selected;
        }

        public OcrTextLine(Region region, Rect bounds, String text) {
            super();
            this.text = text;
            this.region = region;
            this.bounds = bounds;
            // The outline is taken from the region's boundary, so it shows the polygon after
            // clipping to the bounding box.
            this.path = this.region != null ? this.region.getBoundaryPath() : null;
        }
    }

    /**
     * All three constructors build the same paints, scratch regions and empty line list.
     */
    public MojiOcrImageView(Context context) {
        super(context);
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(ResourceUtils2.dpToPx(1));
        borderPaint.setColor(getContext().getColor(BoolRes.ocr_highlight));
        borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint = borderPaint;
        Paint fillPaint = new Paint();
        fillPaint.setStrokeWidth(ResourceUtils2.dpToPx(1));
        fillPaint.setColor(getContext().getColor(BoolRes.ocr_highlight));
        fillPaint.setAlpha(77);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;
        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(ResourceUtils2.dpToPx(4));
        strokePaint.setColor(getContext().getColor(BoolRes.ocr_highlight));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        this.strokePaint = strokePaint;
        this.strokePath = new Path();
        this.regions = q_2.l(new Region[]{new Region(), new Region(), new Region()});
        this.lines = new ArrayList<>();
    }

    public MojiOcrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(ResourceUtils2.dpToPx(1));
        borderPaint.setColor(getContext().getColor(BoolRes.ocr_highlight));
        borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint = borderPaint;
        Paint fillPaint = new Paint();
        fillPaint.setStrokeWidth(ResourceUtils2.dpToPx(1));
        fillPaint.setColor(getContext().getColor(BoolRes.ocr_highlight));
        fillPaint.setAlpha(77);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;
        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(ResourceUtils2.dpToPx(4));
        strokePaint.setColor(getContext().getColor(BoolRes.ocr_highlight));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        this.strokePaint = strokePaint;
        this.strokePath = new Path();
        this.regions = q_2.l(new Region[]{new Region(), new Region(), new Region()});
        this.lines = new ArrayList<>();
    }

    public MojiOcrImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(ResourceUtils2.dpToPx(1));
        borderPaint.setColor(getContext().getColor(BoolRes.ocr_highlight));
        borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint = borderPaint;
        Paint fillPaint = new Paint();
        fillPaint.setStrokeWidth(ResourceUtils2.dpToPx(1));
        fillPaint.setColor(getContext().getColor(BoolRes.ocr_highlight));
        fillPaint.setAlpha(77);
        fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = fillPaint;
        Paint strokePaint = new Paint();
        strokePaint.setStrokeWidth(ResourceUtils2.dpToPx(4));
        strokePaint.setColor(getContext().getColor(BoolRes.ocr_highlight));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAntiAlias(true);
        this.strokePaint = strokePaint;
        this.strokePath = new Path();
        this.regions = q_2.l(new Region[]{new Region(), new Region(), new Region()});
        this.lines = new ArrayList<>();
    }

    // Maps a touch point from view coordinates into image coordinates
    private final float[] mapPoint(MotionEvent event) {
        // Example: if the image is scaled 2x and shifted 100px right, a touch at (300, 50) maps to
        // (100, 25).
        float[] src = new float[]{event.getX(), event.getY()};
        float[] mapped = new float[]{0.0F, 0.0F};
        Matrix imageMatrix = this.getImageMatrix();
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, invert returns false and leaves inverse as the
        // identity, so the raw view point is returned.
        imageMatrix.invert(inverse);
        inverse.mapPoints(mapped, src);
        return mapped;
    }

    /**
     * These static accessors are what the double-tap listener in init uses to reach the mapping,
     * the attacher and the line list.
     */
    public static final float[] mapEventToImage(MojiOcrImageView view, MotionEvent event) {
        return view.mapPoint(event);
    }

    public static final PhotoViewAttacher getAttacher(MojiOcrImageView view) {
        return view.attacher;
    }

    public static final List getLines2(MojiOcrImageView view) {
        return view.lines;
    }

    public final l_2 getSelectedListener() {
        return this.selectedListener;
    }

    public final void setSelectedListener(l_2 listener) {
        this.selectedListener = listener;
    }

    /**
     * Builds the attacher with a drag-scale detector and this view's own tap handling. It routes
     * intercepted touch events to onInterceptTouch, then applies any scale type that was requested
     * before the attacher existed.
     */
    @Override
    protected void init() {
        Context context = this.getContext();
        DragScaleGestureDetector detector = new DragScaleGestureDetector(context);
        MatrixChangeListener matrixListener = new MatrixChangeListener();
        GestureDetector.OnDoubleTapListener onDoubleTapListener = new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Every line whose region contains the point is toggled, so overlapping lines all
                // flip together. Returning false leaves the tap unconsumed.
                float[] mappedPoint = MojiOcrImageView.mapEventToImage(MojiOcrImageView.this, e);
                float x = mappedPoint[0];
                float y = mappedPoint[1];
                for (Object element : MojiOcrImageView.getLines2(MojiOcrImageView.this)) {
                    MojiOcrImageView.OcrTextLine line = (MojiOcrImageView.OcrTextLine) element;
                    Region region = line.getRegion();
                    // The cast truncates, so a point at (12.7, 40.2) is tested as (12, 40).
                    if (region != null && region.contains((int) x, (int) y)) {
                        line.setSelected(!line.isSelected());
                        MojiOcrImageView.this.invalidate();
                    }
                }

                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap swaps between the two zoom limits around the touch point. Example:
                // with scale 1.5 and maximum 3 it zooms to 3, and at 3 it zooms back to the
                // minimum. Any exception from the attacher is swallowed and the tap still counts
                // as consumed.
                try {
                    float scale = MojiOcrImageView.getAttacher(MojiOcrImageView.this).getScale();
                    float x = e.getX();
                    float y = e.getY();
                    if (scale < MojiOcrImageView.this.getMaximumScale()) {
                        MojiOcrImageView.getAttacher(MojiOcrImageView.this).setScale(MojiOcrImageView.this.getMaximumScale(), x, y, true);
                    } else {
                        MojiOcrImageView.getAttacher(MojiOcrImageView.this).setScale(MojiOcrImageView.this.getMinimumScale(), x, y, true);
                    }
                } catch (Exception ignored) {
                }

                return true;
            }
        };
        this.attacher = new PhotoViewAttacher(this, detector, matrixListener, onDoubleTapListener);
        // Every event the attacher intercepts is passed to the stroke handler along with the
        // attacher's flag, which becomes consuming there.
        this.attacher.setInterceptCustomDetectorEventListener((motionEvent, z) -> onInterceptTouch(this, motionEvent, z));
        this.setInitialScaleType(ScaleType.MATRIX);
        // A scale type set before the attacher was built is stored as pending. It is applied here
        // once and then cleared.
        ScaleType scaleType = this.pendingScaleType;
        if (scaleType != null) {
            this.setScaleType(scaleType);
            this.pendingScaleType = null;
        }

    }

    // Draws the finger stroke and selects every line the stroke crosses
    private static final void onInterceptTouch(MojiOcrImageView view, MotionEvent motionEvent, boolean consuming) {
        float[] point = view.mapPoint(motionEvent);
        float x = point[0];
        float y = point[1];
        // The masked actions are MotionEvent's DOWN (0), UP (1), MOVE (2), CANCEL (3),
        // POINTER_DOWN (5) and POINTER_UP (6).
        switch (motionEvent.getActionMasked()) {
            case 0:
                // A down event only places the pen; nothing is selected until a move event arrives
                // with consuming true.
                view.strokePath.moveTo(x, y);
                break;
            case 1:
            case 3:
            case 5:
            case 6:
                // Lifting, cancelling or adding or removing a second finger ends the trail, but
                // selections already made stay.
                view.strokePath.reset();
                view.invalidate();
                break;
            case 2:
                // The trail grows and hit testing runs only when the flag is true, so other moves
                // leave the trail unchanged.
                if (consuming) {
                    view.strokePath.lineTo(x, y);
                    for (Object element : view.lines) {
                        MojiOcrImageView.OcrTextLine line = (MojiOcrImageView.OcrTextLine) element;
                        // Lines that are already selected are skipped, so a drag can add
                        // selections but never clear them.
                        if (!line.isSelected()) {
                            Region lineRegion = (Region) view.regions.get(0);
                            Region lineClip = line.getRegion();
                            if (lineClip == null) {
                                continue;
                            }

                            lineRegion.set(lineClip);
                            Region regionPath = (Region) view.regions.get(1);
                            Path path = new Path();
                            // getFillPath turns the thin trail into its 4dp-wide outline with
                            // round caps, so a drag that passes near a line still counts.
                            view.strokePaint.getFillPath(view.strokePath, path);
                            Region regionBounds = (Region) view.regions.get(2);
                            Rect bounds = line.getBounds();
                            if (bounds == null) {
                                continue;
                            }

                            regionBounds.set(bounds);
                            // The stroke, widened to the trail width, becomes a region clipped to the line bounds. The
                            // INTERSECT op returns true when the result is non-empty, meaning the
                            // stroke crossed the line.
                            regionPath.setPath(path, regionBounds);
                            line.setSelected(lineRegion.op(regionPath, Region.Op.INTERSECT));
                            // The scratch regions are emptied after each line so that the next
                            // line's test starts from nothing.
                            for (Object item : view.regions) {
                                ((Region) item).setEmpty();
                            }
                        }
                    }

                    // One redraw per move event, after all lines are tested. It also notifies the
                    // selection listener.
                    view.invalidate();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void invalidate() {
        super.invalidate();
        l_2 listener = this.selectedListener;
        if (listener != null) {
            // Reports whether any line is currently selected
            MojiOcrImageView.OcrTextLine selectedLine = null;
            for (Object element : this.lines) {
                MojiOcrImageView.OcrTextLine line = (MojiOcrImageView.OcrTextLine) element;
                if (line.isSelected()) {
                    selectedLine = line;
                    break;
                }
            }

            listener.invoke(selectedLine != null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines and the trail are stored in image coordinates, so drawing them through the image
        // matrix keeps them over the zoomed and panned bitmap.
        canvas.setMatrix(this.getImageMatrix());
        int index = 0;

        for (Object element : this.lines) {
            int nextIndex = index + 1;
            if (index < 0) {
                q_2.q();
            }

            MojiOcrImageView.OcrTextLine line = (MojiOcrImageView.OcrTextLine) element;
            Path path = line.getPath();
            if (path != null) {
                // Every line with a path gets an outline, and selected lines also get the
                // translucent fill.
                canvas.drawPath(path, this.borderPaint);
                if (line.isSelected()) {
                    Path selectedPath = line.getPath();
                    if (selectedPath != null) {
                        canvas.drawPath(selectedPath, this.fillPaint);
                    }
                }
            }
            index = nextIndex;
        }

        // The trail is drawn last, so it sits above all outlines.
        canvas.drawPath(this.strokePath, this.strokePaint);
    }

    public final void setText(Text text) {
        // A null result is ignored and the current lines stay. Otherwise the old lines are cleared
        // before rebuilding.
        if (text == null) {
            return;
        }
        this.recognizedText = text;
        this.lines.clear();
        List<Text.TextBlock> textBlocks = text.getTextBlocks();
        ArrayList allLines = new ArrayList<>();
        for (Text.TextBlock block : textBlocks) {
            q_2.w(allLines, block.getLines());
        }

        Collection<MojiOcrImageView.OcrTextLine> items = new ArrayList<>();
        for (Object element : allLines) {
            Text.Line line = (Text.Line) element;
            // Corner points and bounding boxes are in the coordinate space of the image given to
            // the recognizer.
            Point[] corners = line.getCornerPoints();
            Region region = null;
            MojiOcrImageView.OcrTextLine item = null;
            build: {
                // When corners are null, the line is still kept with a null region. Leaving the
                // build block early instead leaves item null, and the line is dropped.
                if (corners != null) {
                    Path path = new Path();
                    try {
                        // When a corner lookup yields null, its coordinate falls back to 0.
                        Point point = (Point) k.F(corners, 0);
                        float x = point != null ? point.x : 0.0F;
                        point = (Point) k.F(corners, 0);
                        path.moveTo(x, point != null ? point.y : 0.0F);
                        point = (Point) k.F(corners, 1);
                        x = point != null ? point.x : 0.0F;
                        point = (Point) k.F(corners, 1);
                        path.lineTo(x, point != null ? point.y : 0.0F);
                        point = (Point) k.F(corners, 2);
                        x = point != null ? point.x : 0.0F;
                        point = (Point) k.F(corners, 2);
                        path.lineTo(x, point != null ? point.y : 0.0F);
                        point = (Point) k.F(corners, 3);
                        x = point != null ? point.x : 0.0F;
                        point = (Point) k.F(corners, 3);
                        path.lineTo(x, point != null ? point.y : 0.0F);
                        path.close();
                        region = new Region();
                        Rect boundingBox = line.getBoundingBox();
                        // A line with corner points but no bounding box is skipped
                        if (boundingBox == null) {
                            break build;
                        }
                        // The quadrilateral is clipped to the bounding box. A tilted line whose
                        // corners stick out of the box keeps only the part inside it.
                        region.setPath(path, new Region(boundingBox));
                    } catch (Exception ignored) {
                        break build;
                    }
                }
                Rect boundingBox = line.getBoundingBox();
                String lineText = line.getText();
                item = new OcrTextLine(region, boundingBox, lineText);
            }
            if (item != null) {
                items.add(item);
            }
        }

        // New lines start unselected, so the invalidate that follows redraws them and reports
        // false to the listener.
        this.lines.addAll(items);
        this.invalidate();
    }
}
