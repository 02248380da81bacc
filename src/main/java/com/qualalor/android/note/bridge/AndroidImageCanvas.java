/*
 * Offscreen form of the Android canvas bridge. Drawing calls go to a CanvasProvider just as in
 * AndroidCanvas, but the target is a bitmap this class creates. backend(width, height) must run
 * first; it allocates the bitmap and gives the provider a Canvas over it. The finished bitmap is
 * read through backend(). CanvasProvider.drawImage uses that bitmap to paint this image onto
 * another canvas at its top-left corner.
 */
package com.qualalor.android.note.bridge;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import mbase.canvas.ImageCanvas;

public class AndroidImageCanvas extends ImageCanvas {
    protected CanvasProvider canvasProvider = new CanvasProvider();
    /**
     * The bitmap that drawing lands on; null until backend(int, int) has been called.
     */
    protected Bitmap backend;

    @Override
    public void color(String colorAsHex) {
        canvasProvider.color(colorAsHex);
    }

    @Override
    public void width(float widthAsPX) {
        canvasProvider.width(widthAsPX);
    }

    @Override
    public void opacity(float percentage) {
        canvasProvider.opacity(percentage);
    }

    @Override
    public void moveTo(float x, float y) {
        canvasProvider.moveTo(x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        canvasProvider.lineTo(x, y);
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        canvasProvider.quadTo(x1, y1, x2, y2);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        canvasProvider.cubicTo(x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void stroke() {
        canvasProvider.stroke();
    }

    @Override
    public void fill() {
        canvasProvider.fill();
    }

    @Override
    public void drawPoint(float x, float y) {
        canvasProvider.drawPoint(x, y);
    }

    @Override
    public void drawImage(ImageCanvas canvas) {
        canvasProvider.drawImage(canvas);
    }

    @Override
    public void drawLine(float x1, float y1, float x2, float y2) {
        canvasProvider.drawLine(x1, y1, x2, y2);
    }

    @Override
    public void drawEllipse(float x, float y, float r_x, float r_y) {
        canvasProvider.drawEllipse(x, y, r_x, r_y);
    }

    @Override
    public void drawFilledEllipse(float x, float y, float r_x, float r_y) {
        canvasProvider.drawFilledEllipse(x, y, r_x, r_y);
    }

    @Override
    public void drawRectangle(float x, float y, float width, float height) {
        canvasProvider.drawRectangle(x, y, width, height);
    }

    @Override
    public void drawFilledRectangle(float x, float y, float width, float height) {
        canvasProvider.drawFilledRectangle(x, y, width, height);
    }

    @Override
    public void beginTransform() {
        // Pairs with endTransform, which restores the canvas state saved here.
        canvasProvider.save();
    }

    @Override
    public void translate(float x, float y) {
        canvasProvider.translate(x, y);
    }

    @Override
    public void scale(float factorX, float factorY) {
        canvasProvider.scale(factorX, factorY);
    }

    public void rotate(float angle) {
        canvasProvider.rotate(angle);
    }

    @Override
    public void rotate(float angle, float x, float y) {
        canvasProvider.rotate(angle, x, y);
    }

    @Override
    public void endTransform() {
        canvasProvider.restore();
    }

    @Override
    public void clear() {
        canvasProvider.clear();
    }

    @Override
    public void backend(int widthAsPX, int heightAsPX) {
        // ARGB_8888 stores 4 bytes per pixel, so a 100 by 50 image takes 20,000 bytes. Each call
        // replaces both the bitmap and the provider's canvas, so earlier drawing is no longer
        // reachable through this object.
        backend = Bitmap.createBitmap(widthAsPX, heightAsPX, Bitmap.Config.ARGB_8888);
        canvasProvider.canvas(new Canvas(backend));
    }

    /**
     * CanvasProvider.drawImage casts the ImageCanvas to this class to reach this bitmap.
     */
    public Bitmap backend() {
        return backend;
    }

    @Override
    public void save(float x, float y, float width, float height, String path) {
    }
}
