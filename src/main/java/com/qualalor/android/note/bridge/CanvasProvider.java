/*
 * Holds the drawing state used by both canvas bridges: one Paint, one Path being built, and the
 * Android Canvas they draw on. Path calls add segments to path. stroke or fill then draws it with
 * the matching paint style and resets it, so each path is drawn once. The ellipse and rectangle
 * calls set the paint style they need, and that style stays on the paint for later drawPoint and
 * drawLine calls. canvas(...) must be called before any drawing method.
 */
package com.qualalor.android.note.bridge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import mbase.canvas.ImageCanvas;

public class CanvasProvider {
    protected Canvas canvas;
    protected Paint paint;
    protected Path path;

    /**
     * Starts with anti-aliased black 2 px strokes with round joins and caps, until color or width
     * change them.
     */
    public CanvasProvider() {
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2);
    }

    public void canvas(Canvas canvas) {
        this.canvas = canvas;
    }

    public void color(String colorAsHex) {
        // parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on other text. setColor also replaces the alpha, so "#RRGGBB"
        // resets any earlier opacity to fully opaque.
        paint.setColor(Color.parseColor(colorAsHex));
    }

    public void width(float widthAsPX) {
        paint.setStrokeWidth(widthAsPX);
    }

    public void opacity(float percentage) {
        // The value is truncated to an int and used as the paint alpha, which Android reads on a 0
        // to 255 scale: 127.9 becomes 127, about half opaque.
        paint.setAlpha((int) percentage);
    }

    public void beginPath() {
        path.reset();
    }

    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    public void quadTo(float x1, float y1, float x2, float y2) {
        path.quadTo(x1, y1, x2, y2);
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
    }

    public void stroke() {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        // Resetting after the draw lets the next moveTo start a fresh path instead of redrawing
        // the old segments.
        path.reset();
    }

    public void fill() {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        path.reset();
    }

    public void drawPoint(float x, float y) {
        canvas.drawPoint(x, y, paint);
    }

    public void drawImage(ImageCanvas canvas) {
        // The cast means any other kind of ImageCanvas throws ClassCastException. The bitmap is
        // drawn unscaled with its top-left corner at 0,0 of the current transform.
        this.canvas.drawBitmap(((AndroidImageCanvas) canvas).backend(), 0, 0, null);
    }

    public void drawLine(float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    public void drawEllipse(float x, float y, float rx, float ry) {
        paint.setStyle(Paint.Style.STROKE);
        // Turns centre and radii into a bounding box: centre (50, 40) with radii 20 and 10 gives
        // left 30, top 30, right 70, bottom 50.
        canvas.drawOval(new RectF(x - rx, y - ry, x + rx, y + ry), paint);
    }

    public void drawFilledEllipse(float x, float y, float rx, float ry) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawOval(new RectF(x - rx, y - ry, x + rx, y + ry), paint);
    }

    public void drawRectangle(float x, float y, float width, float height) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(x, y, width, height, paint);
    }

    public void drawFilledRectangle(float x, float y, float width, float height) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, width, height, paint);
    }

    public void translate(float x, float y) {
        canvas.translate(x, y);
    }

    public void scale(float factorX, float factorY) {
        canvas.scale(factorX, factorY);
    }

    public void rotate(float angle) {
        canvas.rotate(angle);
    }

    public void rotate(float angle, float x, float y) {
        canvas.rotate(angle, x, y);
    }


    public void save() {
        // Pushes the matrix and clip onto the canvas stack; each save needs a matching restore.
        canvas.save();
    }

    public void restore() {
        canvas.restore();
    }

    public void clear() {
        // CLEAR mode makes drawPaint set every pixel inside the current clip to transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(paint);
        // restore normal drawing so later strokes are not cleared
        paint.setXfermode(null);
    }
}
