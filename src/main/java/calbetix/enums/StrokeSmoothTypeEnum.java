/*
 * Stroke smoothing levels, each carrying an explicit id that getId returns and fromInteger reads
 * back.
 */
package calbetix.enums;

public enum StrokeSmoothTypeEnum {
    NO_SMOOTHING(0),
    MEDIUM_SMOOTHING(1),
    HIGH_SMOOTHING(2);

    int id;

    StrokeSmoothTypeEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Round-trips with getId for 0 to 2; any other id, such as 3, gives null.
     */
    public static StrokeSmoothTypeEnum fromInteger(int id) {
        switch (id) {
            case 0:
                return NO_SMOOTHING;
            case 1:
                return MEDIUM_SMOOTHING;
            case 2:
                return HIGH_SMOOTHING;
        }
        return null;
    }
}
