/*
 * Holds one drawn stroke as an ordered list of points, plus a bounding box that add, move and
 * scale keep in step with those points.
 */
package com.qualalor.android.note.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import mbase.model.BoundingBox;
import mbase.model.Point;

public class Stroke {

    private List<Point> points;
    private BoundingBox boundingBox;

    public Stroke() {
        points = new ArrayList<>();
        boundingBox = new BoundingBox();
    }

    /**
     * Stretches the box by the new point only, so the box is never shrunk here; returns this for
     * chaining.
     */
    public Stroke add(Point point) {
        points.add(point);
        boundingBox.stretch(point);
        return this;
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    public int size() {
        return points.size();
    }

    /**
     * Points are changed in place, so any other holder of this stroke's point list sees the shift.
     */
    public void move(float xShift, float yShift) {
        for (Point point : points) {
            point.move(xShift, yShift);
        }
        refreshBoundingBox();
    }

    public void scale(float ratio) {
        for (Point point : points) {
            point.scale(ratio);
        }
        refreshBoundingBox();
    }

    public void scale(float xRatio, float yRatio) {
        for (Point point : points) {
            point.scale(xRatio, yRatio);
        }
        refreshBoundingBox();
    }

    public void refreshBoundingBox() {
        boundingBox.reset();
        boundingBox.stretch(points);
    }

    /**
     * Deep copy: each point is copied, so moving the copy leaves this stroke untouched.
     */
    public Stroke copy() {
        Stroke strokeCopy = new Stroke();
        for(Point point : points) {
            strokeCopy.add(point.copy());
        }
        strokeCopy.refreshBoundingBox();
        return strokeCopy;
    }

    /**
     * Pads a stroke to at least three points. A single point (5,5) gains (15,15) and then (25,25),
     * and two points gain one point 10 beyond the second. Empty strokes and strokes of three or
     * more points are left alone.
     */
    public void enrich() {
        if(points.size() < 1) return;
        if(points.size() < 2) {
            Point point = points.get(0);
            this.add(new Point(point.getX() + 10f, point.getY() + 10f));
        }
        if(points.size() < 3) {
            Point point = points.get(1);
            this.add(new Point(point.getX() + 10f, point.getY() + 10f));
        }
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("");
        for(Point point : points) {
            builder.append(point).append(";");
        }
        // Drops the trailing separator, so points come out joined by ';' and an empty stroke gives
        // an empty string.
        if(builder.length() > 0) builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    public List<Point> getPoints() {
        return points;
    }

    /**
     * The box is not recomputed here; refreshBoundingBox must follow for the box to match the new
     * points.
     */
    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }
}
