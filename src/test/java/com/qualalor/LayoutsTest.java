/*
 * Checks each layout listed in LAYOUT_IDS under each of three themes: it inflates the layout in a
 * themed context and asserts every listed id is found. It then inflates drawer_base and checks
 * that every @BindView field in the named helper classes resolves to a view of the field's type.
 * Names are turned into R constants by reflection, so a renamed layout or id fails with
 * NoSuchFieldException instead of compiling away.
 */
package com.qualalor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.BindView;

/** Every layout inflates under each theme and holds the ids that the code binds or looks up in it. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    static final String[] HELPERS = {"BackgroundHelper", "BookshelfHelper", "LibraryHelper", "PageHelper",
            "PurchaseHelper", "QuickFeedingHelper", "QuickOptionHelper", "SettingHelper", "SnapshotHelper",
            "ToolEllipseOptionHelper", "ToolEraserOptionHelper", "ToolHighlightOptionHelper", "ToolLineOptionHelper",
            "ToolRectangleOptionHelper", "ToolSelectionOptionHelper", "ToolStrokeOptionHelper"};
    /**
     * Ids shared by the five name popups, added after their layout name and colon.
     */
    static final String NAME_POPUP = "cancel_name_popup_button exit_name_popup_button message_box_warning_textview name_edittext title_text";
    /**
     * Each entry is a layout name, a colon, then space-separated ids. Nothing after the colon
     * means the layout only has to inflate.
     */
    static final String[] LAYOUT_IDS = {
            "activity_splash_main:", "tool_stroke_option:", "setting_fragment_backup:", "setting_fragment_general:",
            "setting_fragment_input_setting:", "tab_style_text:tab_text",
            "color_picker:cancel_color_picker_button color_Picker_view2 ok_color_picker_button selected_color_button1 "
                    + "selected_color_button2 selected_color_button3 selected_color_button4 selected_color_button5 "
                    + "selected_color_button_selection",
            "page_formate_custom_color_picker:cancel_color_picker color_Picker_view2 color_picker_view ok_color_picker "
                    + "selected_color_picker_button",
            "popup_snapshot:snapshot_book_list snapshot_page_list",
            "left_add_note_popup:add_note_light_button add_note_light_textview book_name_edittext "
                    + "cancel_add_book_popup_button empty_pdf_list_text enable_pdf_switch enable_pdf_text "
                    + "exit_add_book_popup_button exit_left_add_book_popup_pdf_text_container_button "
                    + "left_add_book_popup_pdf_text_container left_pdf_list message_box_warning_textview "
                    + "pdf_list_container refresh_pdf_list",
            "popup_add_book:add_book_popup_pdf_text_container book_name_edittext cancel_add_book_popup_button "
                    + "empty_pdf_list_text enable_pdf_switch enable_pdf_text exit_add_book_popup_button "
                    + "exit_add_book_popup_pdf_text_container_button message_box_warning_textview pdf_list "
                    + "pdf_list_container refresh_pdf_list",
            "popup_add_library:" + NAME_POPUP, "popup_rename_book:" + NAME_POPUP, "popup_rename_library:" + NAME_POPUP,
            "popup_duplicate_book:" + NAME_POPUP, "popup_duplicate_library:" + NAME_POPUP,
            "item_list_book:book_icon book_name_textView", "item_list_bookshelf:bookshelf_icon bookshelf_name_textView",
            "item_list_library:add_book book_list library_name", "item_list_pdf:divider label",
            "item_list_page:pageView page_number", "item_list_background_image:background_image_button",
            "bookshelf_titles_parent:arrow_img item_name", "bookshelf_titles_child:item_name"};

    static int id(Class<?> type, String name) throws Exception {
        // Reads a public static int constant by name, such as R.layout.x or R.id.x; an unknown
        // name throws and fails the test.
        return type.getField(name).getInt(null);
    }

    @Test
    public void everyLayoutInflatesWithItsIdsUnderEachTheme() throws Exception {
        for (int theme : new int[]{R.style.AppTheme, R.style.BlackTheme, R.style.WhiteTheme}) {
            Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (String entry : LAYOUT_IDS) {
                // The -1 limit keeps the trailing empty part, so "activity_splash_main:" splits
                // into the name and "" rather than one element. Without it, parts[1] would be out
                // of bounds.
                String[] parts = entry.split(":", -1);
                // A fresh FrameLayout serves only as the parent that supplies layout params;
                // attachToRoot is false, so the layout's own root is returned.
                View root = inflater.inflate(id(R.layout.class, parts[0]), new FrameLayout(context), false);
                for (String name : parts[1].split(" ")) {
                    // An empty id list splits into [""], which this check skips.
                    if (!name.isEmpty()) assertNotNull(parts[0] + " " + name, root.findViewById(id(R.id.class, name)));
                }
            }
            // The drawer is inflated once per theme without a parent.
            View drawer = inflater.inflate(R.layout.drawer_base, null);
            for (String helper : HELPERS) {
                for (Field field : Class.forName("com.qualalor.android.note.helper." + helper).getDeclaredFields()) {
                    BindView bind = field.getAnnotation(BindView.class);
                    if (bind == null) continue;
                    View view = drawer.findViewById(bind.value());
                    // isInstance is false for null, so both a missing id and a view of the wrong
                    // type fail, and the message names the helper and field.
                    assertTrue(helper + "." + field.getName(), field.getType().isInstance(view));
                }
            }
        }
    }
}
