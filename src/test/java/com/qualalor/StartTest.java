/*
 * Checks first start and restart through AppDriver: the first start makes the default "New Book"
 * with one ruled page, writes the shelf, preference, book and background files under
 * Documents/Suite/Note/Data, and selects the stroke tool. A tool change is then made so the second
 * start can show that the choice was stored. A phone-sized test starts with false as
 * AppDriver.start's second argument and checks a book and a laid-out page still appear.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.qualalor.android.note.activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import calbetix.enums.ToolEnum;
import calbetix.view.BookView;

/** The app starts from its launcher on its default book, and a second start opens what the first left. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class StartTest {

    @Test
    public void firstStartMakesTheDefaultBookAndASecondStartOpensItAgain() throws Exception {
        MainActivity activity = AppDriver.start(null);
        BookView[] shelf = activity.getBookShelfService().bookViews();
        assertEquals(1, shelf.length);
        assertEquals("New Book", shelf[0].getName());
        assertTrue(shelf[0].isSelected());
        assertEquals(0, activity.getBookShelfService().pageNumber());
        assertEquals(1, activity.getBookShelfService().pageCount());
        assertEquals(ToolEnum.STROKE_TOOL.getId(), activity.getPageService().toolType());
        File data = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Suite/Note/Data");
        // Both the shelf file and the preference file must exist, in the same Data folder.
        assertTrue(new File(data, "mshelf.txt").isFile() && new File(data, "mpref.txt").isFile());
        assertTrue(new File(data, "Library/New Book.mnote/content.txt").isFile());
        assertTrue(new File(data, "Image/bkg-builtin-0-nonFormat.png").isFile());
        // the ruled page: dark rule lines across it
        Bitmap page = AppDriver.pixels(activity.findViewById(R.id.page));
        int dark = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            // Reads one column down the middle of the page; a pixel with red below 220 is a rule
            // line, and more than 5 such rows out of the page height show ruling was drawn.
            if (Color.red(page.getPixel(page.getWidth() / 2, y)) < 220) dark++;
        }
        assertTrue("rule lines", dark > 5);

        // Changing the tool before the restart shows the tool choice is saved, since the first
        // start selected the stroke tool.
        activity.getPageService().changeTool(ToolEnum.SHAPE_LINE_TOOL.getId());
        AppDriver.stop();
        activity = AppDriver.start(null);
        assertEquals("New Book", activity.getBookShelfService().bookViews()[0].getName());
        assertEquals(1, activity.getBookShelfService().pageCount());
        assertEquals(ToolEnum.SHAPE_LINE_TOOL.getId(), activity.getPageService().toolType());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-normal-port-xhdpi")
    public void startsOnAPhoneBeforeStoragePermissionIsGranted() throws Exception {
        MainActivity activity = AppDriver.start(null, false);
        assertEquals("New Book", activity.getBookShelfService().bookViews()[0].getName());
        // A width above zero shows the page was laid out on the portrait phone screen.
        assertTrue(activity.findViewById(R.id.page).getWidth() > 0);
    }
}
