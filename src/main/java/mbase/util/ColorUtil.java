/*
 * Keeps one shared list of theme colors as "#RRGGBB" hex strings, filled when an instance calls
 * initColors.
 */
package mbase.util;

import java.util.ArrayList;
import java.util.List;

import mbase.common.MObject;

public class ColorUtil extends MObject {

    /**
     * Static, so every caller shares one list; it stays empty until initColors runs.
     */
    public static List<String> themeColors = new ArrayList<>();

    /**
     * Appends 19 colors in a fixed order without clearing the list, so each further call adds
     * another 19 duplicates.
     */
    public void initColors(){
        themeColors.add("#F44336");
        themeColors.add("#E91E63");
        themeColors.add("#9C27B0");
        themeColors.add("#673AB7");
        themeColors.add("#3F51B5");
        themeColors.add("#2196F3");
        themeColors.add("#03A9F4");
        themeColors.add("#00BCD4");
        themeColors.add("#009688");
        themeColors.add("#4CAF50");
        themeColors.add("#8BC34A");
        themeColors.add("#CDDC39");
        themeColors.add("#FFEB3B");
        themeColors.add("#FFC107");
        themeColors.add("#FF9800");
        themeColors.add("#FF5722");
        themeColors.add("#795548");
        themeColors.add("#9E9E9E");
        themeColors.add("#607D8B");
    }




}
