/*
 * Immutable triple of ints, clearConstraint, connectFrom and connectTo, with field-by-field
 * equality and a 31-based hash.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.model;

public final class TranslationConstraintsConfig {
    public final int clearConstraint;
    public final int connectFrom;
    public final int connectTo;

    public TranslationConstraintsConfig(int clearConstraint, int connectFrom, int connectTo) {
        super();
        this.clearConstraint = clearConstraint;
        this.connectFrom = connectFrom;
        this.connectTo = connectTo;
    }

    @Override
    public String toString() {
        return "TranslationConstraintsConfig(clearConstraint=" + this.clearConstraint + ", connectFrom=" + this.connectFrom + ", connectTo=" + this.connectTo + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is built in declaration order; (1, 2, 3) gives (1*31+2)*31+3 = 1026.
        int result = this.clearConstraint;
        result = result * 31 + this.connectFrom;
        result = result * 31 + this.connectTo;
        // Large values wrap on int overflow, and equal triples still hash equally.
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TranslationConstraintsConfig)) {
            return false;
        } else {
            TranslationConstraintsConfig that = (TranslationConstraintsConfig) other;
            // Fields are compared in declaration order, stopping at the first one that differs.
            if (this.clearConstraint != that.clearConstraint) {
                return false;
            } else if (this.connectFrom != that.connectFrom) {
                return false;
            } else {
                return this.connectTo == that.connectTo;
            }
        }
    }
}
