/*
 * Tool shapes, rectangle with id 0 and lasso with id 1; valueOf(int) maps a stored id back through
 * a static map.
 */
package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum ToolShapeType {

    TOOL_SHAPE_RECTANGLE(0),
    TOOL_SHAPE_LASSO(1);

    static Map<Integer, ToolShapeType> map = new HashMap<>();
    static {
        for (ToolShapeType toolShapeType: ToolShapeType.values()) {
            map.put(toolShapeType.id, toolShapeType);
        }
    }

    int id = 0;

    ToolShapeType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Null for any other id.
     */
    public static ToolShapeType valueOf(int id) {
        return map.get(id);
    }
}
