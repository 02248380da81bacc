/*
 * Draws through its own CanvasProxy built from a Context. It forwards stroke and fill style, path
 * building, lines, points, the two-radius ellipse and the plain rectangle. Transforms are split:
 * beginTransform calls the proxy's save, resetTransform calls its restore, and translateTo and
 * rotate forward directly. Nothing in this class supplies the proxy with a target canvas, and the
 * class extends no canvas type.
 */
package brilenia.bridge;

import android.content.Context;

public class AndroidPDFCanvas {
    /**
     * Created in the constructor. Every forwarding method below uses this one instance, so style
     * settings persist between calls.
     */
    protected CanvasProxy canvasProxy;

    public AndroidPDFCanvas(Context context) {
        canvasProxy = new CanvasProxy(context);
    }

    public void save() {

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

    public void image(float x, float y, float xScale, float yScale, AndroidImageCache cacheImg, boolean smooth) {
    }

    public void image(String fileName, float x, float y, float newWidth, float newHeight) {

    }

    public void image(String fileName, float x, float y, float fitWidth, float fitHeight, boolean limited) {
    }

    public void image(float offsetX, float offsetY, AndroidImageCache cachedImage) {

    }

    public void drawLine(float startX, float startY, float endX, float endY) {
        canvasProxy.drawLine(startX, startY, endX, endY);
    }

    public void drawPoint(float x, float y) {
        canvasProxy.drawPoint(x, y);
    }

    public void drawEllipse(float centerX, float centerY, float radius) {
    }

    /**
     * Forwards both radii unchanged, for example 4 and 2 for a flat ellipse.
     */
    public void drawEllipse(float centerX, float centerY, float xRadius, float yRadius) {
        canvasProxy.drawEllipse(centerX, centerY, xRadius, yRadius);
    }

    public void drawFilledEllipse(float centerX, float centerY, float radius) {

    }

    public void drawEllipseFull(float centerX, float centerY, float xRadius, float yRadius, String strokeColor, float strokeOpacity, String fillColor, float fillOpacity) {

    }

    public void drawRectangle(float left, float top, float right, float bottom) {
        canvasProxy.drawRectangle(left, top, right, bottom);
    }

    public void drawFilledRectangle(float left, float top, float right, float bottom, int alpha) {

    }

    public void drawRectangle(float left, float top, float right, float bottom, String strokeColor, float strokeOpacity, String fillColor, float fillOpacity) {

    }

    public void drawIcon(int iconBoxType, String iconName, float x, float y, float width, float height) {

    }

    public void drawText(float x, float y, float fontSize, float viewWidth, int color, String text) {

    }

    /**
     * Opens a proxy save. In this class the matching restore is issued by resetTransform.
     */
    public void beginTransform() {
        canvasProxy.save();
    }

    public void endTransform() {

    }

    /**
     * Forwards to the proxy's translate, shifting later drawing by (x, y).
     */
    public void translateTo(float x, float y) {
        canvasProxy.translate(x, y);
    }

    public void rotate(float degree) {
        canvasProxy.rotate(degree);
    }

    public void reset() {

    }

    public void pixelSize(int pointSize) {


    }

    public void newPage() {

    }

    /**
     * Calls the proxy's restore, which undoes the save opened by beginTransform.
     */
    public void resetTransform() {
        canvasProxy.restore();
    }

    public void resetStrokeStyle() {

    }

    public void resetBrushStyle(){

    }
}
