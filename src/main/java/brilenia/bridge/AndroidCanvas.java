/*
 * Adapts the shared mbase canvas drawing interface to Android graphics. Every drawing, style, path
 * and transform call is forwarded to one CanvasProxy built from the Context. The proxy is given
 * its target Android Canvas through backend(Canvas). Some methods here change the call on the way:
 * a single radius is passed twice, rectangles with colour arguments go to the proxy's "full"
 * variant, and an ImageCanvas is cast to the Android subtype.
 */
package brilenia.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import mbase.canvas.ImageCanvas;

public class AndroidCanvas extends mbase.canvas.Canvas {
    /**
     * Created once in the constructor and never replaced, so all of this canvas's style state
     * (colour, width, opacity, stroke and fill modes) lives in this one proxy between calls.
     */
    protected CanvasProxy canvasProxy;

    public AndroidCanvas(Context context) {
        canvasProxy = new CanvasProxy(context);
    }

    /**
     * Passes the Android Canvas to the proxy. Calling this again hands a different Canvas to the
     * same proxy object, so style settings held by the proxy are not recreated.
     */
    public void backend(Canvas canvas) {
        canvasProxy.canvas(canvas);
    }

    public void color(String strokeColor) {
        canvasProxy.color(strokeColor);
    }

    public void width(float width) {
        canvasProxy.width(width);
    }

    public float width() {
        return 0.0f;
    }

    public void strokeStyle(int mode) {
        canvasProxy.strokeStyle(mode);
    }

    public void fillStyle(int mode) {
        canvasProxy.fillStyle(mode);
    }

    public void opacity(float opacity){
        canvasProxy.opacity(opacity);
    }

    public void moveTo(float effectX, float effectY) {
        canvasProxy.moveTo(effectX, effectY);
    }

    public void lineTo(float effectX, float effectY) {
        canvasProxy.lineTo(effectX, effectY);
    }

    public void quadTo(float startX, float startY, float endX, float endY) {
        canvasProxy.quadTo(startX, startY, endX, endY);
    }

    public void cubicTo(float startX, float startY, float middleX, float middleY, float endX, float endY) {
        canvasProxy.cubicTo(startX, startY, middleX, middleY, endX, endY);
    }

    public void stroke() {
        canvasProxy.stroke();
    }

    public void fill() {
        canvasProxy.fill();
    }

    public void image(AndroidImageCanvas androidImageCanvas){
        canvasProxy.drawImage(androidImageCanvas);
    }

    public void image(float offsetX, float offsetY, Bitmap image) {
        canvasProxy.drawImage( offsetX,  offsetY,  image);
    }

    public void drawPoint(float x, float y) {
        canvasProxy.drawPoint(x, y);
    }

    public void drawLine(float startX, float startY, float endX, float endY) {
        canvasProxy.drawLine(startX, startY, endX, endY);
    }

    /**
     * Circle form: the single radius is passed as both the x and the y radius, so radius 5 draws
     * an ellipse with radii 5 and 5.
     */
    public void drawEllipse(float centerX, float centerY, float radius) {
        canvasProxy.drawEllipse(centerX, centerY, radius, radius);
    }

    public void drawEllipse(float centerX, float centerY, float xRadius, float yRadius) {
        canvasProxy.drawEllipse(centerX, centerY, xRadius, yRadius);
    }

    public void drawFilledEllipse(float centerX, float centerY, float radius) {
        canvasProxy.drawFilledEllipse(centerX, centerY, radius, radius);
    }

    /**
     * Stroke and fill colours and opacities travel with the call, so the ellipse does not depend
     * on colour or opacity values set earlier through color() or opacity().
     */
    public void drawEllipseFull(float centerX, float centerY, float xRadius, float yRadius, String strokeColor, float strokeOpacity, String fillColor, float fillOpacity) {
        canvasProxy.drawEllipseFull(centerX, centerY, xRadius, yRadius, strokeColor, strokeOpacity, fillColor, fillOpacity);
    }

    public void drawRectangle(float left, float top, float right, float bottom) {
        canvasProxy.drawRectangle(left, top, right, bottom);
    }

    /**
     * Overload with an explicit integer alpha. The four-argument drawFilledRectangle further down
     * calls the proxy without it.
     */
    public void drawFilledRectangle(float left, float top, float right, float bottom, int alpha) {
        canvasProxy.drawFilledRectangle(left, top, right, bottom,alpha);
    }

    /**
     * Although it shares the name drawRectangle, this overload calls the proxy's
     * drawRectangleFull, because it carries its own stroke and fill colours and opacities.
     */
    public void drawRectangle(float left, float top, float right, float bottom, String strokeColor, float strokeOpacity, String fillColor, float fillOpacity) {
        canvasProxy.drawRectangleFull(left, top, right, bottom, strokeColor, strokeOpacity, fillColor, fillOpacity);
    }

    public void drawText(float x, float y, float fontSize, float viewWidth, int alignMode, String text) {
    }

    /**
     * Maps to the proxy's save, and endTransform maps to its restore. Keep begin and end calls
     * balanced so that each restore undoes the matching save.
     */
    public void beginTransform() {
        canvasProxy.save();
    }

    public void endTransform() {
        canvasProxy.restore();
    }

    /**
     * translateTo and translate both call the proxy's translate with the same arguments, so here
     * they behave the same.
     */
    public void translateTo(float x, float y) {
        canvasProxy.translate(x, y);
    }

    public void rotate(float degree) {
        canvasProxy.rotate(degree);
    }

    public void reset() {
        canvasProxy.reset();
    }


    public void drawIcon(int iconBoxType, String iconName, float x, float y, float width, float height) {
        canvasProxy.drawIcon(iconBoxType, iconName, x, y, width, height);
    }

    public void pixelSize(int pointSize) {

    }

    public void resetStrokeStyle() {
        canvasProxy.resetStrokeStyle();
    }

    public void resetBrushStyle(){
        canvasProxy.resetBrushStyle();
    }

    public void translate(float x, float y) {
        canvasProxy.translate(x, y);
    }

    /**
     * Rotates about the point (anchorX, anchorY). The one-argument rotate above passes no anchor
     * to the proxy.
     */
    public void rotate(float degree, float anchorX, float anchorY) {
        canvasProxy.rotate(degree, anchorX, anchorY);
    }

    public void scale(float factorX, float factorY) {
        canvasProxy.scale(factorX, factorY);
    }

    public void drawFilledRectangle(float left, float top, float right, float bottom) {
        canvasProxy.drawFilledRectangle(left, top, right, bottom);
    }

    public void drawFilledEllipse(float centerX, float centerY, float xRadius, float yRadius) {
        canvasProxy.drawFilledEllipse(centerX, centerY, xRadius, yRadius);
    }

    public void drawImage(String path, float left, float top, float right, float bottom) {
        canvasProxy.drawImage(path, left, top, right, bottom);
    }

    /**
     * The argument must be an AndroidImageCanvas at run time. Any other ImageCanvas subclass makes
     * this cast throw ClassCastException.
     */
    public void drawImage(ImageCanvas imageBuffer) {
        canvasProxy.drawImage((AndroidImageCanvas) imageBuffer);
    }

    public void clear() {
        canvasProxy.clear();
    }
}
