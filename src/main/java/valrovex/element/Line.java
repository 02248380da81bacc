/*
 * Stores a straight segment as a midpoint, a length and a rotation angle in degrees, and works out
 * its endpoints from them when asked. update turns two endpoints into those three values, and
 * start and end turn them back. render draws a flat segment of that length about the midpoint
 * inside a rotation. Moving edits only the midpoint, a single scale factor changes the midpoint
 * and length, and two factors go through the endpoints so the angle can change; each then rebuilds
 * the bounding box from the endpoints.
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
 * 直线
 */
public class Line extends Shape {
    /**
     * 误差
     */
    protected float allowance;

    /**
     * 线长
     */
    protected float length;

    /**
     * 中点
     */
    protected Point mid;

    public Line(Sketch parent, ShapeStyle style, float allowance) {
        // Outline opacity starts at 255 and fill opacity at 0; setEffect can change the outline
        // opacity later.
        super(parent, style, 255, 0);
        this.allowance = allowance;
        this.length = 0f;
        this.mid = new Point(0, 0);
        this.rotationAngle = 0;
    }

    @Override
    public void render(Canvas canvas) {
        canvas.width(style.getSize());
        canvas.color(style.getColor());
        canvas.opacity(effect);
        canvas.beginTransform();
        canvas.rotate(rotationAngle, mid.x(), mid.y());
        // The segment is drawn flat from the midpoint minus half the length to the midpoint plus
        // half, and the rotation about the midpoint tilts it into place.
        canvas.drawLine(mid.x() - length / 2, mid.y(), mid.x() + length / 2, mid.y());
        canvas.endTransform();
    }

    @Override
    public void refreshBoundingBox() {
        boundingBox = new BoundingBox();
        boundingBox.stretch(start());
        boundingBox.stretch(end());
    }

    @Override
    public void move(float dx, float dy) {
        mid.move(dx,dy);
        refreshBoundingBox();
    }

    @Override
    public void moveTo(float x, float y) {
        Point start = start(), end = end();
        // (x, y) is taken as the box's smaller corner, so the midpoint sits half the box width and
        // half its height past it; a line from (0, 0) to (6, 8) moved to (10, 10) gets the
        // midpoint (13, 14).
        mid.moveTo(x + Math.abs(end.x() - start.x()) / 2, y + Math.abs(end.y() - start.y()) / 2);
        refreshBoundingBox();
    }

    @Override
    public void scale(float f) {
        mid.scale(f);
        length *= f;
        refreshBoundingBox();
    }

    @Override
    public void scale(float sx, float sy) {
        // Scaling the midpoint and length alone would keep the angle, so the endpoints are scaled
        // and passed back through update, which works out a new midpoint, length and angle.
        Point start = start(), end = end();
        start.scale(sx, sy);
        end.scale(sx, sy);
        update(start, end);
        refreshBoundingBox();
    }

    @Override
    public void rotate(float angle, float px, float py) {

    }

    /**
     * sin(90° - angle) equals cos(angle) and cos(90° - angle) equals sin(angle), so this steps
     * back half the length along the angle: midpoint (10, 10), length 4 and angle 0 give (8, 10),
     * and end gives (12, 10).
     */
    public Point start() {
        return new Point(
                (float) (mid.x() - (length / 2) * Math.sin(Math.PI * (90 - rotationAngle) / 180)),
                (float) (mid.y() - (length / 2) * Math.cos(Math.PI * (90 - rotationAngle) / 180))
        );
    }

    public Point end() {
        return new Point(
                (float) (mid.x() + (length / 2) * Math.sin(Math.PI * (90 - rotationAngle) / 180)),
                (float) (mid.y() + (length / 2) * Math.cos(Math.PI * (90 - rotationAngle) / 180))
        );
    }

    /**
     * From (0, 0) and (3, 4) this gives midpoint (1.5, 2), length 5 and angle atan2(4, 3) ≈ 53.13
     * degrees; swapping the points turns the angle by 180 degrees, so start and end come back
     * swapped.
     */
    public void update(Point start, Point end) {
        mid.moveTo((start.x() + end.x()) / 2, (start.y() + end.y()) / 2);
        length = (float) Math.sqrt(Math.pow((start.x() - end.x()), 2) + Math.pow((start.y() - end.y()), 2));
        rotationAngle = (float) (Math.atan2(end.y() - start.y(), end.x() - start.x()) * 180 / Math.PI);
    }

    @Override
    public Item duplicate() {
        Line line = new Line(parent, style, allowance);
        line.setEffect(effect);
        line.setFillEffect(fillEffect);
        line.setRotationAngle(rotationAngle);
        line.setMid(mid.copy());
        line.setLength(length);
        return line;
    }

    @Override
    public Item clone() {
        return duplicate();
    }

    @Override
    public ItemType type() {
        return ItemType.SHAPE;
    }

    public Point getMid() {
        return mid;
    }

    public void setMid(Point mid) {
        this.mid = mid;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }
    public float getAllowance() {
        return allowance;
    }

    public void setAllowance(float allowance) {
        this.allowance = allowance;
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
        // A point hits when its distance to start and end, as the inherited distance computes it,
        // is at most half of the tolerance plus the line size.
        return distance(p, start(), end()) <= (t + style.getSize()) / 2;
    }
}
