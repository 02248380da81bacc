/*
 * Groups strokes so they can be moved and scaled together, keeping one box that covers the boxes
 * of all its strokes.
 */
package com.qualalor.android.note.model;

import java.util.ArrayList;
import java.util.List;

import mbase.model.BoundingBox;

public class StrokeContainer {

    private List<Stroke> strokes;
    private BoundingBox boundingBox;

    public StrokeContainer() {
        strokes = new ArrayList<>();
        boundingBox = new BoundingBox();
    }

    /**
     * Uses the stroke's box as it is now, so that box should be current before the stroke is
     * added.
     */
    public void add(Stroke stroke) {
        strokes.add(stroke);
        boundingBox.stretch(stroke.getBoundingBox());
    }

    /**
     * Moves the group so the top-left of its box lands at (x, y); with minX 20 and x 100, every
     * stroke shifts by 80.
     */
    public void moveTo(float x, float y) {
        float xShift = x - boundingBox.getMinX();
        float yShift = y - boundingBox.getMinY();
        for (Stroke stroke : strokes) {
            stroke.move(xShift, yShift);
        }
        refreshBoundingBox();
    }

    public void scale(float ratio) {
        for (Stroke stroke : strokes) {
            stroke.scale(ratio);
        }
        refreshBoundingBox();
    }

    public void scale(float xRatio, float yRatio) {
        for (Stroke stroke : strokes) {
            stroke.scale(xRatio, yRatio);
        }
        refreshBoundingBox();
    }

    public StrokeContainer copy() {
        StrokeContainer strokeContainerCopy = new StrokeContainer();
        for(Stroke stroke : strokes) {
            strokeContainerCopy.add(stroke.copy());
        }
        return strokeContainerCopy;
    }

    /**
     * Swaps in a new list and box, so lists returned earlier by getStrokes no longer belong to
     * this container.
     */
    public void reset() {
        strokes = new ArrayList<>();
        boundingBox = new BoundingBox();
    }

    public void refreshBoundingBox() {
        boundingBox.reset();
        for (Stroke stroke : strokes) {
            boundingBox.stretch(stroke.getBoundingBox());
        }
    }

    public List<Stroke> getStrokes() {
        return strokes;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
