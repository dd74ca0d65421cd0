/*
 * Success outcome of a resource fetch that holds only the icon name, built by ResourceCallback in
 * kind 0.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class SuccessResult extends PerformerResult {
    public final String icon;

    public SuccessResult(String str) {
        super();
        LandingUtils.checkParameterNotNull(str, "icon");
        this.icon = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.icon, ((SuccessResult) obj).icon)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses only the icon's hash, matching equals, which compares only the icon; the
        // constructor check keeps the icon non-null.
        return this.icon.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces text such as Success(icon=logo).
        sb.append("Success(icon=");
        sb.append(this.icon);
        sb.append(")");
        return sb.toString();
    }
}
