package com.quanerex.android.commons.moduletracking;

import androidx.collection.ArrayMap;

import java.util.Map;

public abstract class ModuleMapper {
    public static final ArrayMap<String, ModuleKey> prefixMappings = new ArrayMap<>();
    public static ModuleKey defaultKey = new ModuleKey("DEFAULT_MAPPING_UNKWOWN");

    /**
     * Replaces the prefix mappings with the given ones, and the key of a class that none prefixes
     * with fallback.
     */
    public static void setup(Map<String, ModuleKey> mappings, ModuleKey fallback) {
        prefixMappings.clear();
        prefixMappings.putAll(mappings);
        defaultKey = fallback;
    }

    // Returns the mapping with the longest key that prefixes the given string.
    public static ModuleKey findMapping(String str) {
        ModuleKey moduleKey = null;
        String str2 = "";
        for (Map.Entry entry : prefixMappings.entrySet()) {
            String key = (String) entry.getKey();
            // The strict comparison lets the first key of a given length win ties. For
            // "com.app.home", the keys "com." and "com.app." select "com.app.". An empty key
            // prefixes every string.
            if (str.startsWith(key) && str2.length() < key.length()) {
                moduleKey = (ModuleKey) entry.getValue();
                str2 = key;
            }
        }
        // Never returns null; with no matching prefix it falls back to defaultKey.
        if (moduleKey == null) {
            return defaultKey;
        }
        return moduleKey;
    }
}
