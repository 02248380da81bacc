/*
 * Eraser shapes, CIRCLE or RECTANGLE, with no numeric ids attached.
 */
package mbase.enums;

public enum EraserType {
    CIRCLE,
    RECTANGLE
}
