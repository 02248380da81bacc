/*
 * Holds the state that drawn shapes share: a shape style, an outline opacity, a fill opacity and a
 * rotation angle. The constructor or the setters set these, and subclasses read them directly when
 * they render, copy and test for hits.
 */
package valrovex.element;

import valrovex.sketch.Sketch;
import valrovex.style.ShapeStyle;

public abstract class Shape extends Element {
    /**
     * 样式
     */
    protected ShapeStyle style;

    /**
     * 不透明度
     */
    protected float effect;

    /**
     * 填充色不透明度
     */
    protected float fillEffect;

    /**
     * 旋转角度
     */
    protected float rotationAngle;

    /**
     * The rotation angle is not set here, so it stays zero unless a subclass or setRotationAngle
     * changes it.
     */
    public Shape(Sketch parent, ShapeStyle style, float effect, float fillEffect) {
        super(parent);
        this.style = style;
        this.effect = effect;
        this.fillEffect = fillEffect;
    }

    public ShapeStyle getStyle() {
        return style;
    }

    public void setStyle(ShapeStyle style) {
        this.style = style;
    }

    public float getEffect() {
        return effect;
    }

    public void setEffect(float effect) {
        this.effect = effect;
    }

    public float getFillEffect() {
        return fillEffect;
    }

    public void setFillEffect(float fillEffect) {
        this.fillEffect = fillEffect;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }
}
