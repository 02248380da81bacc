/*
 * Models a rectangle as two corner points, drawn as an outline and then a fill, and turned about
 * its center only when the angle is nonzero. Move and scale change both corners and then rebuild
 * the bounding box from them. Hit tests use the center and the absolute extent, so they work
 * whichever way the corners are ordered. Both corners are null until their setters are called.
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

/**
 * 矩形
 */
public class Rectangle extends Shape {
    protected Point topLeft;
    protected Point bottomRight;

    public Rectangle(Sketch parent, ShapeStyle style, float effect, float fillEffect) {
        super(parent, style, effect, fillEffect);
    }

    @Override
    public void render(Canvas canvas) {
        if(rotationAngle != 0) {
            canvas.beginTransform();
            // The pivot is the midpoint of the corners, so (0, 0) and (10, 4) turn about (5, 2);
            // the endTransform below uses the same nonzero test, which keeps the pair matched.
            canvas.rotate(rotationAngle, (topLeft.x() + getBottomRight().x()) / 2, (topLeft.y() + getBottomRight().y()) / 2);
        }

        canvas.width(style.getSize()); // 线宽
        canvas.color(style.getColor()); // 颜色
        canvas.opacity(effect); // 不透明度
        canvas.drawRectangle(topLeft.x(), topLeft.y(), bottomRight.x(), bottomRight.y());

        // Color and opacity are set again before the fill; otherwise the fill would reuse the
        // outline values. The color comes first, because setting it resets the opacity.
        canvas.color(style.getFillColor()); // 填充色
        canvas.opacity(fillEffect); // 填充色不透明度
        canvas.drawFilledRectangle(topLeft.x(), topLeft.y(), bottomRight.x(), bottomRight.y());

        if(rotationAngle != 0)
            canvas.endTransform();
    }

    @Override
    public ItemType type() {
        return ItemType.SHAPE;
    }

    @Override
    public void refreshBoundingBox() {
        boundingBox = new BoundingBox();
        boundingBox.stretch(topLeft);
        boundingBox.stretch(bottomRight);
    }

    @Override
    public void move(float dx, float dy) {
        topLeft.move(dx, dy);
        bottomRight.move(dx, dy);
        refreshBoundingBox();
    }

    @Override
    public void moveTo(float x, float y) {
        // Width and height are taken as absolute values, so after moveTo the first corner sits at
        // (x, y) and the second lies at larger x and y, whatever their order was before.
        float width = Math.abs(bottomRight.x() - topLeft.x());
        float height = Math.abs(bottomRight.y() - topLeft.y());
        topLeft.moveTo(x, y);
        bottomRight.moveTo(x + width, y + height);
        refreshBoundingBox();
    }

    @Override
    public void scale(float f) {
        topLeft.scale(f);
        bottomRight.scale(f);
        refreshBoundingBox();
    }

    @Override
    public void scale(float sx, float sy) {
        topLeft.scale(sx, sy);
        bottomRight.scale(sx, sy);
        refreshBoundingBox();
    }

    @Override
    public void rotate(float angle, float px, float py) {
    }

    @Override
    public Item duplicate() {
        // The copy shares the style object but gets its own corner points.
        Rectangle rectangle = new Rectangle(parent, style, effect, fillEffect);
        rectangle.setRotationAngle(rotationAngle);
        rectangle.setTopLeft(topLeft.copy());
        rectangle.setBottomRight(bottomRight.copy());
        return rectangle;
    }

    @Override
    public Item clone() {
        return duplicate();
    }

    public Point getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(Point topLeft) {
        this.topLeft = topLeft;
    }

    public Point getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(Point bottomRight) {
        this.bottomRight = bottomRight;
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
        // Each axis compares the point's distance from the center with half of the extent plus the
        // tolerance: corners (0, 0) and (10, 4), t 2 and the point (10.8, 2) give 5.8 ≤ 6 and 0 ≤
        // 3, so it hits; the turn is not taken into account.
        return Math.abs(p.x() - (topLeft.x() + bottomRight.x()) / 2) <= (Math.abs(bottomRight.x() - topLeft.x()) + t) / 2
                && Math.abs(p.y() - (topLeft.y() + bottomRight.y()) / 2) <= (Math.abs(bottomRight.y() - topLeft.y()) + t) / 2;
    }
}
