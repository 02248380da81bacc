/*
 * ScrollView with fading edges switched off that also builds a GestureDetector around its own
 * scroll listener.
 */
package com.qualalor.android.note.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DispatchScrollView extends ScrollView {

    private GestureDetector mGestureDetector;

    public DispatchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new ScrollDetector());
        // disable the fading edges
        setFadingEdgeLength(0);
    }


    private class ScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Reports a scroll as handled when either axis moved by any nonzero distance; only a
            // zero move returns false.
            if (Math.abs(distanceY) > 0 || Math.abs(distanceX) > 0) {
                return true;
            }
            return false;
        }

    }
}
