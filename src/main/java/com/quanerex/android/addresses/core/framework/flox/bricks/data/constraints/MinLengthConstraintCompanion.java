/*
 * Empty holder exposed as the static Companion field of MinLengthConstraint.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints;

public final class MinLengthConstraintCompanion {
    public MinLengthConstraintCompanion() {
    }
}
