/*
 * Drives the running app with taps and drags and checks the active page's item count after each
 * undo, redo and erase, then again after the app is stopped and started.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.qualalor.android.note.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Undo takes back the page's last changes and redo applies them again, until a new change. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class UndoTest {

    static int items() {
        return AppDriver.core().activePage().getSketch().getItems().size();
    }

    @Test
    public void undoAndRedoFollowTheChanges() throws Exception {
        MainActivity activity = AppDriver.start(null);
        View page = activity.findViewById(R.id.page_container);
        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(page, 100, 100, 200, 100);
        AppDriver.drag(page, 100, 200, 200, 200);
        AppDriver.drag(page, 100, 300, 200, 300);
        AppDriver.click(activity, R.id.undo_container);
        // Two undos, one from each button, leave only the first stroke.
        AppDriver.click(activity, R.id.quick_page_undo);
        assertEquals(1, items());
        AppDriver.click(activity, R.id.redo_container);
        assertEquals(2, items());
        // A new stroke after a redo ends the redo run, so the quick redo that follows leaves the
        // strokes at heights 100, 200 and 400.
        AppDriver.drag(page, 100, 400, 200, 400);
        AppDriver.click(activity, R.id.quick_page_redo);
        assertEquals(3, items());

        AppDriver.click(activity, R.id.tablet_tool_erase_container);
        // The vertical drag at x 150 crosses each remaining stroke, since all of them run from x
        // 100 to 200.
        AppDriver.drag(page, 150, 50, 150, 450);
        assertEquals(0, items());
        AppDriver.click(activity, R.id.undo_container);
        assertEquals(3, items());

        AppDriver.stop();
        AppDriver.start(null);
        assertEquals(3, items());
    }
}
