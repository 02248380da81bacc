/*
 * Renders ruled or squared page backgrounds into new ARGB_8888 bitmaps. Each builder first
 * stretches an optional drawable over the whole bitmap at the given alpha. It then strokes Paths
 * from the static line helpers with 1-pixel stroke paints from GraphicsUtils, so the lines sit on
 * top of the image. The multi-line helpers split the leftover length evenly between both ends,
 * while the single-line and border helpers take explicit positions or insets.
 */
package com.qualalor.android.note.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public class BackgroundUtils {
    /**
     * Layers, in order, the drawable, the horizontal rules in lineColor and one vertical line at x
     * = margin in marginColor.
     */
    public static Bitmap buildLinesBackground(Drawable d, int alpha, int width, int height, int spacing, int margin, boolean rightBorder, int lineColor, int marginColor) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        if (d != null) {
            d.setBounds(0, 0, c.getWidth(), c.getHeight());
            d.setAlpha(alpha);
            d.draw(c);
        }
        Path grid = buildHorizontalLines(width, height, spacing);
        c.drawPath(grid, GraphicsUtils.buildPaint(1, lineColor));
        // With rightBorder, the margin line runs the full height, inset by spacing / 2 at top and
        // bottom; without it, from edge to edge.
        if (rightBorder) {
            grid = BackgroundUtils.buildVerticalLine(width, height, spacing, margin);
            c.drawPath(grid, GraphicsUtils.buildPaint(1, marginColor));
        } else {
            grid = BackgroundUtils.buildVerticalLine(width, height, 0, margin);
            c.drawPath(grid, GraphicsUtils.buildPaint(1, marginColor));
        }
        return b;
    }


    /**
     * Same layering, but margin is the column spacing: rows are spacing apart and columns margin
     * apart, all in color.
     */
    public static Bitmap buildGridBackground(Drawable d, int alpha, int width, int height, int spacing, int margin, int color) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        if (d != null) {
            d.setBounds(0, 0, c.getWidth(), c.getHeight());
            d.setAlpha(alpha);
            d.draw(c);
        }

        Path grid = buildHorizontalLines(width, height, spacing);
        c.drawPath(grid, GraphicsUtils.buildPaint(1, color));
        grid = buildVerticalLines(width, height, margin);
        c.drawPath(grid, GraphicsUtils.buildPaint(1, color));
        return b;

    }

    /**
     * Draws height / spacing - 1 lines, 10 px in from each side, with half the leftover height
     * above the first: for height 100 and spacing 30, start is 10 / 2 + 30 = 35, giving lines at y
     * = 35 and 65. A spacing of 0 throws ArithmeticException.
     */
    public static Path buildHorizontalLines(int width, int height, int spacing) {
        int low = 10;
        int high = 10;
        int numberOfLines = height / spacing;
        int start = (height % spacing) / 2 + spacing;
        Path grid = new Path();
        for (int i = 1; i < numberOfLines; i++) {
            grid.moveTo(low, start);
            grid.lineTo(width - high, start);
            start += spacing;
        }
        return grid;
    }

    /**
     * Column version of buildHorizontalLines, counted across width and inset 10 px from top and
     * bottom.
     */
    public static Path buildVerticalLines(int width, int height, int spacing) {
        int low = 10;
        int high = 10;
        int numberOfLines = width / spacing;
        int start = (width % spacing) / 2 + spacing;
        Path grid = new Path();
        for (int i = 1; i < numberOfLines; i++) {
            grid.moveTo(start, low);
            grid.lineTo(start, height - high);
            start += spacing;
        }
        return grid;
    }

    public static Path buildVerticalLine(int width, int height, int spacing, int position) {
        Path grid = new Path();
        grid.moveTo(position, spacing / 2);
        grid.lineTo(position, height - spacing / 2);
        return grid;
    }

    /**
     * Builds the same single vertical line as buildVerticalLine.
     */
    public static Path buildGrid(int width, int height, int spacing, int position) {
        Path grid = new Path();
        grid.moveTo(position, spacing / 2);
        grid.lineTo(position, height - spacing / 2);
        return grid;
    }

    /**
     * Outlines a rectangle inset by spacing on every side, ending back at its first corner with
     * lineTo.
     */
    public static Path buildBorder(int width, int height, int spacing) {
        Path grid = new Path();
        grid.moveTo(spacing, spacing);
        grid.lineTo(width - spacing, spacing);
        grid.lineTo(width - spacing, height - spacing);
        grid.lineTo(spacing, height - spacing);
        grid.lineTo(spacing, spacing);
        return grid;
    }
}
