/*
 * Checks three settings through the running MainActivity: the theme switch, the stylus-only switch
 * and the writing pad. Theme and stylus-only are checked again after AppDriver.stop and start, so
 * they must be saved and read back at startup. draw builds raw MotionEvents with a chosen tool
 * type, since stylus-only tells pointers apart by that type, while the pad test uses
 * AppDriver.drag. Every check reads the active page's sketch items through items().
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.qualalor.android.note.activity.MainActivity;
import com.qualalor.android.note.util.ThemeUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import mbase.model.Point;
import valrovex.common.Item;
import valrovex.element.Stroke;

/** The theme switch restarts the app dark or light, stylus only keeps fingers from drawing, and the writing pad writes into its window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SettingsTest {
    MainActivity activity;

    List<Item> items() {
        return AppDriver.core().activePage().getSketch().getItems();
    }

    /** Draws a line across the page with a pointer of that tool type. */
    void draw(int toolType) {
        View page = activity.findViewById(R.id.page_container);
        // DOWN, MOVE and UP at x 100, 200, 300 along y 300, one millisecond apart, all sharing the
        // same down time so they form one gesture; only the tool type differs between calls.
        long time = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pointer = {new MotionEvent.PointerProperties()};
        pointer[0].toolType = toolType;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords()};
            at[0].x = 100 + 100 * i;
            at[0].y = 300;
            // The arguments after the coords are meta state, button state, x and y precision 1,
            // device id, edge flags, source and flags.
            page.dispatchTouchEvent(MotionEvent.obtain(time, time + i, actions[i], 1, pointer, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        AppDriver.idle();
    }

    /** Flips the theme switch, and follows the app through its restart by the splash. */
    void switchTheme() throws Exception {
        AppDriver.click(activity, R.id.theme_switch);
        // The app restarts itself after the switch, so the test stops and starts it to reach the
        // restarted activity.
        AppDriver.stop();
        activity = AppDriver.start(null);
    }

    @Test
    public void themeSwitchRestartsDarkOrLightAndKeepsIt() throws Exception {
        activity = AppDriver.start(null);
        assertEquals(R.style.WhiteTheme, ThemeUtils.THEME);
        switchTheme();
        // The theme is read from ThemeUtils.THEME after the restart; light shows with bookshelf
        // GONE and dark with it visible.
        assertEquals(R.style.BlackTheme, ThemeUtils.THEME);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookshelf).getVisibility());
        AppDriver.stop();
        activity = AppDriver.start(null);
        assertEquals(R.style.BlackTheme, ThemeUtils.THEME);
        assertTrue(ThemeUtils.GRAPHIC);
        switchTheme();
        assertEquals(R.style.WhiteTheme, ThemeUtils.THEME);
        assertEquals(View.GONE, activity.findViewById(R.id.bookshelf).getVisibility());
    }

    @Test
    public void stylusOnlyKeepsFingersFromWritingAndIsKept() throws Exception {
        activity = AppDriver.start(null);
        AppDriver.click(activity, R.id.stylus_only_switch);
        draw(MotionEvent.TOOL_TYPE_FINGER);
        // A finger gesture adds nothing while the stylus-only switch is on, and the same line
        // drawn by a stylus adds one item.
        assertEquals(0, items().size());
        draw(MotionEvent.TOOL_TYPE_STYLUS);
        assertEquals(1, items().size());
        AppDriver.stop();
        activity = AppDriver.start(null);
        assertTrue(activity.getSettingService().isStylusOnly());
        assertTrue(((Switch) activity.findViewById(R.id.stylus_only_switch)).isChecked());
    }

    @Test
    public void theWritingPadWritesScaledIntoItsWindow() throws Exception {
        activity = AppDriver.start(null);
        AppDriver.click(activity, R.id.toggle_writing_pad_container);
        View pad = activity.findViewById(R.id.page_writing_pad);
        View window = activity.findViewById(R.id.page_writing_window);
        // The first pad stroke spans x 100 to 500 across the pad's vertical middle, placing a
        // reference point before the window moves.
        AppDriver.drag(pad, 100, pad.getHeight() / 2f, 300, pad.getHeight() / 2f, 500, pad.getHeight() / 2f);
        // Dragging the window from (20, 20) to (120, 60) shifts it by 100 across and 40 down.
        AppDriver.drag(window, 20, 20, 120, 60);
        AppDriver.drag(pad, 100, pad.getHeight() / 2f, 500, pad.getHeight() / 2f);
        assertEquals(2, items().size());
        for (Point point : ((Stroke) items().get(1)).getPoints()) {
            assertTrue(point + " in the window", point.x() >= window.getX() && point.x() <= window.getX() + window.getWidth()
                    && point.y() >= window.getY() && point.y() <= window.getY() + window.getHeight());
        }
        Point first = ((Stroke) items().get(0)).getPoints().get(0), moved = ((Stroke) items().get(1)).getPoints().get(0);
        // The same pad gesture lands 100 further right and 40 further down, matching the window's
        // shift, within 2.
        assertEquals(100, moved.x() - first.x(), 2);
        assertEquals(40, moved.y() - first.y(), 2);
        // A zero-width window would make the containment check above a single vertical line.
        assertFalse(window.getWidth() == 0);
    }
}
