/*
 * Stroke line patterns with ids 0 to 2; the static map lets a stored id be turned back into a
 * pattern.
 */
package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum StrokePattern {

    SOLID(0),
    DOTTED(1),
    DASHED(2);

    static Map<Integer, StrokePattern> map = new HashMap<>();
    static {
        for (StrokePattern strokePattern: StrokePattern.values()) {
            map.put(strokePattern.id, strokePattern);
        }
    }

    int id = 0;

    StrokePattern(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * An id with no pattern, such as 3, returns null.
     */
    public static StrokePattern valueOf(int id) {
        return map.get(id);
    }
}
