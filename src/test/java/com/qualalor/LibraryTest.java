/*
 * Runs one long scenario through the library panel, its popups and the bookshelf of MainActivity,
 * using clicks, touches and drags. Each step is checked against the views and against the folders
 * under the note library, and a restart then checks what was kept. find walks the view tree for a
 * TextView with a given id and text. row climbs from that match to its tagged row, and name fills
 * the latest popup and confirms it. Later steps depend on the books and libraries made by earlier
 * ones, so the order of the steps matters.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualalor.android.note.activity.MainActivity;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import calbetix.view.BookView;

/** Libraries and books are added, renamed, duplicated, moved, shelved, selected and removed, and kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class LibraryTest {
    /**
     * Set from AppDriver.start at the start and again after the restart; every helper looks views
     * up through it.
     */
    MainActivity activity;

    /** The row in the library panel whose name view shows the text. */
    View row(int nameId, String name) {
        // Searches only the library panel, so a same-named book on the shelf is not matched.
        View found = find(activity.findViewById(R.id.item_library_layout), nameId, name);
        assertNotNull(name, found);
        while (found.getTag() == null || found.getId() == nameId) found = (View) found.getParent();
        return found;
    }

    /**
     * Searches depth-first, parent before children, and returns the first match or null. Any view
     * carrying the id is cast to TextView.
     */
    static View find(View view, int id, String text) {
        if (view.getId() == id && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    View popup() {
        // Each call fetches the latest popup again, so after a confirm it returns whichever popup
        // is newest.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types the name into the latest popup and confirms it. */
    void name(String name, int ok) {
        // The add-book popup's field is book_name_edittext, and every other name popup uses
        // name_edittext. The confirm button passed in decides which one is used.
        int field = ok == R.id.exit_add_book_popup_button ? R.id.book_name_edittext : R.id.name_edittext;
        ((EditText) popup().findViewById(field)).setText(name);
        popup().findViewById(ok).performClick();
        AppDriver.idle();
    }

    void tapBook(String name) {
        View book = row(R.id.book_name_textView, name);
        // Sends only an ACTION_DOWN at (1, 1). This press is what selects the book before the
        // duplicate, rename or move steps that follow.
        book.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    String[] shelf() {
        // Names come back in shelf order, which the assertions compare as a string such as "[New
        // Book, Diary]".
        BookView[] books = activity.getBookShelfService().bookViews();
        String[] names = new String[books.length];
        for (int i = 0; i < names.length; i++) names[i] = books[i].getName();
        return names;
    }

    void selectOnShelf(int position) {
        RecyclerView list = activity.findViewById(R.id.left_book_list);
        // Showing the bookshelf lays out the list, so the view holder at the position exists
        // before it is clicked.
        activity.getBookshelfHelper().show();
        AppDriver.idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idle();
    }

    @Test
    public void librariesAndBooksAreManagedThroughTheViewsAndKept() throws Exception {
        activity = AppDriver.start(null);
        // A blue stroke on New Book gives the copy content to check, and later gives the page
        // pixels to count.
        activity.getToolOptionService().strokeColor("#0000ff");
        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(activity.findViewById(R.id.page_container), 100, 150, 300, 150);
        AppDriver.click(activity, R.id.book_action_library);
        tapBook("New Book");
        AppDriver.click(activity, R.id.duplicate);
        name("Copy", R.id.exit_name_popup_button);
        // The copy's content.txt must hold a line starting with "S ", since the original had one
        // stroke drawn.
        assertTrue(FileUtils.readFileToString(new File(AppDriver.core().noteLibrary(), "Copy.mnote/content.txt"), "UTF-8").contains("\nS "));
        View a = row(R.id.book_name_textView, "New Book").findViewById(R.id.book_name_textView);
        View b = row(R.id.book_name_textView, "Copy").findViewById(R.id.book_name_textView);
        int[] at = new int[2], bt = new int[2];
        a.getLocationInWindow(at);
        b.getLocationInWindow(bt);
        // The gap between the two names' left edges must exceed the left name's width. For
        // example, edges at 100 and 260 with width 140 give 160 > 140, so the names do not
        // overlap.
        assertTrue("the names read apart", Math.abs(at[0] - bt[0]) > (at[0] < bt[0] ? a : b).getWidth());
        AppDriver.click(activity, R.id.add_library);
        name("Work", R.id.exit_name_popup_button);
        row(R.id.library_name, "Work").findViewById(R.id.add_book).performClick();
        name("Diary", R.id.exit_add_book_popup_button);
        assertNotNull(row(R.id.book_name_textView, "Diary"));
        row(R.id.library_name, "General").findViewById(R.id.add_book).performClick();
        name("a/b", R.id.exit_add_book_popup_button);
        // A slash is refused with this warning, and the popup stays open, so the next name goes
        // into the same popup.
        assertEquals("You can not use '/' for names", ((TextView) popup().findViewById(R.id.message_box_warning_textview)).getText());
        name("New Book", R.id.exit_add_book_popup_button);
        assertEquals("A note with the same name already exists", ((TextView) popup().findViewById(R.id.message_box_warning_textview)).getText());
        // The duplicate name is refused too, so the popup is cancelled rather than left open.
        popup().findViewById(R.id.cancel_add_book_popup_button).performClick();

        // Diary goes on the shelf, is selected and gets a stroke, then leaves the shelf again.
        AppDriver.dragTo(row(R.id.book_name_textView, "Diary"), activity.findViewById(R.id.book_shelf), true);
        // Dropping Diary on the shelf appends it after New Book.
        assertEquals("[New Book, Diary]", java.util.Arrays.toString(shelf()));
        selectOnShelf(1);
        // A book's key is its path under the note library, with its library folder first.
        assertEquals("Work/Diary.mnote", activity.getBookShelfService().bookKey());
        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(activity.findViewById(R.id.page_container), 100, 150, 300, 150);
        selectOnShelf(0);
        AppDriver.click(activity, R.id.book_action_library);
        View onShelf = find(activity.findViewById(R.id.book_shelf), R.id.bookshelf_name_textView, "Diary");
        // Dragging the shelf entry out onto shelf_layout removes it from the shelf.
        AppDriver.dragTo((View) onShelf.getParent(), activity.findViewById(R.id.shelf_layout), false);
        assertEquals(1, shelf().length);

        tapBook("Diary");
        AppDriver.click(activity, R.id.rename);
        name("Journal", R.id.exit_name_popup_button);
        tapBook("Journal");
        AppDriver.click(activity, R.id.duplicate);
        name("Journal 2", R.id.exit_name_popup_button);
        assertNotNull(row(R.id.book_name_textView, "Journal 2"));
        // Moving Journal into General moves its folder to the top of the note library and out of
        // Work.
        AppDriver.dragTo(row(R.id.book_name_textView, "Journal"), row(R.id.library_name, "General").findViewById(R.id.book_list), true);
        assertTrue(new File(AppDriver.core().noteLibrary(), "Journal.mnote/content.txt").isFile());
        assertTrue(!new File(AppDriver.core().noteLibrary(), "Work/Journal.mnote").exists());

        AppDriver.dragTo(row(R.id.book_name_textView, "Journal"), activity.findViewById(R.id.book_shelf), true);
        selectOnShelf(1);
        assertEquals("Journal.mnote", activity.getBookShelfService().bookKey());
        // More than 50 blue pixels show that Journal kept the stroke drawn while it was Diary.
        assertTrue(AppDriver.count(AppDriver.pixels(activity.findViewById(R.id.page)), Color.BLUE) > 50);
        selectOnShelf(0);
        assertEquals("New Book.mnote", activity.getBookShelfService().bookKey());
        AppDriver.click(activity, R.id.book_action_save);
        assertEquals("Book Saved Successfully", ((TextView) activity.findViewById(R.id.book_action_text)).getText());

        AppDriver.click(activity, R.id.book_action_library);
        AppDriver.click(activity, R.id.add_library);
        name("Old", R.id.exit_name_popup_button);
        row(R.id.library_name, "Old").findViewById(R.id.add_book).performClick();
        name("Notes", R.id.exit_add_book_popup_button);
        row(R.id.library_name, "Old").findViewById(R.id.library_name).performClick();
        AppDriver.click(activity, R.id.remove);
        // Removing a library needs the confirm button in its remove layout; the library's folder
        // is then deleted too.
        activity.findViewById(R.id.selected_library_remove_layout).findViewById(R.id.ok_remove_selected_item_button).performClick();
        AppDriver.idle();
        assertNull(find(activity.findViewById(R.id.item_library_layout), R.id.library_name, "Old"));
        assertTrue(!new File(AppDriver.core().noteLibrary(), "Old").exists());

        AppDriver.stop();
        activity = AppDriver.start(null);
        // The shelf order and contents persist across the restart.
        assertEquals("[New Book, Journal]", java.util.Arrays.toString(shelf()));
        AppDriver.click(activity, R.id.book_action_library);
        assertNotNull(row(R.id.book_name_textView, "Journal 2"));
        assertNotNull(row(R.id.book_name_textView, "Journal"));
        assertNull(find(activity.findViewById(R.id.item_library_layout), R.id.library_name, "Old"));

        // A renamed library's add button and books go by its new name.
        AppDriver.click(activity, R.id.top_action_sliding);
        // The drawer slides open as its frames are drawn, which here only drawing the window does.
        for (int i = 0; i < 20; i++) {
            AppDriver.idle();
            AppDriver.pixels(activity.getWindow().getDecorView());
        }
        // Closes the library tip so the touches that follow reach the rows.
        AppDriver.touch(activity.findViewById(R.id.exit_library_tip));
        AppDriver.touch(row(R.id.library_name, "Work").findViewById(R.id.library_name));
        AppDriver.touch(activity.findViewById(R.id.rename));
        name("Job", R.id.exit_name_popup_button);
        AppDriver.touch(row(R.id.library_name, "Job").findViewById(R.id.add_book));
        name("Plan", R.id.exit_add_book_popup_button);
        // The new book lands under the renamed folder, Job.
        assertTrue(new File(AppDriver.core().noteLibrary(), "Job/Plan.mnote/content.txt").isFile());
        tapBook("Journal 2");
        AppDriver.touch(activity.findViewById(R.id.rename));
        name("Journal 3", R.id.exit_name_popup_button);
        // Renaming a book inside the renamed library also goes by the new folder name.
        assertTrue(new File(AppDriver.core().noteLibrary(), "Job/Journal 3.mnote/content.txt").isFile());
    }
}
