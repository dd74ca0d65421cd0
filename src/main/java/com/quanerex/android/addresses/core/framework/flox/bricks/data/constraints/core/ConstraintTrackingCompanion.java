package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core;

/**
 * Empty holder exposed as the static Companion field of ConstraintTracking.
 */
public final class ConstraintTrackingCompanion {
    public ConstraintTrackingCompanion() {
    }
}
