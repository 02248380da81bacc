/*
 * Hosts a page with a fast path for freehand strokes. When a touch begins, it asks pageService for
 * the active tool. For the stroke tool, it draws the line itself into an offscreen image canvas
 * and shows only that image, bypassing pageService.render. Other tools take the usual route of
 * touchDown, touchMove and touchUp on pageService, with tool menus shown via pageHelper. The tool
 * chosen on ACTION_DOWN is kept in activeToolEnum and governs onDraw and the later move and up
 * events of the same gesture.
 */
package com.qualalor.android.note.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.qualalor.android.note.helper.PageHelper;

import java.util.ArrayList;
import java.util.List;

import calbetix.enums.ToolEnum;
import calbetix.response.ToolUIResponse;
import calbetix.service.PageService;
import calbetix.service.ToolOptionService;

import brilenia.bridge.AndroidCanvas;
import brilenia.bridge.AndroidImageCanvas;

public class PageViewStrokeOffscreen extends SurfaceView {

    PageService pageService;

    AndroidCanvas androidCanvas;
    PageHelper pageHelper;

    AndroidImageCanvas androidImageCanvas;

    ToolOptionService toolOptionService;

    /**
     * Points of the gesture being drawn: p1 is the last touch point reached, and moveX/moveY is
     * the midpoint where the previous curve segment ended.
     */
    Stroke stroke;
    Point p1, p2, p3, p4;
    float moveX, moveY;

    /**
     * Tool captured at the last ACTION_DOWN; it is null until the first touch, so onDraw falls
     * through to pageService.render.
     */
    ToolEnum activeToolEnum;


    public PageViewStrokeOffscreen(Context context, AttributeSet attrs) {
        super(context, attrs);

        androidCanvas = new AndroidCanvas(context);

        androidImageCanvas = new AndroidImageCanvas(context);

        setWillNotDraw(false);

        Log.d("Drawing", "PageSurface Created");
    }

    public void init(PageService pageService, PageHelper pageHelper){

        this.pageService = pageService;

        this.pageHelper = pageHelper;

        // Stroke width and colour for the offscreen path are read from this service at the start
        // of each stroke.
        toolOptionService = pageHelper.getToolOptionService();

        this.pageService.offscreenCanvas(androidImageCanvas);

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
        Log.d("Drawing", "PageSurface Draw");

        // While the stroke tool is active, the screen shows only the offscreen image the touch
        // handler has been drawing into, and the page render is skipped for that frame.
        if(activeToolEnum == ToolEnum.STROKE_TOOL){

            androidCanvas.backend(canvas);

            androidCanvas.image(androidImageCanvas);

            return;

        }

        if(pageService != null){

            androidCanvas.backend(canvas);

            pageService.render(androidCanvas);
        }



    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Log.d("Drawing", "PageSurface Touch");

            ToolUIResponse response = null;

            //get masked (not specific to a pointer) action
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:{

                    activeToolEnum = ToolEnum.fromInteger(pageService.toolType());


                    if(activeToolEnum == ToolEnum.STROKE_TOOL){
                        // Width and colour are set before moveTo so the whole stroke uses the tool
                        // settings current at touch-down.
                        androidImageCanvas.width(toolOptionService.getStrokeSize());
                        androidImageCanvas.color(toolOptionService.getStrokeColor());

                        p1 = new Point(event.getX(), event.getY());

                        stroke = new Stroke();

                        stroke.add(p1);

                        moveX = p1.x;
                        moveY = p1.y;

                        androidImageCanvas.moveTo(moveX, moveY);

                        invalidate();

                        break;
                    }

                    response = pageService.touchDown(event.getX(), event.getY());

                    if(response != null){
                        pageHelper.drawMenu(response);
                    }

                    invalidate();

                    break;
                }

                case MotionEvent.ACTION_MOVE:{

                    if(activeToolEnum == ToolEnum.STROKE_TOOL){

                        p2 = new Point(event.getX(), event.getY());

                        stroke.add(p2);

                        // smooth the line by curving through the midpoints
                        androidImageCanvas.moveTo(moveX, moveY);
                        // Each segment curves with the previous touch point as control and ends at
                        // the midpoint of the last two points, so the joins stay smooth. For
                        // example, with p1 (10, 20) and p2 (30, 40), the curve runs to (20, 30)
                        // with (10, 20) as control, and the next segment starts from there.
                        androidImageCanvas.quadTo(p1.x, p1.y, moveX = (p1.x + p2.x) / 2, moveY = (p1.y + p2.y) / 2);
                        androidImageCanvas.stroke();

                        p1 = p2;

                        invalidate();

                    }

                    // The stroke branch above has no break, so stroke-tool moves still reach
                    // pageService.touchMove as well.
                    response = pageService.touchMove(event.getX(), event.getY());

                    if(response != null){
                        pageHelper.drawMenu(response);
                    }

                    invalidate();

                    break;

                }
                case MotionEvent.ACTION_UP:{

                    // For the stroke tool, the gesture ends here without a touchUp call, leaving
                    // the offscreen drawing and the collected points as they are.
                    if(activeToolEnum == ToolEnum.STROKE_TOOL){
                        break;
                    }else {

                        response = pageService.touchUp(event.getX(), event.getY());

                        if(response != null){
                            pageHelper.drawMenu(response);
                        }

                        invalidate();

                        break;
                    }
                }

            }

        }catch (Exception e){
            Log.d("Drawing", "PageSurface Touch Exception", e);
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Collects the points of one gesture in touch order.
     */
    class Stroke{
        List<Point> points = new ArrayList<>();

        public void add(Point p){
            points.add(p);
        }

        public void asString(){

        }
    }

    class Point {
        float x;
        float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }
}
