/*
 * Languages with numeric ids 0 to 3; a map filled at class load lets valueOf(int) restore a
 * constant from an id.
 */
package mbase.enums;

import java.util.HashMap;
import java.util.Map;

public enum LanguageType {
    ENGLISH(0),
    ARABIC(1),
    GERMAN(2),
    FRANCAIS(3);

    static Map<Integer, LanguageType> map = new HashMap<>();
    static {
        for (LanguageType languageType: LanguageType.values()) {
            map.put(languageType.id, languageType);
        }
    }

    int id = 0;

    LanguageType(int id) {
        this.id = id;
    }

    public int id() {
        return id;
    }

    /**
     * An unmapped id, e.g. 4, gives null.
     */
    public static LanguageType valueOf(int id) {
        return map.get(id);
    }
}
