package syrilor.item;

import java.util.ArrayList;
import java.util.List;

import mbase.model.BoundingBox;

/**
 * Groups items and keeps a combined bounding box. The box is stretched by each item's box when the
 * item is added.
 */
public class ItemContainer {
    private List<Item> items;
    private BoundingBox boundingBox;

    public ItemContainer() {
        items = new ArrayList<>();
        boundingBox = new BoundingBox();
    }

    public void add(Item item) {
        items.add(item);
        // The item's box is read at this moment only. Later changes to the item do not update this
        // box.
        boundingBox.stretch(item.getBoundingBox());
    }

    public ItemContainer duplicate() {
        ItemContainer res = new ItemContainer();
        for (Item item: items) {
            // Adding each duplicate through add rebuilds the copy's combined bounding box from the
            // new items.
            res.add(item.duplicate());
        }
        return res;
    }
}
