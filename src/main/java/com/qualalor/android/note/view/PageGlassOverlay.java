/*
 * Turns touch input on a page into pen strokes or eraser moves. With the stroke tool, ACTION_DOWN
 * starts a Stroke from one chosen pointer and moves append its points. When that pointer lifts,
 * the stroke goes as text to PageService.addStroke, then PageHelper.update runs. Meanwhile onDraw
 * previews the stroke in progress through an AndroidCanvas bridge. The eraser flag instead routes
 * positions to PageService touch calls and switches back to the pen afterward.
 */
package com.qualalor.android.note.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.qualalor.android.note.helper.PageHelper;

import java.util.ArrayList;
import java.util.List;

import calbetix.enums.ToolEnum;
import calbetix.service.PageService;
import calbetix.service.ToolOptionService;

import brilenia.bridge.AndroidCanvas;

public class PageGlassOverlay extends View {
    /**
     * Rebound to the canvas of each onDraw through backend(...) before any width, color or path
     * call.
     */
    AndroidCanvas androidCanvas;

    /**
     * When set, moves, and a DOWN under a non-stroke tool, go to pageService.touchMove and the
     * lift to touchUp, after which the flag is cleared.
     */
    boolean eraser;
    boolean select;
    int selectedPointerIndex;
    /**
     * Read from PageService at each ACTION_DOWN; drawing, moves and lifts build strokes only while
     * it is STROKE_TOOL.
     */
    ToolEnum activeToolEnum;
    PageService pageService;
    PageHelper pageHelper;
    ToolOptionService toolOptionService;
    Stroke stroke;
    /**
     * The chosen pointer's id stays fixed for the gesture, while pointerIndex is looked up from it
     * on each event; -1 means no pointer was chosen.
     */
    int pointerId;
    int pointerIndex;
    Point prev;
    Point start;
    Point point;

