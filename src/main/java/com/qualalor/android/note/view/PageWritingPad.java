/*
 * Provides an enlarged writing pad: handwriting drawn on this view is scaled down and placed on
 * the page at the position of a smaller PageWritingWindow, whose size is the pad size times scale.
 * Each finished stroke is copied, scaled and offset by the window position, then passed to
 * pageService as text, after which pageHelper refreshes the page. With autoMove, a second without
 * a new touch-down runs stepRight, which clears the pad and advances the window past the written
 * content or wraps it to the next row. A strip at the top of the pad drags the pad itself.
 */
package com.qualalor.android.note.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualalor.R;
import com.qualalor.android.note.helper.PageHelper;
import mbase.model.Point;
import com.qualalor.android.note.model.Stroke;
import com.qualalor.android.note.model.StrokeContainer;

import java.util.Timer;

import calbetix.service.PageService;
import calbetix.service.ToolOptionService;

import brilenia.bridge.AndroidCanvas;
import brilenia.bridge.AndroidImageCanvas;

public class PageWritingPad extends View {

    PageService pageService;

    AndroidCanvas androidCanvas;
    PageHelper pageHelper;

    AndroidImageCanvas androidImageCanvas;

    ToolOptionService toolOptionService;

    Stroke stroke;
    StrokeContainer strokeContainer;

    Point p1, p2, p3, p4;

    float moveX, moveY;

    /**
     * Offset from the finger's raw screen position to the pad's position, recorded at touch-down
     * so a drag keeps the grab point under the finger.
     */
    float dX, dY;

    /**
     * Ratio of window size to pad size; strokes are scaled by it on their way to the page, and the
     * pad draws them with a width divided by it.
     */
    float scale = 0.2f;

    int allowance = 0;

    /**
     * Bounds of the drag strip painted at the top of the pad; they stay zero until show fills them
     * in once the pad has a size.
     */
    int movXMin;
    int movYMin;
    int movXMax;
    int movYMax;

    PageWritingWindow window;

    Timer timer;
    Handler handler;
    Runnable task;

    Point start, prev,  point;


    boolean autoMove = true;
    boolean moving = false;
    /**
     * When set, strokes are drawn as they come into the offscreen image canvas, and onDraw shows
     * that image instead of replaying every stroke.
     */
    boolean offscreenMode = false;


    public PageWritingPad(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokeContainer = new StrokeContainer();

        androidCanvas = new AndroidCanvas(context);

        androidImageCanvas = new AndroidImageCanvas(context);

        setWillNotDraw(false);

        Log.d("Drawing", "PageWritingPad Created");
    }

    public void init(PageService pageService, PageHelper pageHelper){

        this.pageService = pageService;

        this.pageHelper = pageHelper;

        toolOptionService = pageHelper.getToolOptionService();

        // The window is looked up through pageHelper and given this pad so that its drags can call
        // back into moveWindow and clear.
        window = pageHelper.find(R.id.page_writing_window);

        window.setWritingPad(this);

        // The no-argument Handler binds to the calling thread's Looper, so init must run on the UI
        // thread for stepRight to touch views safely later.
        handler = new Handler();
        task = new Runnable() {
            @Override
            public void run() {

                stepRight();

            }
        };

        setWillNotDraw(false);

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        androidImageCanvas.backend(w, h);

    }

