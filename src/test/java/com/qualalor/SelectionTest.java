/*
 * Drives a lasso selection through copy, cut, paste, delete, share, move and snapshot on one page,
 * checking after each step how many Stroke items the active page holds. The page starts with two
 * pen strokes, near y 150 and y 400, plus a square, so strokes() and the total item count differ
 * by one. lassoRoundFirstStroke and pasteAt assert that their menu appears, so a selection or
 * paste spot that misses makes the test fail there. A restart at the end shows both books kept
 * their edited contents.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.qualalor.android.note.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import calbetix.enums.ToolShapeEnum;
import valrovex.element.Stroke;

/** A selection is made with a lasso and copied, cut, pasted, deleted, shared and put into another book. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class SelectionTest {
    MainActivity activity;
    View page;

    int strokes() {
        int n = 0;
        // Counts only Stroke items, so the square drawn with the square tool is left out.
        for (Object item : AppDriver.core().activePage().getSketch().getItems()) if (item instanceof Stroke) n++;
        return n;
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void lassoRoundFirstStroke() {
        // The closed path spans x 80..320 and y 80..200, enclosing the first stroke, which runs x
        // 100..300 and y 120..150, and nothing else.
        AppDriver.drag(page, 80, 80, 320, 80, 320, 200, 80, 200, 80, 90);
        assertTrue(shown(R.id.selection_menu_container));
    }

    void pasteAt(float x, float y) {
        // A single-point drag on empty page with something copied brings up the paste menu.
        AppDriver.drag(page, x, y);
        assertTrue(shown(R.id.paste_menu_container));
        AppDriver.click(activity, R.id.paste_menu_paste_button);
    }

    @Test
    public void selectionActionsChangeThePageAndAreSaved() throws Exception {
        activity = AppDriver.start(null);
        page = activity.findViewById(R.id.page_container);
        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(page, 100, 150, 200, 120, 300, 150);
        AppDriver.drag(page, 100, 400, 200, 420, 300, 400);
        AppDriver.click(activity, R.id.tablet_tool_square_container);
        AppDriver.drag(page, 600, 150, 800, 300);
        AppDriver.click(activity, R.id.tablet_tool_select_container);
        activity.getToolOptionService().selectionToolShape(ToolShapeEnum.TOOL_SHAPE_LASSO.getId());

        lassoRoundFirstStroke();
        AppDriver.click(activity, R.id.action_menu_copy_button);
        pasteAt(500, 550);
        // Copy leaves the original, so pasting adds a third stroke.
        assertEquals(3, strokes());

        lassoRoundFirstStroke();
        AppDriver.click(activity, R.id.action_menu_cut_button);
        // The same lasso still encloses only the original first stroke, since the copy went to
        // (500, 550); cutting takes it off the page.
        assertEquals(2, strokes());
        pasteAt(100, 600);
        assertEquals(3, strokes());

        AppDriver.drag(page, 80, 580, 320, 580, 320, 700, 80, 700, 80, 590);
        AppDriver.click(activity, R.id.action_menu_delete_button);
        assertEquals(2, strokes());
        // Three items remain: two strokes plus the square.
        assertEquals(3, AppDriver.core().activePage().getSketch().getItems().size());

        AppDriver.drag(page, 80, 380, 320, 380, 320, 450, 80, 450, 80, 390);
        AppDriver.click(activity, R.id.action_menu_share_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        File[] shared = new File(AppDriver.core().externalShareRoot()).listFiles();
        Bitmap png = BitmapFactory.decodeFile(shared[0].getPath());
        // The chooser wraps an ACTION_SEND intent, and the picture written to the share folder
        // holds the black ink of the stroke near y 400.
        assertTrue(AppDriver.count(png, Color.BLACK) > 50);

        AppDriver.drag(page, 80, 380, 320, 380, 320, 450, 80, 450, 80, 390);
        Stroke moved = (Stroke) AppDriver.core().selectionTool().getSelection().get(0);
        AppDriver.drag(page, 200, 410, 250, 410, 300, 410);
        // Dragging the selection from x 200 to 300 moves it by 100, so the stroke's first point
        // goes from x 100 to 200, within 6.
        assertEquals(200, moved.getPoints().get(0).x(), 6);
        assertTrue(shown(R.id.selection_menu_container));

        activity.getLibraryService().bookAdd("", "Second.mnote");
        activity.getBookShelfService().bookAdd("Second.mnote");
        AppDriver.drag(page, 180, 380, 420, 380, 420, 450, 180, 450, 180, 390);
        AppDriver.click(activity, R.id.action_menu_snapshot_button);
        // Index 1 is Second.mnote, the book just added after "New Book"; pasting there makes it
        // the active book.
        activity.getSnapshotHelper().selectBook(1);
        activity.getSnapshotHelper().selectPage(0);
        pasteAt(400, 300);
        assertEquals("Second.mnote", AppDriver.core().activeBook().getName());
        assertEquals(1, strokes());

        AppDriver.stop();
        activity = AppDriver.start(null);
        assertEquals(1, strokes());
        activity.getBookShelfService().bookSelect("New Book.mnote");
        // After the restart the last active book is still Second; New Book kept the moved stroke,
        // the pasted one and the square.
        assertEquals(2, strokes());
        assertEquals(3, AppDriver.core().activePage().getSketch().getItems().size());
    }
}
