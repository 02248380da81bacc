package calbetix.enums;

/**
 * Brush styles by the numbers the canvas receives (Qt's brush styles).
 */
public enum CanvasFillStyleEnum {
    NoBrush(0),
    SolidPattern(1),
    Dense3Pattern(4);

    int id;

    CanvasFillStyleEnum(int id) {
        this.id = id;
    }

    /**
     * Numbers without a style here fill nothing.
     */
    public static CanvasFillStyleEnum fromInteger(int id) {
        for (CanvasFillStyleEnum style : values()) {
            if (style.id == id) return style;
        }
        return NoBrush;
    }
}