    @Override
    public void onDraw(Canvas canvas){
        Log.d("Drawing", "PageWritingPad Draw");

        androidCanvas.backend(canvas);

        androidCanvas.width(3);
        androidCanvas.color("#554E4C4C");
        androidCanvas.fillStyle(4);



        // The drag strip is painted first so that the strokes drawn after it lie on top.
        androidCanvas.drawFilledRectangle(movXMin, movYMin, movXMax, movYMax, 250);

        if(offscreenMode) {
            androidCanvas.image(androidImageCanvas);
            return;
        }

        if(strokeContainer.getStrokes() == null) return;
        if(toolOptionService == null) return;

        androidCanvas.reset();

        // Width is divided by scale so that the pad's line is as much wider as the pad is larger
        // than the window; with stroke size 2 and scale 0.2, the pad draws at width 10.
        androidCanvas.width(toolOptionService.getStrokeSize() * (1/scale));
        androidCanvas.color("#FFFFFF");

        for (Stroke n : strokeContainer.getStrokes()) {
            start = n.getPoints().get(0);
            prev = start;
            androidCanvas.moveTo(start.getX(), start.getY());


            // Replays the same midpoint smoothing as the live path: each segment bends through the
            // previous point and stops halfway to the next. The final lineTo closes the gap to the
            // last point, and a one-point stroke becomes a zero-length line.
            for(int i = 1; i < n.getPoints().size(); i++){
                point = n.getPoints().get(i);
                androidCanvas.quadTo(prev.getX(), prev.getY(), (prev.getX() + point.getX())/2, (prev.getY() + point.getY())/2);
                prev = point;
            }

            androidCanvas.lineTo(prev.getX(), prev.getY());

            androidCanvas.stroke();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Log.d("Drawing", "PageWritingPad Touch Action:" + event.getActionMasked());

            //get masked (not specific to a pointer) action
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {

                    // a touch on the top strip drags the pad instead of writing
                    moving = event.getY() < movYMax;

                    // The offset between pad and finger is saved so that ACTION_MOVE moves the pad
                    // instead of drawing.
                    if (moving) {
                        dX = getX() - event.getRawX();
                        dY = getY() - event.getRawY();
                        return true;
                    }

                    // A posted Runnable travels as a message with code 0, so this cancels a
                    // pending stepRight and the window does not advance while the user is still
                    // writing.
                    handler.removeMessages(0);

                    stroke = new Stroke();

                    // The stroke is added to the container right away so redraws show it while it
                    // grows.
                    strokeContainer.add(stroke);

                    p1 = new Point(event.getX(), event.getY());

                    stroke.add(p1);

                    if (offscreenMode) {
                        androidImageCanvas.width(toolOptionService.getStrokeSize() * (1 / scale));
                        androidImageCanvas.color("#FFFFFF");

                        moveX = p1.getX();
                        moveY = p1.getY();

                        androidImageCanvas.moveTo(moveX, moveY);
                    }


                    invalidate();

                    return true;
                }

                case MotionEvent.ACTION_MOVE: {


                    if (moving) {
                        movePad(event.getRawX() + dX, event.getRawY() + dY);
                        return true;
                    }

                    // Moves are ignored when no stroke is open, for example after addCurrentStroke
                    // has reset it.
                    if (stroke == null) return true;

                    // One MOVE event can batch several earlier samples; adding each of them keeps
                    // fast strokes from losing points before the current position is added below.
                    for (int i = 0; i < event.getHistorySize(); i++) {


                        p2 = new Point(event.getHistoricalX(i), event.getHistoricalY(i));

                        stroke.add(p2);


                        if (offscreenMode) {
                            androidImageCanvas.moveTo(moveX, moveY);
                            androidImageCanvas.quadTo(p1.getX(), p1.getY(), moveX = (p1.getX() + p2.getX()) / 2, moveY = (p1.getY() + p2.getY()) / 2);
                            androidImageCanvas.stroke();

                            p1 = p2;
                        }

                        invalidate();
                    }


                    p2 = new Point(event.getX(), event.getY());

                    stroke.add(p2);


                    if (offscreenMode) {
                        androidImageCanvas.moveTo(moveX, moveY);
                        androidImageCanvas.quadTo(p1.getX(), p1.getY(), moveX = (p1.getX() + p2.getX()) / 2, moveY = (p1.getY() + p2.getY()) / 2);
                        androidImageCanvas.stroke();

                        p1 = p2;
                    }

                    invalidate();

                    return true;

                }
                case MotionEvent.ACTION_UP: {

                    if (moving) {
                        return true;
                    }

                    if (stroke == null) return true;


                    stroke.add(new Point(event.getX(), event.getY()));

                    // The finished stroke goes to the page at once; the pad keeps showing it until
                    // stepRight or a window drag clears the container.
                    addCurrentStroke();

                    invalidate();

                    if (autoMove) {
                        handler.removeMessages(0);

                        // Schedules stepRight one second later; a touch-down before then cancels
                        // it.
                        handler.postDelayed(task, 1000);
                    }

                    return true;

                }

            }

        } catch (Exception e) {
            Log.d("Drawing", "PageWritingPad Touch Exception", e);
            e.printStackTrace();
        }

