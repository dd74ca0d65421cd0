/*
 * Empty holder exposed as the static Companion field of RequiredConstraint.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints;

public final class RequiredConstraintCompanion {
    public RequiredConstraintCompanion() {
    }
}
