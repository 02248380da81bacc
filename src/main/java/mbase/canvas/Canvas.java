package mbase.canvas;

import mbase.common.MObject;

/**
 * Abstract drawing surface. Each subclass supplies the actual rendering for these operations.
 */
public abstract class Canvas extends MObject {
	
	public abstract void opacity(float value);

	public abstract void color(String value);

	public abstract void width(float value);

	public abstract void translate(float x, float y);

	public abstract void rotate(float angle);

	/**
	 * This overload rotates about an explicit anchor point rather than the default origin.
	 */
	public abstract void rotate(float angle, float anchorx, float anchory);

	/**
	 * Scales what is drawn after it, until the transform ends.
	 */
	public abstract void scale(float factorX, float factorY);

	public abstract void beginTransform();

	public abstract void endTransform();	
	
	public abstract void moveTo(float x, float y);

	public abstract void lineTo(float x, float y);

	public abstract void quadTo(float x1, float y1, float x2, float y2);

	public abstract void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

	public abstract void drawRectangle(float left, float top, float right, float bottom);

	public abstract void drawFilledRectangle(float left, float top, float right, float bottom);

	public abstract void drawEllipse(float centerX, float centerY, float xRadius, float yRadius);

	public abstract void drawFilledEllipse(float centerX, float centerY, float xRadius, float yRadius);

	public abstract void drawLine(float x, float y, float toX, float toY);

	public abstract void drawPoint(float x, float y);

	public abstract void stroke();

	public abstract void fill();

	/**
	 * Takes an ImageCanvas, so an image buffer can be drawn onto any canvas.
	 */
	public abstract void drawImage(ImageCanvas imageBuffer);

	public abstract void clear();

	/**
	 * Draws the image file stretched over the rectangle, at the current opacity. Surfaces that can
	 * draw image files override it; this one draws nothing.
	 */
	public void drawImage(String path, float left, float top, float right, float bottom) {
	}

}
