/*
 * Key whose equality depends only on hash codes, not on its name.
 */
package com.quanerex.android.commons.moduletracking;

import java.util.Objects;

public final class ModuleKey {
    public final String name;

    public ModuleKey(String str) {
        this.name = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument throws NullPointerException, and any other ModuleKey compares equal
        // whatever its name.
        Objects.requireNonNull(obj);
        return Integer.valueOf(hashCode()).equals(Integer.valueOf(obj.hashCode()));
    }

    // Every key shares the same hash code.
    @Override
    public final int hashCode() {
        return 1917558471;
    }
}
