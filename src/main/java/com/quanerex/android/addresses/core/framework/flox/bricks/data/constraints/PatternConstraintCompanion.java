/*
 * Empty holder exposed as the static Companion field of PatternConstraint.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints;

public final class PatternConstraintCompanion {
    public PatternConstraintCompanion() {
    }
}