        // Reached for actions not handled above, such as ACTION_CANCEL, and after an exception, so
        // the event is left unconsumed.
        return false;
    }


    /**
     * Resizes the window to the pad's size times scale, with the cast truncating; for example, a
     * 1000 by 500 pad at 0.2 gives a 200 by 100 window.
     */
    public void scale(float scale){
        this.scale = scale;

        ViewGroup.LayoutParams layoutParams = window.getLayoutParams();

        layoutParams.width = (int) (getWidth() * scale);
        layoutParams.height = (int) (getHeight() * scale);

        window.setLayoutParams(layoutParams);

    }

    public void stepRight(){
        strokeContainer.refreshBoundingBox();

        Log.e("Master Note", "Stroke Container Max X: " + strokeContainer.getBoundingBox().getMaxX());
        // Gap between the right edge of the written content and the pad's right edge, in pad
        // pixels.
        float right = getWidth() - strokeContainer.getBoundingBox().getMaxX();
        Log.e("Master Note", "Move Window Right Gap: " + right);

        // The window's right edge minus that gap in page units becomes the new left edge, so the
        // next window starts just after the written content. For example, with a 1000-wide pad,
        // content up to 600, a window at x 100 that is 200 wide, and scale 0.2, the gap of 400
        // becomes 80 and the new x is 220.
        right = window.getX() + window.getWidth() - right * scale;

        // Any open stroke is committed and the pad is cleared before the window moves, so nothing
        // is placed at the new position.
        addCurrentStroke();

        clear();

        // The new right edge is checked against the pad's width. If the window would pass it, the
        // window wraps to x 50 one row lower, provided a further row still fits in the page
        // height; otherwise it stays where it is.
        if(right + window.getWidth() < getWidth()) {
            window.animate().x(right).setDuration(250).start();
        }else{
            if(window.getY() + window.getHeight() * 2 < pageHelper.pageHeight()) {
                window.setX(50);
                window.setY(window.getY() + window.getHeight());
            }
        }
    }

    public void clear(){
        strokeContainer.reset();

        if(offscreenMode)
            androidImageCanvas.clear();

        invalidate();
    }

    /**
     * True only when a window at x, y stays more than 5 pixels from the top and left and ends
     * before the page's right and bottom edges.
     */
    public boolean allowWindowMove(float x, float y){
        if(x <= 5 || y <= 5) return false;

        if(x + window.getWidth() >= pageHelper.pageWidth()) return false;
        if(y + window.getHeight() >= pageHelper.pageHeight()) return false;

        return true;
    }

    public boolean allowPadMove(float x, float y){
        if(x <= 5 || y <= 5) return false;

        if(x + getWidth() >= pageHelper.pageWidth()) return false;
        if(y + getHeight() >= pageHelper.pageHeight()) return false;

        return true;
    }

    /**
     * Clamps instead of refusing: x and y are raised to at least 5 and pulled back so the window
     * fits inside the page. For example, with page width 800 and window width 200, x 700 becomes
     * 600. The zero duration makes the move immediate.
     */
    public void moveWindow(float x, float y){

        if(x < 5)
            x = 5;

        if(y < 5)
            y = 5;


        if(x + window.getWidth() > pageHelper.pageWidth())
            x = pageHelper.pageWidth() - window.getWidth();

        if(y + window.getHeight() > pageHelper.pageHeight())
            y = pageHelper.pageHeight() - window.getHeight();

        window.animate().x(x).y(y).setDuration(0).start();
    }

    /**
     * Applies the same clamping as moveWindow, using the pad's own size.
     */
    public void movePad(float x, float y){

        if(x < 5)
            x = 5;

        if(y < 5)
            y = 5;


        if(x + getWidth() > pageHelper.pageWidth())
            x = pageHelper.pageWidth() - getWidth();

        if(y + getHeight() > pageHelper.pageHeight())
            y = pageHelper.pageHeight() - getHeight();

        animate().x(x).y(y).setDuration(0).start();

    }

    /**
     * Does nothing when no stroke is open. Otherwise it scales and shifts a copy to the window's
     * page position, so the pad's stroke stays in pad coordinates, and resets stroke to null so
     * the same gesture is not sent twice.
     */
    private void addCurrentStroke(){

        if(stroke != null) {
            float xOff = window.getX();
            float yOff = window.getY();

            Stroke cpy = stroke.copy();

            cpy.scale(scale);

            cpy.move(xOff, yOff);

            Log.e("Master Note", "Add Stroke: " + cpy.toString());

            pageService.addStroke(cpy.toString());

            pageHelper.update();

            stroke = null;
        }
    }

    public void show(){
        setVisibility(View.VISIBLE);
        window.setVisibility(View.VISIBLE);

        // Posted so the sizes are read after the newly visible view has been laid out, when
        // getWidth is no longer zero.
        post(new Runnable() {
            @Override
            public void run() {
                allowance = getWidth() / 10;

                // The strip spans the pad width less 25 on each side and reaches down to
                // pageHelper.px(50); calling scale(0.2f) also resets any earlier scale.
                movXMin = 25;
                movYMin = 25;
                movXMax = getWidth() - 25;
                movYMax = (int) pageHelper.px(50);

                scale(0.2f);

                invalidate();
            }
        });



    }

    public void hide(){
        setVisibility(View.GONE);
        window.setVisibility(View.GONE);
    }

    /**
     * Returns the new state: true when the pad has just been shown.
     */
    public boolean toggleVisibility(){
        if(getVisibility() == View.VISIBLE){
            hide();
            return false;
        }else{
            show();
            return true;
        }
    }
}
