/*
 * Background line formats, each with a numeric id, and the conversion from an id back to a
 * constant.
 */
package calbetix.enums;

public enum BackgroundFormatTypeEnum {
    NONE_FORMAT(0),
    LINED(1),
    RULED(2),
    GRID(3);

    int id;

    BackgroundFormatTypeEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static BackgroundFormatTypeEnum fromInteger(int id) {
        switch (id) {
            case 0:
                return NONE_FORMAT;
            case 1:
                return LINED;
            case 2:
                return RULED;
            case 3:
                return GRID;
        }
        // An unknown id such as 7 falls back to RULED, so this method never returns null.
        return RULED;
    }
}
