/*
 * Drives the main activity under Robolectric with native graphics on a large landscape mdpi
 * screen, reading rendered page pixels to check the grid, colour, texture, user image, lined and
 * ruled formats, applying a format to all pages, and keeping formats across a restart. The helpers
 * all read the activity field, so each test must set it with AppDriver.start before calling them.
 * The first test buys the format offer before starting the activity. The after-method resets
 * billing so the second test starts without it.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingTestAccess;
import com.qualalor.android.note.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import mbase.enums.BackgroundFormatType;
import valrovex.background.Background;

/** Page formats, colours and images draw what their names say, apply to one page or all, and are kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class BackgroundTest {
    /**
     * Set by each test and read by every helper, so a helper called before AppDriver.start fails
     * on null.
     */
    MainActivity activity;

    @After
    public void unpaid() {
        // Runs after each test so the purchase made in the first test cannot unlock the panel that
        // the other test expects to stay locked.
        BillingTestAccess.reset();
    }

    /**
     * At mdpi one dp is one pixel, so the coordinates tested below are the page view's own pixels.
     */
    Bitmap page() {
        return AppDriver.pixels(activity.findViewById(R.id.page));
    }

    /** Opens the colour picker of the button, touches the palette at the fraction of its width, half way down, and takes the colour. */
    void pick(int button, float hue) {
        // The hue fraction sets the colour picked: 0 touches the left edge and gives the red
        // asserted as #FF0000, and 2/3 gives the blue asserted later.
        AppDriver.click(activity, button);
        // The picker opens as a popup window, so its content is reached through the latest popup
        // the shadow application recorded.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View palette = picker.findViewById(R.id.color_Picker_view2);
        AppDriver.drag(palette, palette.getWidth() * hue, palette.getHeight() / 2f);
        picker.findViewById(R.id.ok_color_picker).performClick();
        // Idling lets the colour change reach the page before anything is asserted.
        AppDriver.idle();
    }

    void progress(int seekBar, int value) {
        ((SeekBar) activity.findViewById(seekBar)).setProgress(value);
        AppDriver.idle();
    }

    Background background(int page) {
        // Indexes the active book's pages from zero, so 0 is the first page and 1 the page added
        // at the start of the first test.
        return AppDriver.core().activeBook().page(page).background();
    }

    @Test
    public void formatsColoursAndImagesDrawAndAreKeptPerPage() throws Exception {
        // Bought before start, so the activity opens with the offer already hidden, as the next
        // assertion checks.
        BillingTestAccess.purchase("qualalor.note.format");
        activity = AppDriver.start(null);
        assertEquals(View.GONE, activity.findViewById(R.id.format_feature_container).getVisibility());
        // Adds a second page and returns to the first, so the page-one versus page-two checks
        // later have two distinct pages.
        AppDriver.click(activity, R.id.next_add_page);
        AppDriver.click(activity, R.id.previous_page);
        formatTab();

        AppDriver.touch(activity.findViewById(R.id.grid_format));
        // Progress 40 gives a spacing of 40, which the loop below relies on and which is asserted
        // again on page two after applying to all pages.
        progress(R.id.grid_format_line_seek_bar, 40);
        pick(R.id.grid_space_color_button, 0);
        assertEquals("#FF0000", activity.getPageService().getGridColor());
        Bitmap grid = page();
        // The red grid lowers green, so at y 20 every x from 40 to 360 in steps of 40 must fall on
        // a line.
        for (int x = 40; x < 400; x += 40) assertTrue("grid line at " + x, Color.green(grid.getPixel(x, 20)) < 200);
        // x 60 lies halfway between the lines at 40 and 80, so it must stay near white.
        assertTrue(Color.green(grid.getPixel(60, 20)) > 240);
        progress(R.id.grid_format_line_seek_bar, 0);
        // With progress 0 the lines move close enough that x 60 is covered, which proves the
        // lowest spacing still draws.
        assertTrue("the lowest spacing draws", Color.green(page().getPixel(60, 20)) < 200);
        progress(R.id.grid_format_line_seek_bar, 40);
        ((TabHost) activity.findViewById(R.id.left_tab_host)).setCurrentTab(0);
        // Tab 0 shows the page list so the first thumbnail is laid out and can be rendered.
        AppDriver.idle();
        RecyclerView thumbnails = activity.findViewById(R.id.left_page_list);
        Bitmap thumbnail = AppDriver.pixels(thumbnails.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pageView));
        // More than ten pixels of pale red in the thumbnail show that the grid reaches the
        // thumbnails as well.
        assertTrue(AppDriver.count(thumbnail, Color.rgb(255, 200, 200)) > 10);
        ((TabHost) activity.findViewById(R.id.left_tab_host)).setCurrentTab(1);
        AppDriver.idle();

        pick(R.id.background_color_button, 2 / 3f);
        progress(R.id.color_format_opacity_seek_bar, 255);
        // Opacity 255 and effect 0 let the plain colour show; the OR with 0xFF000000 ignores alpha
        // when comparing to blue.
        progress(R.id.background_effect_seek_bar, 0);
        assertEquals(Color.BLUE, page().getPixel(60, 20) | 0xFF000000);

        // Effect 100 lets the image cover the colour fully, which the pure-green check below
        // needs.
        progress(R.id.background_effect_seek_bar, 100);
        RecyclerView images = activity.findViewById(R.id.background_image_layout);
        String[] paths = activity.getPageService().backgroundImages();
        int texture = java.util.Arrays.asList(paths).indexOf(AppDriver.core().noteImage() + "/bkg-builtin-texture-1.jpg");
        // Scrolling first is needed because findViewHolderForAdapterPosition returns null for
        // positions that are not laid out.
        images.scrollToPosition(texture);
        AppDriver.idle();
        images.findViewHolderForAdapterPosition(texture).itemView.findViewById(R.id.background_image_button).performClick();
        AppDriver.idle();
        assertEquals(paths[texture], activity.getPageService().getImagePath());
        int textured = page().getPixel(60, 20);
        // The texture must leave a warm pixel, red above 180 and blue below 230, unlike the plain
        // blue set before.
        assertTrue(Color.red(textured) > 180 && Color.blue(textured) < 230);

        File green = new File(RuntimeEnvironment.getApplication().getCacheDir(), "green.png");
        Bitmap picture = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(green)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver.click(activity, R.id.add_format_image);
        // Answers the picker activity that the button started with the green file's URI, as a user
        // choice would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(green)));
        AppDriver.idle();
        // The chosen picture is stored under a bkg-user- name, and that stored path is checked
        // again after the restart.
        assertTrue(activity.getPageService().getImagePath().contains("/bkg-user-"));
        assertEquals(Color.GREEN, page().getPixel(60, 20) | 0xFF000000);

        progress(R.id.background_effect_seek_bar, 0);
        AppDriver.click(activity, R.id.line_format);
        Bitmap lined = page();
        int lines = 0;
        // Counts rows at x 200 whose blue drops below 230; more than ten such rows means
        // horizontal lines are drawn.
        for (int y = 0; y < lined.getHeight(); y++) if (Color.blue(lined.getPixel(200, y)) < 230) lines++;
        assertTrue("lined", lines > 10);
        AppDriver.click(activity, R.id.ruler_format);
        Bitmap ruled = page();
        int ruler = (int) ((valrovex.background.RuledBackgroundFormat) background(0).getBackgroundFormat()).getRulerSpace();
        // The pixel on the ruler must be redder by more than 30 than one 10 pixels to its right.
        assertTrue("ruler", Color.red(ruled.getPixel(ruler, 200)) > Color.red(ruled.getPixel(ruler + 10, 200)) + 30);

        AppDriver.click(activity, R.id.grid_format);
        // Before applying to all pages, each page owns its own background object.
        assertNotSame(background(0), background(1));
        AppDriver.click(activity, R.id.apply_all_pages_button);
        assertEquals(BackgroundFormatType.GRID, background(1).getBackgroundFormatType());
        assertEquals(40, background(1).getBackgroundFormat().getSpace(), 0);

        ((TabHost) activity.findViewById(R.id.left_tab_host)).setCurrentTab(0);
        // Only page one is cleared after applying to all, so the restart checks that the pages
        // keep different formats.
        AppDriver.click(activity, R.id.non_format);
        AppDriver.stop();
        activity = AppDriver.start(null);
        assertEquals(BackgroundFormatType.NONE, background(0).getBackgroundFormatType());
        assertEquals(BackgroundFormatType.GRID, background(1).getBackgroundFormatType());
        // After the restart, page two shares the book's background object, which is the one set by
        // the apply-all button.
        assertSame(AppDriver.core().activeBook().getBackground(), background(1));
        assertTrue(background(1).getBackgroundImage().getPath().contains("/bkg-user-"));
    }

    /** Opens the drawer on its Format tab. */
    void formatTab() {
        AppDriver.click(activity, R.id.top_action_sliding);
        // Idles the main looper for a second so the drawer's opening finishes before its tabs are
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TabHost) activity.findViewById(R.id.left_tab_host)).setCurrentTab(1);
        AppDriver.idle();
    }

    @Test
    public void theFormatPanelStaysBehindItsOfferUntilPaid() throws Exception {
        activity = AppDriver.start(null);
        formatTab();
        // Without a purchase, touching the grid format must leave the page's format as it was and
        // keep the grid options hidden.
        BackgroundFormatType was = background(0).getBackgroundFormatType();
        AppDriver.touch(activity.findViewById(R.id.grid_format));
        assertEquals(was, background(0).getBackgroundFormatType());
        assertEquals(View.GONE, activity.findViewById(R.id.gridformat_container).getVisibility());
        // The Pro button takes the touch and starts the purchase, which the stand-in never completes.
        Button pro = activity.findViewById(R.id.format_feature_add);
        AppDriver.touch(pro);
        // After the touch the button's current drawable must carry this colour, and the offer must
        // stay shown because no purchase completes.
        assertEquals(0xCC2EB2EF, ((GradientDrawable) pro.getBackground().getCurrent()).getColor().getDefaultColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.format_feature_container).getVisibility());
    }
}
