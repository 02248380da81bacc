/*
 * Stroke line patterns. fromInteger maps 0 to 2 by position and turns any other id into SOLID, so
 * it never returns null.
 */
package calbetix.enums;

public enum StrokePatternEnum {
    SOLID,
    DOTTED,
    DASHED;

    public static StrokePatternEnum fromInteger(int id) {
        switch (id) {
            case 0: return SOLID;
            case 1: return DOTTED;
            case 2: return DASHED;
            default: return SOLID;
        }
    }
}
