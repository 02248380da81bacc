/*
 * Stroke size modes (constant, or varying with pressure or velocity), each with an id that getId
 * returns and fromInteger reads back.
 */
package calbetix.enums;

public enum StrokeVarSizeTypeEnum {
    CONSTANT_SIZE(0),
    PRESSURE_VAR_SIZE(1),
    VELOCITY_VAR_SIZE(2);

    int id;

    StrokeVarSizeTypeEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static StrokeVarSizeTypeEnum fromInteger(int id) {
        switch (id) {
            case 0:
                return CONSTANT_SIZE;
            case 1:
                return PRESSURE_VAR_SIZE;
            case 2:
                return VELOCITY_VAR_SIZE;
        }
        // Reached for any id outside 0 to 2.
        return null;
    }
}
