/*
 * Failure outcome of a resource fetch, holding the resource name as icon and the error;
 * ResourceCallback builds one in kind 0 and hands it to its function.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FailResult extends PerformerResult {
    public final String icon;
    public final Throwable cause;

    /**
     * Both values pass through checkParameterNotNull before being stored, and hashCode depends on
     * that because it dereferences both fields without a null test.
     */
    public FailResult(String str, Throwable th) {
        super();
        LandingUtils.checkParameterNotNull(str, "icon");
        LandingUtils.checkParameterNotNull(th, "cause");
        this.icon = str;
        this.cause = th;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailResult)) {
            return false;
        }
        FailResult failResult = (FailResult) obj;
        if (!LandingUtils.equalsNullSafe(this.icon, failResult.icon)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.cause, failResult.cause)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the two hashes as 31 * icon + cause, over the same fields that equals compares.
        return (this.icon.hashCode() * 31) + this.cause.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces text such as Fail(icon=logo, cause=java.io.IOException: timeout).
        sb.append("Fail(icon=");
        sb.append(this.icon);
        sb.append(", cause=");
        sb.append(this.cause);
        sb.append(")");
        return sb.toString();
    }
}
