/*
 * Abstract base for sketch elements; it only passes the owning sketch up to Item.
 */
package valrovex.element;

import valrovex.common.Item;
import valrovex.sketch.Sketch;

public abstract class Element extends Item {

    public Element(Sketch parent) {
        super(parent);
    }
}
