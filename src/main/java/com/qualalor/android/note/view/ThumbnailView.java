/*
 * Draws a page thumbnail by asking pageService to render the page at index into a canvas bridge.
 * It allows one redraw after each init, so repeated invalidation does not re-render it.
 */
package com.qualalor.android.note.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import calbetix.service.PageService;

import brilenia.bridge.AndroidCanvas;

public class ThumbnailView extends View {

    int index;
    PageService pageService;

    AndroidCanvas androidCanvas;

    boolean loaded = false;


    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        androidCanvas = new AndroidCanvas(context);

        setWillNotDraw(false);
    }

    /**
     * Resetting loaded lets the next invalidate call redraw the thumbnail for the new index.
     */
    public void init(int index, PageService pageService){

        this.index = index;

        this.pageService = pageService;

        loaded = false;

        setWillNotDraw(false);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public void onDraw(Canvas canvas){

            // pageService must be set through init before the first draw.
            androidCanvas.backend(canvas);

            pageService.renderThumbnail(androidCanvas, index);

    }

    // only the first invalidation after init triggers a redraw
    @Override
    public void invalidate() {
        if(!loaded) {
            super.invalidate();

            loaded = true;
        }
    }
}
