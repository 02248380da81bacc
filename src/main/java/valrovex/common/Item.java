/*
 * Defines the common base for items placed in a Sketch. Each item carries its owning sketch, a
 * selection flag and a bounding box. Subclasses supply the drawing, transform and hit-test
 * operations. The shared static helpers cover point-to-polyline distance, even-odd polygon
 * containment, and the tests of whether an item lies inside a rectangle or a lasso. The box tests
 * call refreshBoundingBox before reading the box, so they always work on the item's current
 * geometry.
 */
package valrovex.common;

import java.util.List;

import mbase.canvas.Canvas;
import mbase.common.MObject;
import mbase.enums.ItemType;
import mbase.model.BoundingBox;
import mbase.model.Point;

import valrovex.sketch.Sketch;

public abstract class Item extends MObject {
    /**
     * The sketch that owns the item; it is given at construction and can be replaced with
     * setParent.
     */
    protected Sketch parent;
    protected boolean selected;
    /**
     * Cached extent of the item; it stays null until set or refreshed, and only refreshBoundingBox
     * brings it up to date.
     */
    protected BoundingBox boundingBox;

    public Item(Sketch parent){
        this.parent = parent;
    }

    public abstract Item clone();

    public abstract Item duplicate();

    public abstract ItemType type();

    public abstract void  render(Canvas canvas);

    public abstract void  scale(float factor);

    public abstract void  scale(float factorX, float factorY);

    public abstract void  move(float offsetX, float offsetY);

    public abstract void moveTo(float x, float y);

    public abstract void refreshBoundingBox();

    public abstract boolean intersected(Point point, float diameter);

    public abstract boolean contains(Point point);

    public abstract boolean enclosed(Point start, Point end);

    public abstract boolean enclosed(List<Point> points);

    public abstract void rotate(float degree, float centerX, float centerY);

    /**
     * Whether the point lies within the distance of the line through the points.
     */
    protected static boolean near(List<Point> points, Point point, float distance) {
        // Tests each segment from a point to the next; the last point is paired with itself, so a
        // single point is treated as a dot, and an empty list returns false.
        for (int i = 0; i < points.size(); i++) {
            if (distance(point, points.get(i), points.get(Math.min(i + 1, points.size() - 1))) <= distance) return true;
        }
        return false;
    }

    /**
     * The distance from the point to the segment from a to b.
     */
    protected static float distance(Point point, Point a, Point b) {
        float dx = b.x() - a.x(), dy = b.y() - a.y(), length = dx * dx + dy * dy;
        // t is the projection of the point onto the segment, clamped to 0..1 so the nearest point
        // stays on the segment; a zero-length segment uses t 0, which is the distance to a.
        float t = length == 0 ? 0 : Math.max(0, Math.min(1, ((point.x() - a.x()) * dx + (point.y() - a.y()) * dy) / length));
        // For example, a (0,0), b (10,0) and point (5,3) give t 0.5 and distance 3, while point
        // (15,4) gives t 1.5, clamped to 1, and distance hypot(5,4), about 6.40.
        return (float) Math.hypot(point.x() - a.x() - t * dx, point.y() - a.y() - t * dy);
    }

    /**
     * Whether the point lies inside the polygon.
     */
    protected static boolean inside(List<Point> polygon, Point point) {
        boolean inside = false;
        // Even-odd ray casting: j trails i and starts at the last vertex, so the closing edge is
        // tested too, and an empty polygon returns false.
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            Point a = polygon.get(i), b = polygon.get(j);
            // An edge counts when it straddles the point's horizontal line and crosses it to the
            // right of the point; the straddle test means a.y and b.y differ, so the division
            // cannot be by zero.
            if ((a.y() > point.y()) != (b.y() > point.y())
                    && point.x() < (b.x() - a.x()) * (point.y() - a.y()) / (b.y() - a.y()) + a.x()) inside = !inside;
        }
        return inside;
    }

    /**
     * Whether the item's box lies inside the rectangle with the two corners.
     */
    protected boolean boxEnclosed(Point first, Point second) {
        // The corners may be given in any order because min and max sort them, and the comparisons
        // are inclusive, so a box touching the rectangle's edge still counts as enclosed.
        refreshBoundingBox();
        return boundingBox.getMinX() >= Math.min(first.x(), second.x()) && boundingBox.getMaxX() <= Math.max(first.x(), second.x())
                && boundingBox.getMinY() >= Math.min(first.y(), second.y()) && boundingBox.getMaxY() <= Math.max(first.y(), second.y());
    }

    /**
     * Whether the corners of the item's box lie inside the polygon.
     */
    protected boolean boxEnclosed(List<Point> polygon) {
        // Only the four corners of the box are tested against the polygon, not its edges.
        refreshBoundingBox();
        return inside(polygon, new Point(boundingBox.getMinX(), boundingBox.getMinY()))
                && inside(polygon, new Point(boundingBox.getMaxX(), boundingBox.getMinY()))
                && inside(polygon, new Point(boundingBox.getMaxX(), boundingBox.getMaxY()))
                && inside(polygon, new Point(boundingBox.getMinX(), boundingBox.getMaxY()));
    }

    /**
     * Whether every one of the points lies inside the polygon.
     */
    protected static boolean enclosed(List<Point> polygon, List<Point> points) {
        for (Point point : points) {
            if (!inside(polygon, point)) return false;
        }
        // Any point outside fails early, and an empty list returns false, so an item with no
        // points is never enclosed.
        return !points.isEmpty();
    }

    public Sketch getParent() {
        return parent;
    }

    public void setParent(Sketch parent) {
        this.parent = parent;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }
}
