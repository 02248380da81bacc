/*
 * Three selection states: initial, moving and scaling.
 */
package com.qualalor.android.note.support;

public enum SelectionMode {
    INITIAL,
    MOVE,
    SCALE
}
