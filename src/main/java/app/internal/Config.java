package app.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Timing values of the mediation code, in ms, by key; a key without a value gives the caller's
 * default.
 */
public final class Config {
    private static final Map<String, Long> VALUES = new HashMap<>();

    static {
        VALUES.put("medinloti", 5000L);
        VALUES.put("medinshoti", 3000L);
        VALUES.put("medbaloti", 5000L);
        VALUES.put("medbarefti", 60000L);
        VALUES.put("medbawati", 5000L);
    }

    public static long getLong(String key, long defaultValue) {
        Long value = VALUES.get(key);
        return value != null ? value : defaultValue;
    }
}
