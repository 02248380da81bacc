/*
 * Marks where on the page the writing pad's strokes will go and lets the user drag it. Each drag
 * step is passed to the pad's moveWindow, which clamps it to the page, and the pad is then cleared
 * so it no longer shows strokes tied to the old spot.
 */
package com.qualalor.android.note.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class PageWritingWindow extends View {
    float dX, dY;

    PageWritingPad writingPad;
    public PageWritingWindow(Context context, AttributeSet attrs) {
        super(context, attrs);

        Log.d("Drawing", "PageWritingWindow Created");

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saves the finger's offset from the window so the grab point stays under the
                // finger while dragging.
                dX = getX() - event.getRawX();
                dY = getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() + dX;
                float y = event.getRawY() + dY;

                writingPad.moveWindow(x, y);

                if(writingPad != null){
                    writingPad.clear();
                }

                break;
            default:
                // Other actions, including ACTION_UP, are not consumed.
                return false;
        }
        return true;
    }

    public void setWritingPad(PageWritingPad writingPad){
        this.writingPad = writingPad;
    }
}
