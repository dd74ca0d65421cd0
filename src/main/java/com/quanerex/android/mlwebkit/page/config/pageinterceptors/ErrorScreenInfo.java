/*
 * Holds an error screen's code and description, both possibly null. Equality and hashing use both
 * fields and treat null safely, so two instances with the same code and description are equal and
 * hash alike.
 */
package com.quanerex.android.mlwebkit.page.config.pageinterceptors;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ErrorScreenInfo {
    public final String code;
    public final String description;

    public ErrorScreenInfo(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String toString() {
        return i.i("ErrorScreenInfo(code=", this.code, ", description=", this.description, ")");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorScreenInfo)) {
            return false;
        }
        ErrorScreenInfo errorScreenInfo = (ErrorScreenInfo) obj;
        if (!LandingUtils.equalsNullSafe(this.code, errorScreenInfo.code)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.description, errorScreenInfo.description)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String code = this.code;
        // A null field counts as 0. For example, code null and description "x" give 0 * 31 +
        // "x".hashCode().
        int hashCode = (code != null ? code.hashCode() : 0) * 31;
        String description = this.description;
        return hashCode + (description != null ? description.hashCode() : 0);
    }
}
