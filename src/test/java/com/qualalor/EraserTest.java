/*
 * Draws a pen stroke, a highlight and a rectangle that all cross y 200, then erases across that
 * row with shape erasing switched off and size 5. It checks that only the rectangle is left and
 * that nothing remains drawn left of x 650. After a restart it checks that the eraser options were
 * kept, and that clear all empties the page.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Switch;

import com.qualalor.android.note.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import valrovex.common.Item;
import valrovex.element.Rectangle;

/** The eraser removes what it is dragged over, of the kinds its options allow, and keeps its options. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class EraserTest {

    @Test
    public void erasingAcrossKeepsWhatTheOptionsSpareAndTheOptionsAreKept() throws Exception {
        MainActivity activity = AppDriver.start(null);
        activity.getToolOptionService().strokeColor("#0000ff");
        activity.getToolOptionService().highlightColor("#00ff00");
        activity.getToolOptionService().shapeRectangleStrokeColor("#ff0000");
        View page = activity.findViewById(R.id.page_container);
        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(page, 100, 150, 200, 250, 300, 150);
        AppDriver.click(activity, R.id.tablet_tool_highlight_container);
        AppDriver.drag(page, 400, 200, 600, 200);
        AppDriver.click(activity, R.id.tablet_tool_square_container);
        AppDriver.drag(page, 700, 150, 900, 250);

        AppDriver.click(activity, R.id.tablet_tool_erase_container);
        // Clicking the switch turns shape erasing off, which the checks after the restart confirm
        // while stroke erasing stays on.
        AppDriver.click(activity, R.id.shapes_switch);
        AppDriver.click(activity, R.id.eraser_size_5);
        // The drag along y 200 crosses the stroke's dip, the highlight, and both sides of the
        // rectangle at x 700 and 900.
        AppDriver.drag(page, 50, 200, 1000, 200);

        List<Item> items = AppDriver.core().activePage().getSketch().getItems();
        assertEquals(1, items.size());
        assertTrue(items.get(0) instanceof Rectangle);
        Bitmap pixels = AppDriver.pixels(activity.findViewById(R.id.page));
        // Crops the left 650 columns, where the stroke and highlight lay; the rectangle begins at
        // x 700.
        Bitmap erased = Bitmap.createBitmap(pixels, 0, 0, 650, pixels.getHeight());
        assertEquals(0, AppDriver.count(erased, Color.BLUE));
        // The green highlight is expected on the page as 178, 255, 178, so none of that colour may
        // remain.
        assertEquals(0, AppDriver.count(erased, Color.rgb(178, 255, 178)));
        assertTrue(AppDriver.count(pixels, Color.RED) > 200);

        AppDriver.stop();
        activity = AppDriver.start(null);
        assertEquals(1, AppDriver.core().activePage().getSketch().getItems().size());
        assertFalse(((Switch) activity.findViewById(R.id.shapes_switch)).isChecked());
        assertFalse(activity.getToolOptionService().getEraserApplyShape());
        assertTrue(activity.getToolOptionService().getEraserApplyStroke());
        assertEquals(5, activity.getToolOptionService().getEraserSize());

        // Clear all removes the rectangle that erasing spared, whatever the shape option says.
        AppDriver.click(activity, R.id.eraser_clear_all);
        assertEquals(0, AppDriver.core().activePage().getSketch().getItems().size());
    }
}
