/*
 * The app's tool ids. PageService converts between these constants and the core's ToolType by
 * name(), so each name here has to match a ToolType constant wherever the two are converted.
 */
package calbetix.enums;

public enum ToolEnum {
    STROKE_TOOL(0),
    ERASER_TOOL(1),
    MULTI_SELECTION_TOOL(2),
    SINGLE_SELECTION_TOOL(3),
    SHAPE_LINE_TOOL(4),
    SHAPE_RECTANGLE_TOOL(5),
    SHAPE_ELLIPSE_TOOL(6),
    HIGHLIGHT_TOOL(7),
    HAND_TOOL(8),
    PDF_TEXT_SELECTION_TOOL(9),
    /**
     * Its id is 100, not 10, so ids 10 to 99 match no constant.
     */
    UN_SUPPORTED_TOOL(100);

    int id;

    ToolEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Inverse of getId: for example 8 gives HAND_TOOL and 100 gives UN_SUPPORTED_TOOL. Any
     * unlisted id gives null.
     */
    public static ToolEnum fromInteger(int id) {
        switch (id) {
            case 0:
                return STROKE_TOOL;
            case 1:
                return ERASER_TOOL;
            case 2:
                return MULTI_SELECTION_TOOL;
            case 3:
                return SINGLE_SELECTION_TOOL;
            case 4:
                return SHAPE_LINE_TOOL;
            case 5:
                return SHAPE_RECTANGLE_TOOL;
            case 6:
                return SHAPE_ELLIPSE_TOOL;
            case 7:
                return HIGHLIGHT_TOOL;
            case 8:
                return HAND_TOOL;
            case 9:
                return PDF_TEXT_SELECTION_TOOL;
            case 100:
                return UN_SUPPORTED_TOOL;
        }
        return null;
    }
}
