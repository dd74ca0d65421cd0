/*
 * Pairs an action name with an optional read-only argument map in final fields, with equality and
 * hash covering both.
 */
package com.quanerex.android.mlwebkit.core.action;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Request to trigger a native action.
 */
public final class NativeActionRequest {

    public final String action;

    public final ReadOnlyMap args;

    /**
     * Only action is checked for null. Args may be null, which equals and hashCode both accept.
     */
    public NativeActionRequest(String action, ReadOnlyMap args) {
        LandingUtils.checkParameterNotNull(action, "action");

        this.action = action;
        this.args = args;
    }

    //create a cloned model overriding arguments.
    public static NativeActionRequest WithArgs(NativeActionRequest request, ReadOnlyMap requestArgs) {
        // The original request is left unchanged; passing null args gives a request with no
        // arguments.
        return new NativeActionRequest(request.action, requestArgs);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeActionRequest)) {
            return false;
        }
        NativeActionRequest nativeActionRequest = (NativeActionRequest) other;
        if (!LandingUtils.equalsNullSafe(this.action, nativeActionRequest.action)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.args, nativeActionRequest.args)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.action.hashCode();
        // Args add 0 when null, so a request without args hashes to action.hashCode() * 31; for
        // action "a" (hash 97) that is 3007.
        return (this.args == null ? 0 : this.args.hashCode()) + (hashCode * 31);
    }

    @Override
    public String toString() {
        // Args print as null when absent, through string concatenation.
        return "NativeActionRequest(action=" + this.action + ", args=" + this.args + ")";
    }
}
