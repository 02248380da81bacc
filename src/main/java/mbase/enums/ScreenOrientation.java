/*
 * Screen orientations: landscape and portrait, each upright or inverted.
 */
package mbase.enums;

public enum ScreenOrientation {
    LANDSCAPE,
    PORTRAIT,
    LANDSCAPE_INVERTED,
    PORTRAIT_INVERTED
}
