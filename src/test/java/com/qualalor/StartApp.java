/*
 * Starts the app with AppDriver over a chosen storage folder, prints each book on the shelf and
 * the open page, then opens the drawer and writes a PNG of the whole window. The pixels are taken
 * after one second of main-looper time so the drawer opened by the tap has had its work run.
 */
package com.qualalor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.qualalor.android.note.activity.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import calbetix.view.BookView;

/**
 * Starts the app on a tablet-sized screen over the storage folder given as -Dstorage, prints the
 * shelf, opens the drawer and saves a picture of the main window as -Dshot (the README's start
 * command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Without -Dstorage the app runs over target/storage.
        MainActivity activity = AppDriver.start(System.getProperty("storage", "target/storage"));
        System.out.println("Shelf:");
        for (BookView book : activity.getBookShelfService().bookViews()) {
            // The selected book is marked with " * ", the others are padded to line up.
            System.out.println((book.isSelected() ? " * " : "   ") + book.getName() + "  (" + book.getKey() + ")");
        }
        // pageNumber counts from zero, so one is added for the printed page.
        System.out.println("Page " + (activity.getBookShelfService().pageNumber() + 1) + " of "
                + activity.getBookShelfService().pageCount());
        AppDriver.click(activity, R.id.top_action_sliding);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap shot = AppDriver.pixels(activity.getWindow().getDecorView());
        String file = System.getProperty("shot", "target/main-window.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the file.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main window: " + file);
        AppDriver.stop();
    }
}
