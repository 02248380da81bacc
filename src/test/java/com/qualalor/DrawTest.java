/*
 * Draws with each tool through simulated touches and checks the kind and order of the items in the
 * sketch model, the colours that render, and that both survive a restart. It also builds raw
 * multi-pointer MotionEvents to show that a pen stroke follows only the finger that began it and
 * that a cancelled gesture leaves nothing behind. Finally it sets the line tool's Auto Assistance
 * options and checks that lines and shapes snap to points, to the page edge and to whole
 * millimetres, and that those options are kept after a restart.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import com.qualalor.android.note.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import calbetix.service.ToolOptionService;
import mbase.model.Point;
import syrilor.item.ItemContainer;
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

    /**
     * Shared by the test before and after its restart, so the same six items and colours must come
     * back from storage.
     */
    static void assertDrawn(MainActivity activity) {
        List<Item> items = AppDriver.core().activePage().getSketch().getItems();
        // Two pen strokes, one from the drag and one from the single-point tap, then the
        // highlight, the line, the rectangle and the ellipse, in drawing order.
        assertEquals(6, items.size());
        assertTrue(items.get(0) instanceof Stroke && items.get(1) instanceof Stroke && items.get(2) instanceof Highlight
                && items.get(3) instanceof Line && items.get(4) instanceof Rectangle && items.get(5) instanceof Ellipse);
        Bitmap page = AppDriver.pixels(activity.findViewById(R.id.page));
        assertTrue("pen", AppDriver.count(page, Color.BLUE) > 50);
        // The highlighter's colour #ffcc00 is expected on the page as 255, 236, 178 rather than as
        // the colour that was set.
        assertTrue("highlighter", AppDriver.count(page, Color.rgb(255, 236, 178)) > 200);
        // The colours set in the test give these values: #00a000 is rgb 0, 160, 0, and #a000a0 is
        // rgb 160, 0, 160.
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
        // All drags go to the page container, so the tools receive touches as they would from the
        // screen.
        View page = activity.findViewById(R.id.page_container);

        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(page, 100, 150, 150, 180, 250, 150);
        // A drag with one point is a tap, and it must still make a stroke, which gives the second
        // Stroke item.
        AppDriver.drag(page, 300, 500);
        AppDriver.click(activity, R.id.tablet_tool_highlight_container);
        AppDriver.drag(page, 100, 250, 400, 250);
        AppDriver.click(activity, R.id.tablet_tool_line_container);
        // The middle point is two pixels off, and the line tool still yields a single Line item
        // from the gesture.
        AppDriver.drag(page, 100, 350, 200, 352, 400, 350);
        AppDriver.click(activity, R.id.tablet_tool_square_container);
        AppDriver.drag(page, 500, 150, 600, 200, 700, 300);
        AppDriver.click(activity, R.id.tablet_tool_circle_container);
        AppDriver.drag(page, 900, 400, 950, 450, 1000, 480);
        assertDrawn(activity);
        // A clone covers what it copies, and a line moved to (0, 0) has its box's corner there.
        List<Item> items = AppDriver.core().activePage().getSketch().getItems();
        for (Item item : items) {
            // Both boxes are refreshed before comparing, so a clone must report the same min x and
            // max y as its source.
            Item copy = item.clone();
            item.refreshBoundingBox();
            copy.refreshBoundingBox();
            assertEquals(item.getBoundingBox().getMinX(), copy.getBoundingBox().getMinX(), 0);
            assertEquals(item.getBoundingBox().getMaxY(), copy.getBoundingBox().getMaxY(), 0);
        }
        Item line = items.get(3).duplicate();
        // Moving the duplicate to (0, 0) must bring its box's top to 0 within 0.01.
        line.moveTo(0, 0);
        assertEquals(0, line.getBoundingBox().getMinY(), 0.01);
        // Builds a stroke of another element package into a new container and only has to run
        // without throwing.
        new ItemContainer().add(new syrilor.element.Stroke().add(new Point(1, 2)));

        AppDriver.stop();
        // The restarted activity must reload all six items and draw them in the same colours.
        assertDrawn(AppDriver.start(null));
    }

    /** Touches the window where the view lies with the fingers given as id, x, y in the view's own pixels. */
    static void fingers(View view, int action, float... fingers) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Each finger takes three values, so n is the count of whole triples; any leftover values
        // are dropped by the integer division.
        int n = fingers.length / 3;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] xy = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = (int) fingers[3 * i];
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            xy[i] = new MotionEvent.PointerCoords();
            // Adds the view's window offset, because the event is sent to the root view and needs
            // window coordinates.
            xy[i].x = fingers[3 * i + 1] + at[0];
            xy[i].y = fingers[3 * i + 2] + at[1];
        }
        long time = SystemClock.uptimeMillis();
        // Builds an event with n pointers, no meta or button state, a precision of 1, and zero
        // device, edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(time, time, action, n, ids, xy, 0, 0, 1, 1, 0, 0, 0, 0);
        view.getRootView().dispatchTouchEvent(event);
        // Returns the event to the pool once it has been dispatched.
        event.recycle();
        AppDriver.idle();
    }

    @Test
    public void aPenStrokeIsOfItsOwnFingerAndGoesWhenItsGestureIsCancelled() throws Exception {
        MainActivity activity = AppDriver.start(null);
        // The pen is the tool at start.
        activity.getToolOptionService().strokeColor("#0000ff");
        View page = activity.findViewById(R.id.page);
        // A second finger comes down and stays after the drawing one lifts.
        fingers(page, MotionEvent.ACTION_DOWN, 0, 100, 150);
        fingers(page, MotionEvent.ACTION_MOVE, 0, 200, 150);
        // The pointer index shift puts index 1 into the action, so this marks finger 1 going down
        // at (600, 600).
        fingers(page, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 200, 150, 1, 600, 600);
        fingers(page, MotionEvent.ACTION_MOVE, 0, 300, 150, 1, 620, 620);
        // With no index bits this lifts the pointer at index 0, which is the drawing finger.
        fingers(page, MotionEvent.ACTION_POINTER_UP, 0, 300, 150, 1, 620, 620);
        // Finger 1 moves on alone; if it continued the stroke, points at y 620 or 650 would join
        // it.
        fingers(page, MotionEvent.ACTION_MOVE, 1, 700, 650);
        fingers(page, MotionEvent.ACTION_UP, 1, 700, 650);
        List<Item> items = AppDriver.core().activePage().getSketch().getItems();
        assertEquals(1, items.size());
        // Every point stays at y 150 within 1, so only finger 0's moves were drawn.
        for (mbase.model.Point point : ((Stroke) items.get(0)).getPoints()) assertEquals(150, point.y(), 1);

        View overlay = activity.findViewById(R.id.page_overlay);
        fingers(page, MotionEvent.ACTION_DOWN, 0, 100, 400);
        fingers(page, MotionEvent.ACTION_MOVE, 0, 300, 400);
        // The stroke in progress shows on the overlay before it becomes an item.
        assertTrue(AppDriver.count(AppDriver.pixels(overlay), Color.BLUE) > 50);
        fingers(page, MotionEvent.ACTION_CANCEL, 0, 300, 400);
        // After the cancel the overlay must hold no blue and the sketch must still hold only the
        // first stroke.
        assertEquals(0, AppDriver.count(AppDriver.pixels(overlay), Color.BLUE));
        assertEquals(1, AppDriver.core().activePage().getSketch().getItems().size());
    }

    /** Opens the line tool's panel on its Auto Assistance tab, touches each option there, and closes it by touching the page's dim. */
    static void autoAssistance(MainActivity activity, int... options) {
        // The first touch picks the line tool, a touch on the picked tool opens its panel.
        AppDriver.touch(activity.findViewById(R.id.tablet_tool_line_container));
        // The panel only opens when the tool is already picked, so a second touch is made only if
        // the first touch merely picked it.
        if (!activity.findViewById(R.id.tool_line_option).isShown()) AppDriver.touch(activity.findViewById(R.id.tablet_tool_line_container));
        AppDriver.touch(((TabHost) activity.findViewById(R.id.line_tab_host)).getTabWidget().getChildTabViewAt(1));
        // Each id is touched once in the order given; passing the same id twice, as the vertices
        // value does, touches it twice.
        for (int option : options) AppDriver.touch(activity.findViewById(option));
        // Touching the dim at (640, 700) closes the panel before the next drawing.
        AppDriver.touch(activity.findViewById(R.id.dim_layout), 640, 700);
    }

    static Line line(View page, float... xy) {
        AppDriver.touch(page, xy);
        List<Item> items = AppDriver.core().activePage().getSketch().getItems();
        // Returns the newest item and casts it, so the touch must have added a line as its last
        // item.
        return (Line) items.get(items.size() - 1);
    }

    @Test
    public void autoAssistanceConnectsTheShapesDrawnAndIsKept() throws Exception {
        MainActivity activity = AppDriver.start(null);
        View page = activity.findViewById(R.id.page);
        // Step movement off, point connect (on) within 5 mm, boundary connect on.
        autoAssistance(activity, R.id.line_step_movement, R.id.line_increase_vertices_value,
                R.id.line_increase_vertices_value, R.id.line_boundaries);
        AppDriver.touch(activity.findViewById(R.id.tablet_tool_square_container));
        AppDriver.touch(page, 10, 200, 300, 300, 500, 340);
        // The drag starts at x 10 but the rectangle's corner is expected at x 0 with y 200, so the
        // start snaps to the page edge while y stays put.
        Rectangle rectangle = (Rectangle) AppDriver.core().activePage().getSketch().getItems().get(0);
        assertEquals(0, rectangle.getTopLeft().x(), 0);
        assertEquals(200, rectangle.getTopLeft().y(), 0);
        AppDriver.touch(activity.findViewById(R.id.tablet_tool_line_container));
        // The drag ends at (512, 350), 12 and 10 pixels off the rectangle's corner, so the end is
        // expected to snap to (500, 340).
        Line line = line(page, 300, 500, 512, 350);
        assertEquals(500, line.end().x(), 0);
        assertEquals(340, line.end().y(), 0);

        AppDriver.stop();
        activity = AppDriver.start(null);
        page = activity.findViewById(R.id.page);
        AppDriver.touch(activity.findViewById(R.id.tablet_tool_line_container));
        // Ending at (520, 355) is farther out than before and still snaps, so the widened range of
        // point connect survived the restart.
        line = line(page, 300, 500, 520, 355);
        assertEquals("within 5 mm, kept", 500, line.end().x(), 0.1);
        assertEquals(340, line.end().y(), 0.1);
        // Touching the vertices option turns point connect off, so the same drag keeps its end at
        // (512, 350).
        autoAssistance(activity, R.id.line_vertices);
        line = line(page, 300, 500, 512, 350);
        assertEquals(512, line.end().x(), 0);
        assertEquals(350, line.end().y(), 0);

        autoAssistance(activity, R.id.line_step_movement);
        AppDriver.touch(activity.findViewById(R.id.tablet_tool_circle_container));
        AppDriver.touch(page, 803, 401, 830, 420, 853, 437);
        // Index 3 follows the rectangle and the two lines, so this is the ellipse just drawn.
        Ellipse ellipse = (Ellipse) AppDriver.core().activePage().getSketch().getItems().get(3);
        // mm is the number of pixels in one millimetre; with step movement back on, each of the
        // ellipse's four edges must be a whole multiple of it.
        int mm = AppDriver.core().mm(1);
        for (float edge : new float[]{ellipse.getCenter().x() - ellipse.getRx(), ellipse.getCenter().y() - ellipse.getRy(),
                ellipse.getCenter().x() + ellipse.getRx(), ellipse.getCenter().y() + ellipse.getRy()}) {
            assertEquals("on whole millimetres", 0, edge % mm, 0.01);
        }
    }
}
