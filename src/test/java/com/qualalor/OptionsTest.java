/*
 * Sets stroke, highlight, rectangle and line options through the tool panels, the colour picker
 * popup and the quick bars. assertShown then checks each value in the ToolOptionService and in
 * both sets of views. The test draws a pen line and a filled rectangle and measures their pixels,
 * then restarts and calls assertShown again to check that every option was kept.
 */
package com.qualalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualalor.android.note.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import calbetix.service.ToolOptionService;

/** Options set through the panels and quick bars show in both, draw, and come back after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
public class OptionsTest {
    MainActivity activity;

    /**
     * Finds an id inside a given container, because the quick bars reuse ids such as
     * quick_color_button_1.
     */
    View quick(int container, int id) {
        return activity.findViewById(container).findViewById(id);
    }

    /**
     * Each value is checked both in the service and in its view, so an option saved but not shown,
     * or the reverse, fails.
     */
    void assertShown(int picked) {
        ToolOptionService options = activity.getToolOptionService();
        int blue = activity.getResources().getColor(R.color.blue);
        assertEquals(5, options.getStrokeSize());
        assertEquals(blue, ((TextView) activity.findViewById(R.id.stroke_size_5)).getCurrentTextColor());
        assertEquals(blue, ((TextView) quick(R.id.stroke_quick_size_container, R.id.quick_size_5)).getCurrentTextColor());
        assertEquals(picked, Color.parseColor(options.getStrokeColor()));
        // A left padding above zero is what marks a colour button as selected, in the panel and in
        // the quick bar alike.
        assertTrue(activity.findViewById(R.id.stroke_color_button_1).getPaddingLeft() > 0);
        assertTrue(quick(R.id.stroke_quick_color_container, R.id.quick_color_button_1).getPaddingLeft() > 0);
        // A seekbar progress of 53 is stored as 0.53.
        assertEquals(0.53f, options.getHighlightEffect(), 0.001);
        assertEquals(53, ((SeekBar) activity.findViewById(R.id.highlight_effect_seekbar)).getProgress());
        assertEquals("#ff0000", options.getShapeRectangleFillColor());
        assertEquals(200, options.getShapeRectangleFillColorEffect(), 0);
        assertEquals(200, ((SeekBar) activity.findViewById(R.id.rectangle_fill_effect_seekbar)).getProgress());
        assertFalse(options.getShapeAutoPointConnect());
        assertFalse(((CheckBox) activity.findViewById(R.id.line_vertices)).isChecked());
    }

    @Test
    public void optionsShowEverywhereDrawAndAreKept() throws Exception {
        activity = AppDriver.start(null);
        AppDriver.click(activity, R.id.stroke_size_5);
        AppDriver.click(activity, R.id.stroke_color_button_6);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.selected_color_button1).performClick();
        View palette = picker.findViewById(R.id.color_Picker_view2);
        // Picks the colour at one third of the palette's width and half its height. The colour
        // comes back as a string in the tag of selected_color_button1.
        AppDriver.drag(palette, palette.getWidth() / 3f, palette.getHeight() / 2f);
        int picked = Color.parseColor((String) picker.findViewById(R.id.selected_color_button1).getTag());
        picker.findViewById(R.id.ok_color_picker_button).performClick();
        // Choosing the quick bar's first colour button applies the colour just picked into slot 1.
        quick(R.id.stroke_quick_color_container, R.id.quick_color_button_1).performClick();
        ((SeekBar) activity.findViewById(R.id.highlight_effect_seekbar)).setProgress(53);
        AppDriver.click(activity, R.id.tablet_tool_highlight_container);
        AppDriver.click(activity, R.id.rectangle_fill_color_button_3);
        ((SeekBar) activity.findViewById(R.id.rectangle_fill_effect_seekbar)).setProgress(200);
        AppDriver.click(activity, R.id.line_vertices);
        assertShown(picked);

        View page = activity.findViewById(R.id.page_container);
        AppDriver.click(activity, R.id.tablet_tool_pen_container);
        AppDriver.drag(page, 100, 150, 400, 150);
        AppDriver.click(activity, R.id.tablet_tool_square_container);
        AppDriver.drag(page, 600, 100, 900, 300);
        Bitmap pixels = AppDriver.pixels(activity.findViewById(R.id.page));
        int line = 0;
        // Counts how many pixels of column x=250, between y 130 and 169, match the picked colour
        // exactly. This measures the thickness of the horizontal pen line drawn at y=150.
        for (int y = 130; y < 170; y++) if (AppDriver.count(Bitmap.createBitmap(pixels, 250, y, 1, 1), picked) == 1) line++;
        // Stroke size 5 draws 10 px wide, within 1.
        assertEquals("pen width 2 x 5", 10, line, 1);
        int fill = pixels.getPixel(750, 175);
        // Red at alpha 200 over white keeps green at 255 * (255 - 200) / 255 = 55, within 3.
        assertEquals("fill alpha 200 of red over white", 55, Color.green(fill), 3);

        AppDriver.stop();
        activity = AppDriver.start(null);
        assertShown(picked);
    }
}
