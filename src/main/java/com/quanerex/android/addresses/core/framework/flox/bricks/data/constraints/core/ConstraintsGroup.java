/*
 * Value holder that pairs the immediate and triggered constraint lists with their shared tracking.
 * Any of the three references may be null, and equals, hashCode and toString handle null for each
 * one.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class ConstraintsGroup {
    /**
     * These are raw lists, so their elements are neither typed nor checked here.
     */
    public final List immediateConstraints;
    public final List triggeredConstraints;
    public final ConstraintTracking tracking;

    public ConstraintsGroup(List list, List list2, ConstraintTracking constraintTracking) {
        this.immediateConstraints = list;
        this.triggeredConstraints = list2;
        this.tracking = constraintTracking;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsGroup)) {
            return false;
        }
        ConstraintsGroup constraintsGroup = (ConstraintsGroup) obj;
        // Two groups are equal when all three fields match by null-safe comparison, so two groups
        // with every field null are equal.
        return LandingUtils.equalsNullSafe(this.immediateConstraints, constraintsGroup.immediateConstraints) && LandingUtils.equalsNullSafe(this.triggeredConstraints, constraintsGroup.triggeredConstraints) && LandingUtils.equalsNullSafe(this.tracking, constraintsGroup.tracking);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        List list = this.immediateConstraints;
        int i = 0;
        List list2 = this.triggeredConstraints;
        // Null fields hash as 0. With lists hashing to 1 and 2 and a null tracking, the result is
        // (1*31+2)*31+0 = 1023.
        int hashCode = ((list == null ? 0 : list.hashCode()) * 31) + (list2 == null ? 0 : list2.hashCode());
        ConstraintTracking constraintTracking = this.tracking;
        if (constraintTracking != null) {
            i = constraintTracking.hashCode();
        }
        return (hashCode * 31) + i;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text begins with "Constraints(" rather than the class name.
        return "Constraints(immediateConstraints=" + this.immediateConstraints + ", triggeredConstraints=" + this.triggeredConstraints + ", tracking=" + this.tracking + ")";
    }
}