    public PageGlassOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.androidCanvas = new AndroidCanvas(context);
        setWillNotDraw(false);
        Log.d("Drawing", "PageOverlay Created");
    }

    public void init(PageService pageService, PageHelper pageHelper) {
        this.pageService = pageService;
        this.pageHelper = pageHelper;
        this.toolOptionService = pageHelper.getToolOptionService();
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Log.d("Drawing", "PageOverlay Draw");
        if (this.stroke != null && toolOptionService != null && activeToolEnum == ToolEnum.STROKE_TOOL) {
            this.androidCanvas.backend(canvas);
            this.androidCanvas.width(this.toolOptionService.getStrokeSize() * 2);
            this.androidCanvas.color(this.toolOptionService.getStrokeColor());
            // The stroke has at least one point here, since it is created only at ACTION_DOWN,
            // with its first point added at once.
            this.prev = this.start = this.stroke.points.get(0);
            this.androidCanvas.moveTo(this.start.x, this.start.y);
            // smooth the stroke with quadratic curves through the midpoints
            for (int i = 1; i < this.stroke.points.size(); i++) {
                this.point = this.stroke.points.get(i);
                // Each sample is a control point, and each curve ends halfway to the next sample
                // with integer halving: prev (0,0) and point (10,5) give quadTo(0, 0, 5, 2).
                this.androidCanvas.quadTo(this.prev.x, this.prev.y, (this.prev.x + this.point.x) / 2, (this.prev.y + this.point.y) / 2);
                this.prev = this.point;
            }

            // Reaches the last sample, which the midpoint curves stop short of; a one-point stroke
            // draws a zero-length line at its start.
            this.androidCanvas.lineTo(this.prev.x, this.prev.y);
            this.androidCanvas.stroke();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Log.d("Drawing", "PageOverlay Touch");
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    activeToolEnum = ToolEnum.fromInteger(pageService.toolType());
                    if (activeToolEnum == ToolEnum.STROKE_TOOL) {
                        pointerId = -1;
                        pointerIndex = -1;
                        // In stylus-only mode the last stylus pointer in the event wins; with
                        // none, no stroke starts but the DOWN is still consumed. Otherwise pointer
                        // 0 is used.
                        if (pageHelper.getSettingService().isStylusOnly()) {
                            for (int i = 0; i < event.getPointerCount(); i++) {
                                if (MotionEvent.TOOL_TYPE_STYLUS == event.getToolType(i)) {
                                    pointerId = event.getPointerId(i);
                                    pointerIndex = i;
                                }
                            }
                        } else {
                            if (pointerIndex == -1)
                                pointerIndex = 0;
                        }
                        if (pointerIndex != -1) {
                            pointerId = event.getPointerId(pointerIndex);
                            stroke = new Stroke();
                            stroke.add(new Point(event.getX(pointerIndex), event.getY(pointerIndex)));
                        }
                        invalidate();
                        return true;
                    }
                    // other tools are handled like a move
                case MotionEvent.ACTION_MOVE:
                    // The eraser takes the first pointer's position and refreshes both this view
                    // and the page.
                    if (eraser) {
                        pageService.touchMove(event.getX(), event.getY());
                        invalidate();
                        pageHelper.update();
                        return true;
                    }
                    if (stroke != null && activeToolEnum == ToolEnum.STROKE_TOOL) {
                        // Samples batched since the last event are added first, in order, so fast
                        // strokes keep their shape. The pointer chosen at ACTION_DOWN is followed by
                        // its id, since its index shifts when another touch lifts.
                        pointerIndex = event.findPointerIndex(pointerId);
                        for (int i = 0; i < event.getHistorySize(); i++) {
                            stroke.add(new Point(event.getHistoricalX(pointerIndex, i), event.getHistoricalY(pointerIndex, i)));
                            invalidate();
                        }
                        stroke.add(new Point(event.getX(pointerIndex), event.getY(pointerIndex)));
                        invalidate();
                        return true;
                    }
                    // Moves with no stroke in progress break out and are reported as not consumed.
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Only the drawing pointer's lift ends its stroke, as ACTION_UP does.
                    if (event.getPointerId(event.getActionIndex()) != pointerId) return false;
                // Also reached by fallthrough when the drawing pointer lifts in ACTION_POINTER_UP.
                case MotionEvent.ACTION_UP:
                    if (eraser) {
                        pageService.touchUp(event.getX(), event.getY());
                        invalidate();
                        pageHelper.update();
                        // Switching back to the pen and clearing the flag limit the eraser to one
                        // gesture.
                        pageHelper.getToolOptionHelper().selectPenTool();
                        eraser = false;
                        return true;
                    }
                    if (stroke != null && activeToolEnum == ToolEnum.STROKE_TOOL) {
                        pointerIndex = event.findPointerIndex(pointerId);
                        // The lift position becomes the last point before the text form is handed
                        // over; clearing stroke afterward stops onDraw from previewing it.
                        stroke.add(new Point(event.getX(pointerIndex), event.getY(pointerIndex)));
                        pageService.addStroke(stroke.toString());
                        invalidate();
                        pageHelper.update();
                        stroke = null;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture's stroke is dropped, so nothing of it stays drawn.
                    stroke = null;
                    invalidate();
                    return true;
                default:
                    // Pointer down and other actions are not consumed.
                    return false;
            }

        } catch (Exception e) {
            // Any exception while handling, including one from a missing init, is logged and the
            // event reported as not consumed.
            Log.d("Drawing", "PageOverlay Touch Exception", e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sets selectedPointerIndex to the first stylus pointer after index 0, or else to the topmost
     * pointer seen before it: fingers at y 300, 120, 200 give 1. It is written only when a later
     * pointer wins, so otherwise it keeps its earlier value.
     */
    public void selectPointer(MotionEvent motionEvent) {
        float topY = motionEvent.getY(0);

        for (int i = 1; i < motionEvent.getPointerCount(); i++) {
            if (MotionEvent.TOOL_TYPE_STYLUS == motionEvent.getToolType(i)) {
                selectedPointerIndex = i;
                topY = motionEvent.getY(i);
                break;
            } else {
                // prefer the topmost pointer
                if (motionEvent.getY(i) < topY) {
                    selectedPointerIndex = i;
                    topY = motionEvent.getY(i);
                }
            }
        }
    }

    /**
     * Points of one gesture in the order they were sampled.
     */
    class Stroke {
        List<Point> points;

        public Stroke() {
            this.points = new ArrayList<>();
        }

        /**
         * Joins points as x:y pairs separated by semicolons, so (3,4) then (5,6) give "3:4;5:6";
         * deleteCharAt drops the trailing semicolon and needs at least one point.
         */
        @NonNull
        public String toString() {
            StringBuilder s = new StringBuilder("");
            for (Point point : points)
                s.append(point).append(";");
            return s.deleteCharAt(s.length() - 1).toString();
        }

        public void add(Point point) {
            this.points.add(point);
        }
    }

    class Point {
        int x;
        int y;

        /**
         * Casting truncates coordinates toward zero, so 12.9 becomes 12.
         */
        public Point(float x, float y) {
            this.x = (int) x;
            this.y = (int) y;
        }

        @NonNull
        public String toString() {
            return x + ":" + y;
        }
    }

}
