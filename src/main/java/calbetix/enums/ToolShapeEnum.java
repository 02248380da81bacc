/*
 * Selection area shapes, rectangle or lasso, with numeric ids. fromInteger returns null for ids
 * other than 0 and 1.
 */
package calbetix.enums;

public enum ToolShapeEnum {
    TOOL_SHAPE_RECTANGLE(0),
    TOOL_SHAPE_LASSO(1);

    int id;

    ToolShapeEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static ToolShapeEnum fromInteger(int id) {
        switch (id) {
            case 0:
                return TOOL_SHAPE_RECTANGLE;
            case 1:
                return TOOL_SHAPE_LASSO;
        }
        return null;
    }
}
