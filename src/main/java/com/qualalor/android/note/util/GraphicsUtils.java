/*
 * Builds stroke-style Paint objects with a given integer width and color, for outlining paths.
 */
package com.qualalor.android.note.util;

import android.graphics.Paint;

public class GraphicsUtils {
    public static Paint buildPaint(int weight, int color) {
        Paint p = new Paint();
        p.setStrokeWidth(weight);
        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);
        return p;
    }
}
