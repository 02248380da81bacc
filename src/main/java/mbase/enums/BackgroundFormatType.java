/*
 * Page background formats: NONE, LINED, RULED and GRID.
 */
package mbase.enums;

public enum BackgroundFormatType {
    NONE,
    LINED,
    RULED,
    GRID
}
