/*
 * One fill pattern, NO_FILL. fromInteger gives it for 0 and null otherwise.
 */
package calbetix.enums;

public enum FillPatternEnum {
    NO_FILL;

    public static FillPatternEnum fromInteger(int id) {
        switch (id) {
            case 0: return NO_FILL;
        }
        return null;
    }
}
