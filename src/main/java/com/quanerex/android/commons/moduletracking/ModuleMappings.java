package com.quanerex.android.commons.moduletracking;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the map from a module's package prefix to its tracking key, one whitelist entry at a
 * time; a module put twice keeps its last key.
 */
public final class ModuleMappings {

    private final Map<String, ModuleKey> mappings = new LinkedHashMap<>();

    public static ModuleMappings builder() {
        return new ModuleMappings();
    }

    public ModuleMappings put(String module, ModuleKey key) {
        mappings.put(module, key);
        return this;
    }

    public Map<String, ModuleKey> build() {
        return new LinkedHashMap<>(mappings);
    }
}
