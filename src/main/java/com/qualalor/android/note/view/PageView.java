/*
 * Hosts a page on screen: it paints the page through pageService into a canvas bridge and forwards
 * each touch to pageService, showing any tool menu it returns through pageHelper. init must run
 * before touches arrive; until then onDraw paints nothing, and a touch fails inside the try block
 * and is only logged. In init, pageService is given an offscreen image canvas, which is resized to
 * the view on every non-zero size change or through resize.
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

public class PageView extends SurfaceView {

    PageService pageService;

    AndroidCanvas androidCanvas;
    PageHelper pageHelper;

    AndroidImageCanvas androidImageCanvas;


    /**
     * Both canvas bridges are created here so that onSizeChanged, which can come before init,
     * already has an image canvas to resize.
     */
    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        androidCanvas = new AndroidCanvas(context);

        androidImageCanvas = new AndroidImageCanvas(context);

        // A SurfaceView skips onDraw by default, so willNotDraw is cleared to make the page render
        // like an ordinary view.
        setWillNotDraw(false);

        Log.d("Drawing", "PageView Created");
    }

    public void init(PageService pageService, PageHelper pageHelper){

        this.pageService = pageService;

        this.pageHelper = pageHelper;

        this.pageService.offscreenCanvas(androidImageCanvas);

        setWillNotDraw(false);

        invalidate();
    }

    public void resize(int w, int h){
        androidImageCanvas.backend(w, h);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Zero sizes, such as before layout or while the view is gone, are ignored so the
        // offscreen canvas is never given an empty backend.
        if(w > 0 && h > 0) {

            super.onSizeChanged(w, h, oldw, oldh);

            androidImageCanvas.backend(w, h);
        }


    }

    @Override
    public void onDraw(Canvas canvas){
        Log.d("Drawing", "PageView Draw");

        if(pageService != null){

            // The bridge is re-pointed at each frame's Canvas because Android may pass a different
            // one on every draw.
            androidCanvas.backend(canvas);

            pageService.render(androidCanvas);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            Log.d("Drawing", "PageView Touch");

            ToolUIResponse response = null;

            //get masked (not specific to a pointer) action
            switch (event.getActionMasked()) {
                // Each phase goes to the matching pageService call; a non-null response carries
                // menu content for pageHelper, and the view is invalidated either way so any
                // change the tool made is redrawn.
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
            Log.d("Drawing", "PageView Touch Exception", e);
            e.printStackTrace();
        }
        // Returns true for every event, including one that threw, so Android keeps sending the
        // rest of the gesture to this view.
        return true;
    }
}
