/*
 * Drives MainActivity through AppDriver on a large landscape tablet configuration with native
 * graphics, so the page's real pixels can be read back. Each picture is written as a solid-colour
 * bitmap and handed to the activity as the answer to the intent it started for a result. The
 * result is then checked both as an item of the active page's sketch and as pixels of the page
 * view. One test restarts the app to check that an inserted and moved picture persists. Another
 * buys the feeding and PDF products through BillingTestAccess, and the last leaves them unbought.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.android.billingclient.api.BillingTestAccess;
import com.qualalor.android.note.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import mbase.enums.ToolType;
import valrovex.common.Item;
import valrovex.element.Image;

/** Photos and gallery pictures go on the page, and areas of the feeding panel's sources go on it or are shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class ImagesTest {
    /**
     * Set by each test from AppDriver.start, and read by answer, at and the capture helpers, so it
     * must be assigned before any of them runs.
     */
    MainActivity activity;

    /**
     * Runs after every test so that purchases made in one test do not unlock the feeding panel in
     * another; the unpaid-offer test depends on nothing being bought.
     */
    @After
    public void unpaid() {
        BillingTestAccess.reset();
    }

    /**
     * Writes an 80x60 picture of one colour at quality 100 and returns the same file so it can be
     * passed inline. Its centre is (40, 30) from the image start, which is where the tests sample.
     */
    static File picture(File file, int color, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Creates the folder first so the write also works for targets such as the camera's photo
        // file, whose folder the test never made.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG stays lossy even at quality 100, which is why the red photo's check masks the
            // low bits of each channel.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /** Answers the activity that the app started for a result, as the user's choice in it. */
    void answer(Intent data) {
        // Delivers RESULT_OK and the given data to the latest intent started for a result, so it
        // must come after the click that opened the chooser or camera. The idle call then runs the
        // queued main-thread work, so the insert is done before the test asserts.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        AppDriver.idle();
    }

    /**
     * The tests read index 0 as the first picture inserted and the last index as the newest
     * capture.
     */
    List<Item> items() {
        return AppDriver.core().activePage().getSketch().getItems();
    }

    /**
     * Renders the whole page view to a bitmap, then returns one ARGB pixel at view coordinates.
     */
    int at(int x, int y) {
        return AppDriver.pixels(activity.findViewById(R.id.page)).getPixel(x, y);
    }

    @Test
    public void galleryAndCameraPicturesGoOnThePageAndAreKept() throws Exception {
        activity = AppDriver.start(null);
        // A picked file that is no picture inserts nothing, and the next pick still works.
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // A text file handed to the gallery pick cannot be decoded as a picture.
        Files.write(text.toPath(), "no picture".getBytes());
        AppDriver.click(activity, R.id.gallery_container);
        answer(new Intent().setData(Uri.fromFile(text)));
        assertEquals(0, items().size());
        File green = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "green.png"), Color.GREEN, Bitmap.CompressFormat.PNG);
        AppDriver.click(activity, R.id.gallery_container);
        answer(new Intent().setData(Uri.fromFile(green)));
        Image image = (Image) items().get(0);
        // After an insert the single selection tool is active, which is what lets the drag below
        // move the picture.
        assertEquals(ToolType.SINGLE_SELECTION_TOOL, AppDriver.core().getActiveToolType());
        // Adding +40 and +30 samples the centre of the 80x60 picture.
        assertEquals(Color.GREEN, at((int) image.getStart().x() + 40, (int) image.getStart().y() + 30));
        float x = image.getStart().x();
        // Drags along y=330 from 40 px inside the picture's left edge, through x+140, to x+240.
        // That is a 200 px move, checked below within 8 px.
        AppDriver.drag(activity.findViewById(R.id.page_container), x + 40, 330, x + 140, 330, x + 240, 330);
        assertEquals(x + 200, image.getStart().x(), 8);

        // The camera click records the intent first. The test then writes the photo into the file
        // the page helper named, and answers with null data because the picture arrives in that
        // file, not in the result.
        AppDriver.click(activity, R.id.camera_container);
        picture(activity.getPageHelper().getPhotoFile(), Color.RED, Bitmap.CompressFormat.JPEG);
        answer(null);
        assertEquals(2, items().size());
        Image photo = (Image) items().get(1);
        // OR-ing 0x070707 into both sides sets the low three bits of each channel, so small JPEG
        // shifts still match. For example, 0xFFFF0000 and a decoded 0xFFFD0302 both become
        // 0xFFFF0707.
        assertEquals(Color.RED | 0x070707, at((int) photo.getStart().x() + 40, (int) photo.getStart().y() + 30) | 0x070707);
        // The photo is kept inside the book's own resource folder rather than at the camera's
        // temporary path.
        assertTrue(new File(photo.getPath()).getParent().endsWith("New Book.mnote/Resource/Image"));

        // A stop and start reloads the book from storage, so the checks below see only what was
        // saved.
        AppDriver.stop();
        activity = AppDriver.start(null);
        image = (Image) items().get(0);
        assertEquals(x + 200, image.getStart().x(), 8);
        assertEquals(Color.GREEN, at((int) image.getStart().x() + 40, (int) image.getStart().y() + 30));
    }

    /** Drags a rectangle over the source in snapshot mode and puts that area on the page, touching the window as a finger does. */
    void capture(int source) {
        // Switches the feeding panel to snapshot mode before the rectangle is dragged.
        AppDriver.touch(activity.findViewById(R.id.snapshot_feeding));
        // The rectangle runs from (600, 300) to (700, 360) in the source view's coordinates.
        AppDriver.touch(activity.findViewById(source), 600, 300, 650, 330, 700, 360);
        // The quick action menu's snapshot button puts the selected area on the page as a new
        // image item.
        AppDriver.touch(activity.findViewById(R.id.quick_action_menu_snapshot_button));
    }

    /**
     * Decodes the file of the newest page item, which the capture just appended.
     */
    Bitmap captureInto(int source) {
        capture(source);
        Image image = (Image) items().get(items().size() - 1);
        return BitmapFactory.decodeFile(image.getPath());
    }

    /** Picks a picture of the colour in the feeding panel's gallery source, and waits for Glide to show it. */
    void galleryPicture(int color) throws Exception {
        AppDriver.click(activity, R.id.gallery_feeding_button);
        AppDriver.click(activity, R.id.choose_feeding_file);
        // Answers the file chooser with feed.png in the chosen colour.
        answer(new Intent().setData(Uri.fromFile(picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "feed.png"), color, Bitmap.CompressFormat.PNG))));
        // Glide loads the picture off the main thread
        for (int i = 0; i < 40 && !(((ImageView) activity.findViewById(R.id.photoEditorView)).getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            AppDriver.idle();
        }
    }

    @Test
    public void areasOfTheFeedingSourcesGoOnThePageOrAreShared() throws Exception {
        // Both products are bought before the start so the activity opens with the feeding panel
        // and the PDF source unlocked.
        BillingTestAccess.purchase("qualalor.note.feeding");
        BillingTestAccess.purchase("qualalor.note.pdf");
        PdfTest.samplePdf();
        activity = AppDriver.start(null);
        // With the feeding product bought, the offer that covers the panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.feeding_feature_container).getVisibility());
        AppDriver.click(activity, R.id.quick_web_feeding);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.web_feeding_layout).getVisibility());
        WebView web = activity.findViewById(R.id.web_feeding_view);
        // The web source opens its default start page, and a link passed through its client loads
        // in the same view.
        assertEquals("https://www.google.com", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/");
        assertEquals("https://example.org/", shadowOf(web).getLastLoadedUrl());

        galleryPicture(Color.BLUE);
        Bitmap gallery = captureInto(R.id.gallery_feeding_view);
        // Uses the same 0x070707 mask as the camera photo, since the captured area passes through
        // an image file.
        assertEquals(Color.BLUE | 0x070707, gallery.getPixel(20, 20) | 0x070707);

        AppDriver.click(activity, R.id.quick_web_feeding);
        AppDriver.click(activity, R.id.pdf_feeding_button);
        AppDriver.click(activity, R.id.choose_feeding_file);
        // Picks Sample.pdf from the public Downloads folder as the PDF source's file.
        answer(new Intent().setData(Uri.fromFile(new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Sample.pdf"))));
        // After the gallery, the PDF source shows its titles again, and closes them at a touch on their dim.
        AppDriver.touch(activity.findViewById(R.id.pdf_feeding_titles_button));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pdf_feeding_titles_container).getVisibility());
        AppDriver.touch(activity.findViewById(R.id.feeding_pdf_dim_layout), 600, 300);
        assertEquals(View.GONE, activity.findViewById(R.id.pdf_feeding_titles_container).getVisibility());
        Bitmap pdf = captureInto(R.id.pdf_feeding_view);
        // More than 100 white pixels show that the capture holds the rendered PDF area.
        assertTrue("the PDF's area", AppDriver.count(pdf, Color.WHITE) > 100);

        AppDriver.click(activity, R.id.quick_web_feeding);
        // This area goes to the share button instead of the snapshot button, so it is written to
        // the share folder and not put on the page.
        AppDriver.touch(activity.findViewById(R.id.snapshot_feeding));
        AppDriver.touch(activity.findViewById(R.id.pdf_feeding_view), 10, 10, 110, 70);
        AppDriver.touch(activity.findViewById(R.id.quick_action_menu_share_button));
        File[] shared = new File(AppDriver.core().externalShareRoot()).listFiles();
        // Exactly one file is expected, so the share root must start empty in this test.
        assertEquals(1, shared.length);
        assertTrue(shared[0].getName().endsWith(".png"));
    }

    @Test
    public void theFeedingPanelStaysBehindItsOfferUntilPaid() throws Exception {
        // Nothing is bought here; the @After reset keeps earlier purchases out.
        activity = AppDriver.start(null);
        AppDriver.click(activity, R.id.quick_web_feeding);
        AppDriver.touch(activity.findViewById(R.id.gallery_feeding_button));
        // Without the purchase, touching the gallery button leaves its view hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_feeding_view_container).getVisibility());
        // Even over a picture that the gallery source shows, the offer takes the touches.
        galleryPicture(Color.BLUE);
        AppDriver.touch(activity.findViewById(R.id.snapshot_feeding));
        AppDriver.touch(activity.findViewById(R.id.gallery_feeding_view), 600, 300, 650, 330, 700, 360);
        // The drag over the source neither opens the quick action menu nor adds an item, because
        // the offer takes the touches.
        assertEquals(View.GONE, activity.findViewById(R.id.quick_action_menu_container).getVisibility());
        assertEquals(0, items().size());
        // The Pro button takes the touch and starts the purchase, which the stand-in never completes.
        Button pro = activity.findViewById(R.id.feeding_feature_add);
        AppDriver.touch(pro);
        // After the touch, the Pro button's current state drawable has this colour, which shows
        // the touch reached it.
        assertEquals(0xCC2EB2EF, ((GradientDrawable) pro.getBackground().getCurrent()).getColor().getDefaultColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feeding_feature_container).getVisibility());
        // The exit button closes the whole web feeding layout even while the offer is shown.
        AppDriver.touch(activity.findViewById(R.id.exit_web_feeding));
        assertEquals(View.GONE, activity.findViewById(R.id.web_feeding_layout).getVisibility());
    }
}
