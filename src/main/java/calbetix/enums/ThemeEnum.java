/*
 * Theme choices. fromInteger maps 0 to 3 by position and returns null for anything else.
 */
package calbetix.enums;

public enum ThemeEnum {
    GREY,
    BLUE,
    RED,
    GENERAl;

    public static ThemeEnum fromInteger(int id) {
        switch (id) {
            case 0: return GREY;
            case 1: return BLUE;
            case 2: return RED;
            case 3: return GENERAl;
        }
        return null;
    }
}
