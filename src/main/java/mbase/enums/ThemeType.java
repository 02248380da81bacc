/*
 * Four themes with ids 0 to 3, resolved from an id through a static map built when the enum loads.
 */
package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum ThemeType {

    GREY(0),
    BLUE(1),
    RED(2),
    GENERAL(3);

    static Map<Integer, ThemeType> map = new HashMap<>();
    static {
        for (ThemeType themeType: ThemeType.values()) {
            map.put(themeType.id, themeType);
        }
    }

    int id = 0;

    ThemeType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Null for an unknown id.
     */
    public static ThemeType valueOf(int id) {
        return map.get(id);
    }
}
