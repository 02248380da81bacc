/*
 * Moves books and backups out to external storage and back in through the activity's services and
 * the settings panel, checking the files written and the messages shown. The single test is one
 * sequence: each step depends on the books, strokes, exports and backups left by the steps before
 * it. The helpers read the activity field and select books on the shelf, so calling them changes
 * which book is active.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualalor.android.note.activity.MainActivity;

import java.io.File;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import valrovex.library.Book;

/** Books export and import into their libraries, backups restore everything, and a book is shared as a zip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class ExportTest {
    MainActivity activity;

    /** Opens the book on the shelf and draws a stroke on it. */
    void stroke(String key) {
        // Adds the shelf book if it is missing, selects it and draws one horizontal pen stroke, so
        // each call adds one item.
        if (!activity.getBookShelfService().bookExist(key)) activity.getBookShelfService().bookAdd(key);
        activity.getBookShelfService().bookSelect(key);
        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(activity.findViewById(R.id.page_container), 100, 150, 300, 150);
    }

    /**
     * Selecting the book is a side effect, so later checks of the active book must account for the
     * last book counted.
     */
    int strokes(String key) throws Exception {
        if (!activity.getBookShelfService().bookExist(key)) activity.getBookShelfService().bookAdd(key);
        activity.getBookShelfService().bookSelect(key);
        return AppDriver.core().activePage().getSketch().getItems().size();
    }

    /**
     * Clicks the first row whose label equals the name, or none if no row matches. Every row must
     * be laid out, since an unbound position has no holder.
     */
    void pickInList(int list, String name) {
        RecyclerView view = activity.findViewById(list);
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            View item = view.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) item.findViewById(R.id.label)).getText())) {
                item.performClick();
                break;
            }
        }
        AppDriver.idle();
    }

    String message(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void booksAndBackupsGoOutAndComeBack() throws Exception {
        activity = AppDriver.start(null);
        // Sets up the Work library with two books, then gives each of three books one stroke.
        activity.getLibraryService().libraryAdd("", "Work");
        activity.getLibraryService().bookAdd("Work/", "Diary.mnote");
        activity.getLibraryService().bookAdd("Work/", "Plan.mnote");
        stroke("New Book.mnote");
        stroke("Work/Diary.mnote");
        stroke("Work/Plan.mnote");

        AppDriver.click(activity, R.id.book_action_library);
        View diary = LibraryTest.find(activity.findViewById(R.id.item_library_layout), R.id.book_name_textView, "Diary");
        while (diary.getTag() == null) diary = (View) diary.getParent();
        diary.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppDriver.click(activity, R.id.export);
        File exports = new File(AppDriver.core().externalBookRoot());
        // Export writes the selected book as Diary.zip into the external book root.
        assertTrue(new File(exports, "Diary.zip").isFile());

        // a fresh storage, with only the exported book beside it
        AppDriver.stop();
        // Deleting this Documents folder before the restart gives empty storage while the export
        // root keeps Diary.zip.
        FileUtils.deleteDirectory(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Suite"));
        activity = AppDriver.start(null);
        assertNull(AppDriver.core().getLibraryService().bookFind("Work/Diary.mnote"));
        // Inbox is made the active book here, so the import can be shown to leave it active.
        activity.getLibraryService().bookAdd("", "Inbox.mnote");
        strokes("Inbox.mnote");
        // A file with a zip name but no zip content must fail to import with the error message.
        FileUtils.writeStringToFile(new File(exports, "Broken.zip"), "not a zip", "UTF-8");
        AppDriver.click(activity, R.id.top_action_sliding);
        AppDriver.click(activity, R.id.top_left_setting);
        AppDriver.click(activity, R.id.refresh_imported_book_button);
        pickInList(R.id.imported_book_list, "Broken");
        AppDriver.click(activity, R.id.import_book_button);
        assertEquals("Action can't be completed", message(R.id.non_success_textview));
        pickInList(R.id.imported_book_list, "Diary");
        AppDriver.click(activity, R.id.import_book_button);
        assertEquals("Book has been imported to its library", message(R.id.success_textview));
        assertEquals("Inbox.mnote", activity.getBookShelfService().bookKey());
        Book imported = AppDriver.core().getLibraryService().bookFind("Work/Diary.mnote");
        assertNotNull(imported);
        // The import puts the book back into the Work library and keeps its one stroke.
        assertEquals("Work", imported.getLibrary().getName());
        assertEquals(1, strokes("Work/Diary.mnote"));
        AppDriver.click(activity, R.id.import_book_button);
        // Importing the same book again is refused because the name already exists.
        assertEquals("A book with the same name already exists", message(R.id.non_success_textview));

        // a backup, then changes, then the backup restored
        activity.getToolOptionService().strokeSize(2);
        ((EditText) activity.findViewById(R.id.backup_name_edittext)).setText("Monday");
        // Exports a backup named Monday while the stroke size is 2 and Diary, with one stroke, is
        // the active book.
        AppDriver.click(activity, R.id.export_button);
        assertEquals("Backup has been exported To Documents/Master Note/Backup", message(R.id.success_textview));
        // Changes made after the backup: Diary gets a second stroke, a Temp library is added,
        // stroke size becomes 6, and another book is selected.
        stroke("Work/Diary.mnote");
        activity.getLibraryService().libraryAdd("", "Temp");
        activity.getToolOptionService().strokeSize(6);
        activity.getBookShelfService().bookSelect("New Book.mnote");
        AppDriver.click(activity, R.id.refresh_imported_backup_button);
        pickInList(R.id.imported_backup_list, "Monday");
        AppDriver.click(activity, R.id.import_backup_button);
        // Restoring asks for confirmation; pressing ok in that layout runs the restore.
        activity.findViewById(R.id.sure_selected_backup_import_layout).findViewById(R.id.ok_remove_selected_item_button).performClick();
        AppDriver.idle();
        // The restore brings back the stroke size, the library list without Temp, the active book,
        // three shelf books and Diary's single stroke.
        assertEquals(2, activity.getToolOptionService().getStrokeSize());
        assertNull(AppDriver.core().getLibraryService().libraryFind("Temp/"));
        assertEquals("Work/Diary.mnote", activity.getBookShelfService().bookKey());
        assertEquals(3, activity.getBookShelfService().bookSize());
        assertEquals(1, strokes("Work/Diary.mnote"));
        // No Data folder may be left behind in the backup directory after the restore.
        assertTrue(!new File(AppDriver.core().noteBackup(), "Data").exists());

        AppDriver.click(activity, R.id.book_action_share);
        // Sharing starts a chooser, and the wrapped share intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", share.getType());
        try (ZipFile zip = new ZipFile(new File(AppDriver.core().externalShareRoot(), "Diary.zip"))) {
            // The shared zip holds the book as a Diary.mnote folder that contains content.txt.
            assertNotNull(zip.getEntry("Diary.mnote/content.txt"));
        }
    }
}
