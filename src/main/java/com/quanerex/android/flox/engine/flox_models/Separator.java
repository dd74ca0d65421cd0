/*
 * Serializable separator settings: a disabled flag plus an optional SeparatorExclusion. isExcluded
 * tests a brick by list index or by id against it, and merge appends another separator's
 * exclusions to this one's lists.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.List;

@Model
public final class Separator implements Serializable {

    private static final long serialVersionUID = 1981566792103799918L;

    private boolean disabled;

    private SeparatorExclusion exclude;

    public Separator(SeparatorBuilderBase builder) {
        // Not supported: always throws a NullPointerException.
        throw null;
    }

    /**
     * An index match returns at once, before ids are checked; a null exclusion or null lists
     * exclude nothing. Example: with indexes [2] and ids ["a"], ("b", 2) and ("a", 5) are true and
     * ("b", 5) is false.
     */
    public boolean isExcluded(String id, int index) {
        boolean excluded = false;

        if (exclude != null) {
            List<Integer> excludeIndexes = this.exclude.getIndexes();
            if (excludeIndexes != null && excludeIndexes.contains(index)) {
                return true;
            }

            List<String> excludeIds = this.exclude.getBrickIds();
            if (excludeIds != null && excludeIds.contains(id)) {
                excluded = true;
            }
        }

        return excluded;
    }

    /**
     * Lists are appended to, so duplicate entries are kept; a null argument does nothing.
     */
    public void merge(Separator anotherSep) {
        if (anotherSep == null) {
            return;
        }
        List<Integer> anotherSepIndexes = anotherSep.exclude.getIndexes();
        exclude.getIndexes().addAll(anotherSepIndexes);

        List<String> anotherSepBrickIds = anotherSep.exclude.getBrickIds();
        exclude.getBrickIds().addAll(anotherSepBrickIds);
    }

    public boolean isDisabled() {
        return disabled;
    }
}
