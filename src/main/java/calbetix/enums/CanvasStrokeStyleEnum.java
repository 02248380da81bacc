package calbetix.enums;

/**
 * Pen styles by the numbers the canvas receives (Qt's pen styles).
 */
public enum CanvasStrokeStyleEnum {
    SolidLine(1),
    DotLine(3);

    int id;

    CanvasStrokeStyleEnum(int id) {
        this.id = id;
    }

    /**
     * Numbers without a style here draw solid.
     */
    public static CanvasStrokeStyleEnum fromInteger(int id) {
        return id == DotLine.id ? DotLine : SolidLine;
    }
}
