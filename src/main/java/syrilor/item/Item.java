/*
 * Declares the common contract for drawable canvas items: hit tests, in-place geometric
 * transforms, copying, and a bounding box that subclasses keep current through refreshBoundingBox.
 */
package syrilor.item;

import java.util.List;

import mbase.model.BoundingBox;
import mbase.model.Point;

public abstract class Item {

    /**
     * Assigned by subclasses, as Stroke does in its constructor. ItemContainer reads it when an
     * item is added.
     */
    protected BoundingBox boundingBox;

    public abstract boolean intersected(Point coord, float gap);

    public abstract boolean enclosed(List<Point> polygon);

    public abstract boolean enclosed(Point leftTop,Point rightBottom);

    public abstract boolean contains(Point point);

    public abstract void move(float xOffset, float yOffset);

    public abstract void moveTo(float x, float y);

    public abstract void rotate(float radian, float xAxis, float yAxis);

    public abstract void scale(float factor);

    public abstract void scale(float xFactor, float yFactor);

    /**
     * Used by ItemContainer.duplicate to deep-copy each item.
     */
    public abstract Item duplicate();

    @Override
    public abstract Item clone();

    public abstract void refreshBoundingBox();

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public void setBoundingBox(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }
}
