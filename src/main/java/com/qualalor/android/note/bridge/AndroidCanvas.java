/*
 * Adapts the mbase canvas drawing interface to an Android Canvas by passing every call to one
 * CanvasProvider, which keeps the paint, the current path and the target canvas. backend must be
 * given an Android Canvas before any drawing call, because the provider draws onto whichever
 * canvas it was last handed. moveTo, lineTo, quadTo and cubicTo only build up a path; stroke or
 * fill then draws it and starts a new one. beginTransform and endTransform map to the canvas save
 * and restore, so calls must come in pairs.
 */
package com.qualalor.android.note.bridge;

import mbase.canvas.Canvas;
import mbase.canvas.ImageCanvas;

public class AndroidCanvas extends Canvas {
    /**
     * Each instance owns its own provider, so colour, width and the path being built are not
     * shared with other canvases.
     */
    CanvasProvider canvasProvider = new CanvasProvider();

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
        // Saves the current matrix and clip so the translate, scale and rotate calls that follow
        // are undone by endTransform.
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
        // Rotates by the angle in degrees about the current origin; the three-argument form turns
        // about a given point instead.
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

    /**
     * Retargets the provider to the given canvas; paint settings survive, so a new canvas is drawn
     * with the same colour and width.
     */
    public void backend(android.graphics.Canvas backend) {
        canvasProvider.canvas(backend);
    }
}
