/*
 * Grows an axis-aligned box point by point or by merging other boxes, and callers read its four
 * edges through the getters; for example, stretching by (3,5) and then (1,8) gives min (1,5) and
 * max (3,8).
 */
package mbase.model;

import java.util.List;

/**
 * The smallest axis-aligned box holding every point it was stretched by. It starts empty.
 */
public class BoundingBox {
    float minX, minY, maxX, maxY;

    public BoundingBox() {
        reset();
    }

    public void reset() {
        // Inverted extremes make the box empty, so the first point stretched sets all four edges,
        // and a box read before any stretch has each min above its max.
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
    }

    public void stretch(Point point) {
        minX = Math.min(minX, point.x);
        minY = Math.min(minY, point.y);
        maxX = Math.max(maxX, point.x);
        maxY = Math.max(maxY, point.y);
    }

    public void stretch(List<? extends Point> points) {
        for (Point point : points) stretch(point);
    }

    /**
     * Merging an empty box changes nothing, since its min edges are MAX_VALUE and its max edges
     * -MAX_VALUE.
     */
    public void stretch(BoundingBox box) {
        minX = Math.min(minX, box.minX);
        minY = Math.min(minY, box.minY);
        maxX = Math.max(maxX, box.maxX);
        maxY = Math.max(maxY, box.maxY);
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }
}
