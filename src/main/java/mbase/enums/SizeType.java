/*
 * Three sizes with ids 0 to 2; a map built at class load resolves an id back to its size.
 */
package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum SizeType {
    SMALL(0),
    MEDIUM(1),
    LARGE(2);

    static Map<Integer, SizeType> map = new HashMap<>();
    static {
        for (SizeType sizeType: SizeType.values()) {
            map.put(sizeType.id, sizeType);
        }
    }

    int id = 0;

    SizeType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * Null for any other id.
     */
    public static SizeType valueOf(int id) {
        return map.get(id);
    }
}
