/*
 * Models an ellipse by a center point and two radii, drawn as an outline and then a fill, and
 * turned about its center only when the angle is nonzero. Each move or scale edits the center or
 * radii and then rebuilds the bounding box from them, so the box always follows those fields. The
 * center is null until setCenter is called, and render, move and the hit tests all read it.
 */
package valrovex.element;

import java.util.List;

import mbase.canvas.Canvas;
import mbase.enums.ItemType;
import mbase.model.BoundingBox;
import mbase.model.Point;

import valrovex.common.Item;
import valrovex.sketch.Sketch;
import valrovex.style.ShapeStyle;

public class Ellipse extends Shape {
    protected Point center;
    protected float rx;
    protected float ry;

    public Ellipse(Sketch parent, ShapeStyle style, float effect, float fillEffect) {
        super(parent, style, effect, fillEffect);
    }

    @Override
    public void render(Canvas canvas) {
        // Only a nonzero angle opens a transform, so the endTransform below must use the same test
        // to stay paired with it.
        if(rotationAngle != 0) {
            canvas.beginTransform();
            canvas.rotate(rotationAngle, center.x(), center.y());
        }

        canvas.width(style.getSize()); // 线宽
        canvas.color(style.getColor()); // 颜色
        canvas.opacity(effect); // 不透明度
        canvas.drawEllipse(center.x(), center.y(), rx, ry);

        // The fill is drawn second, with the fill color and fill opacity, over the same center and
        // radii as the outline.
        canvas.color(style.getFillColor()); // 填充色
        canvas.opacity(fillEffect); // 填充色不透明度
        canvas.drawFilledEllipse(center.x(), center.y(), rx, ry);

        if(rotationAngle != 0)
            canvas.endTransform();
    }

    @Override
    public ItemType type() {
        return ItemType.SHAPE;
    }

    @Override
    public void refreshBoundingBox() {
        // The box spans the center minus and plus each radius and ignores rotation; center (10,
        // 5), rx 4 and ry 2 give (6, 3) to (14, 7).
        boundingBox = new BoundingBox();
        boundingBox.stretch(new Point(center.x() - rx, center.y() - ry));
        boundingBox.stretch(new Point(center.x() + rx, center.y() + ry));
    }

    @Override
    public void move(float dx, float dy) {
        center.move(dx,dy);
        refreshBoundingBox();
    }

    @Override
    public void moveTo(float x, float y) {
        // The given point is treated as the box's top-left corner, so the center lands one radius
        // in from it on each axis: moveTo(0, 0) with rx 4 and ry 2 puts the center at (4, 2).
        center.moveTo(x + rx, y + ry);
        refreshBoundingBox();
    }

    @Override
    public void scale(float f) {
        center.scale(f);
        rx *= f;
        ry *= f;
        refreshBoundingBox();
    }

    @Override
    public void scale(float sx, float sy) {
        center.scale(sx,sy);
        rx *= sx;
        ry *= sy;
        refreshBoundingBox();
    }

    @Override
    public void rotate(float angle, float px, float py) {
    }

    @Override
    public Item duplicate() {
        // The copy shares the style object but gets its own center point, so moving the copy
        // leaves this ellipse where it is.
        Ellipse ellipse = new Ellipse(parent, style, effect, fillEffect);
        ellipse.setRotationAngle(rotationAngle);
        ellipse.setCenter(center.copy());
        ellipse.setRx(rx);
        ellipse.setRy(ry);
        return ellipse;
    }

    @Override
    public Item clone() {
        return duplicate();
    }

    public Point getCenter() {
        return center;
    }

    public void setCenter(Point center) {
        this.center = center;
    }

    public float getRx() {
        return rx;
    }

    public void setRx(float rx) {
        this.rx = rx;
    }

    public float getRy() {
        return ry;
    }

    public void setRy(float ry) {
        this.ry = ry;
    }

    @Override
    public boolean contains(Point point) {
        return intersected(point, 0);
    }

    @Override
    public boolean enclosed(List<Point> points) {
        return boxEnclosed(points);
    }

    @Override
    public boolean enclosed(Point p1, Point p2) {
        return boxEnclosed(p1, p2);
    }

    @Override
    public boolean intersected(Point p, float t) {
        // Tests the filled region, with each radius grown by half the tolerance: center (0, 0), rx
        // 4, ry 2, t 0 and the point (2, 1) give 0.25 + 0.25 = 0.5, which is at most 1, so the
        // point hits.
        return Math.pow((p.x() - center.x()) / (rx + t / 2), 2) + Math.pow((p.y() - center.y()) / (ry + t / 2), 2) <= 1;
    }
}
