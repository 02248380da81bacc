/*
 * Fill patterns with numeric ids; the static block, run after the constants exist, maps each id to
 * its constant for valueOf(int).
 */
package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum  FillPattern {

    NO_FILL(0);

    static Map<Integer, FillPattern> map = new HashMap<>();
    static {
        for (FillPattern fillPattern: FillPattern.values()) {
            map.put(fillPattern.id, fillPattern);
        }
    }

    int id = 0;

    FillPattern(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Null when no constant has the id.
     */
    public static FillPattern valueOf(int id) {
        return map.get(id);
    }
}
