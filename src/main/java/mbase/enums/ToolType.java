package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum ToolType {
    STROKE_TOOL(0),
    ERASER_TOOL(6),
    MULTI_SELECTION_TOOL(5),
    SINGLE_SELECTION_TOOL(7),
    SHAPE_LINE_TOOL(3),
    SHAPE_RECTANGLE_TOOL(2),
    SHAPE_ELLIPSE_TOOL(1),
    HIGHLIGHT_TOOL(4),
    UN_SUPPORTED_TOOL(8)
    ;

    static Map<Integer, ToolType> map = new HashMap<>();

    static {
        for (ToolType toolType: ToolType.values()) {
            map.put(toolType.id, toolType);
        }
    }

    int id, index;

    /**
     * The argument is stored as index, and as the id that valueOf(int) looks up; declaration order
     * differs from index, e.g. ERASER_TOOL is declared second with index 6.
     */
    ToolType(int index) {
        this.id = this.index = index;
    }

    public int index() {
        return index;
    }

    public int id() {
        return id;
    }

    public static ToolType valueOf(int id) {
        return map.get(id);
    }
}
