/*
 * Draws a stroke, adds a page, then opens the page drawer to work with the thumbnails. Pages are
 * duplicated, moved down and up, and deleted, and each step is checked against the active book's
 * page list, the items on each page, and the "n of m" page counter. A restart then checks that the
 * page list and items were kept. The expected counts and indexes depend on the earlier steps, so
 * the order of the steps matters.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualalor.android.note.activity.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import valrovex.library.Book;
import valrovex.library.Page;
import valrovex.sketch.Sketch;

/** Pages are added, duplicated, moved, deleted and opened from their thumbnails, which show them, and are kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class PagesTest {
    /** A pen stroke as thin as a thumbnail draws it. */
    static final int LIGHT_BLUE = Color.rgb(170, 170, 255);
    /**
     * Assigned from AppDriver.start at the start and again after the restart.
     */
    MainActivity activity;

    /**
     * Reads the counter as text such as "2 of 3".
     */
    String shown() {
        return ((TextView) activity.findViewById(R.id.current_page_number)).getText() + " of "
                + ((TextView) activity.findViewById(R.id.last_page_number)).getText();
    }

    List<Page> pages() {
        return AppDriver.core().activeBook().getPages();
    }

    /**
     * Counts the items in one page's sketch, by index in the book.
     */
    int items(int page) {
        return pages().get(page).getSketch().getItems().size();
    }

    View thumbnail(int position) {
        RecyclerView list = activity.findViewById(R.id.left_page_list);
        // Works only for positions the list has laid out, so the drawer must be open and idle
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pagesAreAddedDuplicatedMovedDeletedOpenedAndKept() throws Exception {
        activity = AppDriver.start(null);
        activity.getToolOptionService().strokeColor("#0000ff");
        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(activity.findViewById(R.id.page_container), 100, 150, 300, 150);
        AppDriver.click(activity, R.id.next_add_page);
        // Adding a page opens it, so the counter moves to the new last page.
        assertEquals("2 of 2", shown());

        AppDriver.click(activity, R.id.top_action_sliding);
        // Advances the main looper by a second of clock time so the drawer opens and its
        // thumbnails draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only the first thumbnail shows the stroke; the new second page stays blank.
        assertTrue(AppDriver.count(AppDriver.pixels(thumbnail(0).findViewById(R.id.pageView)), LIGHT_BLUE) > 0);
        assertEquals(0, AppDriver.count(AppDriver.pixels(thumbnail(1).findViewById(R.id.pageView)), LIGHT_BLUE));
        thumbnail(0).performClick();
        assertEquals("1 of 2", shown());

        // Duplicating page 1 inserts the copy right after it and opens the copy, giving item
        // counts 1, 1, 0 and "2 of 3".
        AppDriver.click(activity, R.id.left_page_duplicate);
        assertEquals(3, pages().size());
        assertEquals(1, items(0));
        assertEquals(1, items(1));
        assertEquals(0, items(2));
        assertEquals("2 of 3", shown());
        Sketch sketch = AppDriver.core().activePage().getSketch();
        // Both clone and duplicate keep the same background object, not a copy.
        assertSame(sketch.getBackground(), ((Sketch) sketch.clone()).getBackground());
        assertSame(sketch.getBackground(), sketch.duplicate().getBackground());
        // Builds a book named "Math" and closes it straight away; the test only needs this not to
        // throw.
        new Book("Math").close();

        Page active = AppDriver.core().activePage();
        // Moving down swaps the active copy with the blank page, so the copy is at index 2 and the
        // blank page at 1.
        AppDriver.click(activity, R.id.left_page_down);
        assertSame(active, pages().get(2));
        assertEquals(0, items(1));
        AppDriver.click(activity, R.id.left_page_up);
        assertSame(active, pages().get(1));

        AppDriver.click(activity, R.id.left_page_delete);
        // The page view draws again, as the screen does when asked, to show the page left in its place.
        View page = activity.findViewById(R.id.page);
        // Clears the flag first, so the check below sees only the redraw caused by the delete.
        shadowOf(page).clearWasInvalidated();
        activity.findViewById(R.id.selected_page_remove_layout).findViewById(R.id.ok_remove_selected_item_button).performClick();
        assertTrue(shadowOf(page).wasInvalidated());
        assertEquals(2, pages().size());
        assertEquals("1 of 2", shown());
        // Deleting the page at index 1 leaves the page at index 0 active.
        assertEquals(0, AppDriver.core().activePage().getIndex());

        AppDriver.stop();
        activity = AppDriver.start(null);
        // The two remaining pages and their item counts, 1 and 0, survive the restart.
        assertEquals(2, pages().size());
        assertEquals(1, items(0));
        assertEquals(0, items(1));
    }
}
