/*
 * Names three page formats: LINES, GRID and NONE.
 */
package com.qualalor.android.note.util;

public enum PageFormat {
    LINES, GRID, NONE
}
