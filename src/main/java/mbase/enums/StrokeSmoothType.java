/*
 * Smoothing levels with ids 0 to 2, none through high; a static map from id to level backs
 * valueOf(int).
 */
package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum  StrokeSmoothType {

    NO_SMOOTHING(0),
    MEDIUM_SMOOTHING(1),
    HIGH_SMOOTHING(2);

    static Map<Integer, StrokeSmoothType> map = new HashMap<>();
    static {
        for (StrokeSmoothType strokeSmoothType: StrokeSmoothType.values()) {
            map.put(strokeSmoothType.id, strokeSmoothType);
        }
    }

    int id = 0;

    StrokeSmoothType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Overloads the built-in valueOf(String); an unknown id yields null rather than an exception.
     */
    public static StrokeSmoothType valueOf(int id) {
        return map.get(id);
    }
}
