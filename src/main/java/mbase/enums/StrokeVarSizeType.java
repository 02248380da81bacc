/*
 * How stroke size varies: constant, by pressure or by velocity, with ids 0 to 2 mapped back to
 * constants at class load.
 */
package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum  StrokeVarSizeType {

    CONSTANT_SIZE(0),
    PRESSURE_VAR_SIZE(1),
    VELOCITY_VAR_SIZE(2);

    static Map<Integer, StrokeVarSizeType> map = new HashMap<>();
    static {
        for (StrokeVarSizeType strokeVarSizeType: StrokeVarSizeType.values()) {
            map.put(strokeVarSizeType.id, strokeVarSizeType);
        }
    }

    int id = 0;

    StrokeVarSizeType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Null, not an exception, for an unmapped id such as -1.
     */
    public static StrokeVarSizeType valueOf(int id) {
        return map.get(id);
    }
}
