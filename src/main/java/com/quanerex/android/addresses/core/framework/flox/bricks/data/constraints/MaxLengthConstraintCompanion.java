/*
 * Empty holder exposed as the static Companion field of MaxLengthConstraint.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints;

public final class MaxLengthConstraintCompanion {
    public MaxLengthConstraintCompanion() {
    }
}
