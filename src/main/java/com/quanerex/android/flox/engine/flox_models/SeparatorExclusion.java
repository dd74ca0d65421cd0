/*
 * Serializable lists of excluded list indexes and brick ids; Separator reads them and appends to
 * them.
 */
package com.quanerex.android.flox.engine.flox_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Model
public final class SeparatorExclusion implements Serializable {

    private static final long serialVersionUID = 1159257054723857764L;

    private List<Integer> indexes;
    private List<String> brickIds;

    public SeparatorExclusion(SeparatorExclusionBuilderBase builder) {
        // Not supported: always throws a NullPointerException.
        throw null;
    }

    /**
     * A null field is replaced by a new empty ArrayList on first access, so callers always get a
     * non-null list. The stored list itself is returned, so additions made through it persist.
     */
    public List<Integer> getIndexes() {
        if (indexes == null) {
            indexes = new ArrayList<Integer>();
        }
        return indexes;
    }

    public List<String> getBrickIds() {
        if (brickIds == null) {
            brickIds = new ArrayList<String>();
        }
        return brickIds;
    }
}
