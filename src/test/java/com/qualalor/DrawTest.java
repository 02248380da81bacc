package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.qualalor.android.note.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import calbetix.service.ToolOptionService;
import valrovex.common.Item;
import valrovex.element.Ellipse;
import valrovex.element.Highlight;
import valrovex.element.Line;
import valrovex.element.Rectangle;
import valrovex.element.Stroke;

/** Pen, highlighter, line, rectangle and ellipse draw on the page, show in their colours and are kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class DrawTest {

    static void assertDrawn(MainActivity activity) {
        List<Item> items = AppDriver.core().activePage().getSketch().getItems();
        assertEquals(6, items.size());
        assertTrue(items.get(0) instanceof Stroke && items.get(1) instanceof Stroke && items.get(2) instanceof Highlight
                && items.get(3) instanceof Line && items.get(4) instanceof Rectangle && items.get(5) instanceof Ellipse);
        Bitmap page = AppDriver.pixels(activity.findViewById(R.id.page));
        assertTrue("pen", AppDriver.count(page, Color.BLUE) > 50);
        assertTrue("highlighter", AppDriver.count(page, Color.rgb(255, 236, 178)) > 200);
        assertTrue("line", AppDriver.count(page, Color.rgb(0, 160, 0)) > 100);
        assertTrue("rectangle", AppDriver.count(page, Color.RED) > 200);
        assertTrue("ellipse", AppDriver.count(page, Color.rgb(160, 0, 160)) > 100);
    }

    @Test
    public void eachToolDrawsShowsAndKeepsWhatItDraws() throws Exception {
        MainActivity activity = AppDriver.start(null);
        ToolOptionService options = activity.getToolOptionService();
        options.strokeColor("#0000ff");
        options.highlightColor("#ffcc00");
        options.shapeLineColor("#00a000");
        options.shapeRectangleStrokeColor("#ff0000");
        options.shapeEllipseStrokeColor("#a000a0");
        View page = activity.findViewById(R.id.page_container);

        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(page, 100, 150, 150, 180, 250, 150);
        AppDriver.drag(page, 300, 500);
        AppDriver.click(activity, R.id.tablet_tool_highlight_container);
        AppDriver.drag(page, 100, 250, 400, 250);
        AppDriver.click(activity, R.id.tablet_tool_line_container);
        AppDriver.drag(page, 100, 350, 200, 352, 400, 350);
        AppDriver.click(activity, R.id.tablet_tool_square_container);
        AppDriver.drag(page, 500, 150, 600, 200, 700, 300);
        AppDriver.click(activity, R.id.tablet_tool_circle_container);
        AppDriver.drag(page, 900, 400, 950, 450, 1000, 480);
        assertDrawn(activity);

        AppDriver.stop();
        assertDrawn(AppDriver.start(null));
    }
}
