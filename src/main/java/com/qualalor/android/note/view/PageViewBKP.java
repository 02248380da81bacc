/*
 * Hosts a page the same way PageView does: it renders the page via pageService on each draw and
 * routes down, move and up touches to pageService, passing returned tool menus to pageHelper. init
 * wires the services and hands pageService the offscreen image canvas, which onSizeChanged resizes
 * to the view. Unlike PageView, it has no resize method and does not skip zero sizes.
 */
package com.qualalor.android.note.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.qualalor.android.note.helper.PageHelper;

import calbetix.response.ToolUIResponse;
import calbetix.service.PageService;

import brilenia.bridge.AndroidCanvas;
import brilenia.bridge.AndroidImageCanvas;

public class PageViewBKP extends SurfaceView {

    PageService pageService;

    AndroidCanvas androidCanvas;
    PageHelper pageHelper;

    AndroidImageCanvas androidImageCanvas;


    public PageViewBKP(Context context, AttributeSet attrs) {
        super(context, attrs);

        androidCanvas = new AndroidCanvas(context);

        androidImageCanvas = new AndroidImageCanvas(context);

        // A SurfaceView does not call onDraw by default; clearing willNotDraw lets the page render
        // like an ordinary view.
        setWillNotDraw(false);

        Log.d("Drawing", "PageSurface Created");
    }

    public void init(PageService pageService, PageHelper pageHelper){

        this.pageService = pageService;

        this.pageHelper = pageHelper;

        this.pageService.offscreenCanvas(androidImageCanvas);

        setWillNotDraw(false);

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Every size change, including a zero one, is passed straight to the image canvas backend.
        super.onSizeChanged(w, h, oldw, oldh);

        androidImageCanvas.backend(w, h);

    }

    @Override
    public void onDraw(Canvas canvas){
        Log.d("Drawing", "PageSurface Draw");

        // Nothing is drawn until init supplies pageService.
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
                // The menu response is optional; invalidate runs regardless so any change the tool
                // made to the page is redrawn.
                case MotionEvent.ACTION_DOWN:{
                    response = pageService.touchDown(event.getX(), event.getY());

                    if(response != null){
                        pageHelper.drawMenu(response);
                    }

                    invalidate();

                    break;
                }

                case MotionEvent.ACTION_MOVE:{
                    response = pageService.touchMove(event.getX(), event.getY());

                    if(response != null){
                        pageHelper.drawMenu(response);
                    }

                    invalidate();

                    break;

                }
                case MotionEvent.ACTION_UP:{

                    response = pageService.touchUp(event.getX(), event.getY());

                    if(response != null){
                        pageHelper.drawMenu(response);
                    }

                    invalidate();

                    break;
                }

            }

        }catch (Exception e){
            // Failures, including a touch that arrives before init has set pageService, are logged
            // and swallowed instead of propagating out of the touch handler.
            Log.d("Drawing", "PageSurface Touch Exception", e);
            e.printStackTrace();
        }
        // Consuming every event keeps the rest of the gesture routed to this view.
        return true;
    }
}
