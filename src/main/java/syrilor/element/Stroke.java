/*
 * Stores a drawn stroke as an ordered list of points with a bounding box. The box is enlarged
 * point by point in add. move and scale shift or resize every point in place, then rebuild the box
 * from all points.
 */
package syrilor.element;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import mbase.model.BoundingBox;
import mbase.model.Point;
import syrilor.item.Item;

public class Stroke extends Item {

    private List<Point> points;

    public Stroke() {
        points = new ArrayList<>();
        boundingBox = new BoundingBox();
    }

    /**
     * Appends the point and stretches the box to include it. The method returns this, so calls can
     * be chained, as in new Stroke().add(p).add(q).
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

    @Override
    public Item clone() {
        return null;
    }

    @Override
    public boolean contains(Point point) {
        return false;
    }

    @Override
    public boolean enclosed(List<Point> polygon) {
        return false;
    }

    @Override
    public boolean enclosed(Point leftTop,Point rightBottom) {
        return false;
    }

    @Override
    public boolean intersected(Point coord, float gap) {
        return false;
    }

    @Override
    public void move(float xOffset, float yOffset) {
        // The points are changed in place, so any list obtained from getPoints sees the new
        // coordinates.
        for (Point point : points) {
            point.move(xOffset, yOffset);
        }
        // Rebuilds the box after moving, because stretch only grows the box and cannot shift it.
        refreshBoundingBox();
    }

    @Override
    public void moveTo(float x, float y) {

    }

    @Override
    public void refreshBoundingBox() {
        boundingBox.reset();
        // Resetting first lets the box shrink after scaling down, for example by a factor of 0.5.
        boundingBox.stretch(points);
    }

    @Override
    public void rotate(float radian, float xAxis, float yAxis) {

    }

    @Override
    public void scale(float factor) {
        for (Point point : points) {
            point.scale(factor);
        }
        refreshBoundingBox();
    }

    @Override
    public void scale(float xFactor, float yFactor) {
        for (Point point : points) {
            point.scale(xFactor, yFactor);
        }
        refreshBoundingBox();
    }

    @Override
    public Stroke duplicate() {
        // Gives the copy its own Point objects through copy(), so moving the duplicate leaves this
        // stroke unchanged.
        Stroke stroke = new Stroke();
        for (Point point : points) {
            stroke.add(point.copy());
        }
        stroke.refreshBoundingBox();
        return stroke;
    }

    @NonNull
    @Override
    public String toString() {
        // Joins the points with ";" and no trailing separator, for example "a;b". A stroke with no
        // points gives an empty string.
        StringBuilder stringBuilder = new StringBuilder("");
        for (Point point : points) {
            stringBuilder.append(point);
            stringBuilder.append(";");
        }
        // Drop the trailing separator, if any
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    public List<Point> getPoints() {
        return points;
    }

    /**
     * Stores the list as given. The bounding box keeps its old extent until refreshBoundingBox
     * runs.
     */
    public void setPoints(List<Point> points) {
        this.points = points;
    }
}
