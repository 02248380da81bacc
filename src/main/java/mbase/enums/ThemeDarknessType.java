/*
 * Light or dark theme, with ids 0 and 1; a map filled at class load converts an id back to its
 * constant.
 */
package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum ThemeDarknessType {
    LIGHT(0),
    DARK(1);

    static Map<Integer, ThemeDarknessType> map = new HashMap<>();
    static {
        for (ThemeDarknessType themeDarknessType: ThemeDarknessType.values()) {
            map.put(themeDarknessType.id, themeDarknessType);
        }
    }

    int id = 0;

    ThemeDarknessType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Any id other than 0 or 1 gives null.
     */
    public static ThemeDarknessType valueOf(int id) {
        return map.get(id);
    }
}
