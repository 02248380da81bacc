/*
 * Applies display settings held in two mutable static fields to an activity. applyTheme picks the
 * style from THEME and must run before the activity inflates its views for them to use it.
 * applyGraphic needs the layout already set, since it looks up every view id it toggles.
 */
package com.qualalor.android.note.util;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;

import com.qualalor.R;

public class ThemeUtils {
    /**
     * A style resource id; any value but BlackTheme, including the default 0, selects WhiteTheme.
     */
    public static int THEME;
    public static boolean GRAPHIC;

    /**
     * Set the theme of the activity, according to the configuration.
     */
    public static void applyTheme(Activity activity) {
        if (THEME == R.style.BlackTheme) {
            activity.setTheme(R.style.BlackTheme);
        } else {
            activity.setTheme(R.style.WhiteTheme);
        }
    }

    public static void applyGraphic(Activity activity) {
        TypedValue sectionBackground = new TypedValue();
        // The resolved drawable id is applied only when GRAPHIC is false, giving the two
        // containers the theme's section background while the shelf views are gone.
        activity.getTheme().resolveAttribute(R.attr.rectangle_section_background_drawable, sectionBackground, true);
        if (GRAPHIC) {
            activity.findViewById(R.id.bookshelf2).setVisibility(View.VISIBLE);
            // Resource id 0 removes any background.
            activity.findViewById(R.id.booksListLayout2).setBackgroundResource(0);
            activity.findViewById(R.id.bookshelf).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.shelf_layout).setBackgroundResource(0);
            activity.findViewById(R.id.setting_line).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.library_line).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.library_tip_line).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.bookshelf2).setVisibility(View.GONE);
            activity.findViewById(R.id.booksListLayout2).setBackgroundResource(sectionBackground.resourceId);
            activity.findViewById(R.id.bookshelf).setVisibility(View.GONE);
            activity.findViewById(R.id.shelf_layout).setBackgroundResource(sectionBackground.resourceId);
            activity.findViewById(R.id.setting_line).setVisibility(View.GONE);
            activity.findViewById(R.id.library_line).setVisibility(View.GONE);
            activity.findViewById(R.id.library_tip_line).setVisibility(View.GONE);
        }
    }

}
