/*
 * Per-page webkit settings: a list of native actions and a set of page interceptors. Both go
 * through the not-null check at construction and again in each setter. Equality, hash and string
 * form cover both fields.
 */
package com.quanerex.android.mlwebkit.page.config;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlin.collections.EmptyList;

public final class WebkitPageConfig {
    public List nativeActions;
    public WebkitPageInterceptors interceptors;

    public WebkitPageConfig(List nativeActions, WebkitPageInterceptors interceptors) {
        LandingUtils.checkParameterNotNull(nativeActions, "nativeActions");
        LandingUtils.checkParameterNotNull(interceptors, "interceptors");
        this.nativeActions = nativeActions;
        this.interceptors = interceptors;
    }

    // bit 0 of the mask selects the empty action list, bit 1 the default interceptors
    public WebkitPageConfig(WebkitPageInterceptors interceptors, int mask) {
        // Mask 3, which pageSetup uses, picks both defaults and ignores the interceptors argument.
        // When bit 0 is clear, null is passed to the nativeActions check.
        this((mask & 1) != 0 ? EmptyList.INSTANCE : null,
                (mask & 2) != 0 ? new WebkitPageInterceptors(null, null, null, null, null, 127) : interceptors);
    }

    public final void setInterceptors(WebkitPageInterceptors interceptors) {
        LandingUtils.checkParameterNotNull(interceptors, "<set-?>");
        this.interceptors = interceptors;
    }

    public final void setNativeActions(List nativeActions) {
        LandingUtils.checkParameterNotNull(nativeActions, "<set-?>");
        this.nativeActions = nativeActions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebkitPageConfig)) {
            return false;
        }
        WebkitPageConfig other = (WebkitPageConfig) obj;
        if (!LandingUtils.equalsNullSafe(nativeActions, other.nativeActions)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(interceptors, other.interceptors)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are hashed without null checks. For example, an actions hash of 2 and an
        // interceptors hash of 7 give 2·31 + 7 = 69.
        int i = nativeActions.hashCode() * 31;
        return interceptors.hashCode() + i;
    }

    @Override
    public String toString() {
        List actions = this.nativeActions;
        WebkitPageInterceptors pageInterceptors = this.interceptors;
        // Prints both fields; an empty action list shows as nativeActions=[].
        return "WebkitPageConfig(nativeActions=" + actions + ", interceptors=" + pageInterceptors + ")";
    }

}
