/*
 * Holds one repetition found by regex matching: an id, the match where it starts, the match where
 * it ends, and the matches of repeats nested inside it. The start and end matches begin as null
 * and are public, so they can be set after construction. The inner list begins empty and is
 * appended to in place. Equality and hashing are value based over all four fields.
 */
package com.tortadex.android.nfc.template;

import java.util.ArrayList;
import java.util.List;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.text.MatchResult;

public final class Repetition {
    public String id;
    public MatchResult startRepetition;
    public MatchResult endRepetition;
    public final List<MatchResult> innerRepeats;

    public Repetition(String id) {
        super();
        this.id = id;
        this.startRepetition = null;
        this.endRepetition = null;
        this.innerRepeats = new ArrayList();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Subclasses are accepted by the type check, but the class is final, so only Repetition
        // instances pass.
        if (!(other instanceof Repetition)) {
            return false;
        }

        Repetition repetition = (Repetition) other;
        if (!LandingUtils.equalsNullSafe(this.id, repetition.id)) {
            return false;
        }

        if (!LandingUtils.equalsNullSafe(this.startRepetition, repetition.startRepetition)) {
            return false;
        }

        if (!LandingUtils.equalsNullSafe(this.endRepetition, repetition.endRepetition)) {
            return false;
        }

        if (!LandingUtils.equalsNullSafe(this.innerRepeats, repetition.innerRepeats)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the four fields with multiplier 31, and a null match counts as 0. For example,
        // id "a" (hash 97) with no matches and an empty list (hash 1) gives ((97*31)*31)*31 + 1 =
        // 2889728. Because the fields and the list are mutable, the hash changes whenever they do.
        int result = this.id.hashCode();
        result = 31 * result + (this.startRepetition == null ? 0 : this.startRepetition.hashCode());
        result = 31 * result + (this.endRepetition != null ? this.endRepetition.hashCode() : 0);
        result = 31 * result + this.innerRepeats.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Repetition(id=" + this.id +
                ", startRepetition=" + this.startRepetition +
                ", endRepetition=" + this.endRepetition +
                ", innerRepeats=" + this.innerRepeats +
                ")";
    }
}
