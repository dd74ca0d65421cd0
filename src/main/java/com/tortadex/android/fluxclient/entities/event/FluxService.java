/*
 * Bundles three Kotlin function objects, taking no argument, one argument and three arguments,
 * into a holder with final fields. Equality, hash and string form are built from those three
 * fields only. The holder only stores the references and never invokes them.
 */
package com.tortadex.android.fluxclient.entities.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FluxService {

    public final Function0 clearSession;

    public final Function1 clearNavigation;

    public final Function3 goToStep;

    public FluxService(Function0 clearSession, Function1 clearNavigation, Function3 goToStep) {
        this.clearSession = clearSession;
        this.clearNavigation = clearNavigation;
        this.goToStep = goToStep;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FluxService)) {
            return false;
        }
        FluxService fluxService = (FluxService) other;
        // Each function is compared with its own equals, not by what it does, so two holders match
        // only when every stored function object compares equal.
        return LandingUtils.equalsNullSafe(this.clearSession, fluxService.clearSession) && LandingUtils.equalsNullSafe(this.clearNavigation, fluxService.clearNavigation) && LandingUtils.equalsNullSafe(this.goToStep, fluxService.goToStep);
    }

    @Override
    public final int hashCode() {
        // Hashing needs all three fields non-null because each is dereferenced directly. The
        // result is (session*31 + navigation)*31 + goToStep.
        int sessionHash = this.clearSession.hashCode() * 31;
        int navigationHash = (this.clearNavigation.hashCode() + sessionHash) * 31;
        return this.goToStep.hashCode() + navigationHash;
    }

    @Override
    public String toString() {
        Function0 function0 = this.clearSession;
        Function1 function1 = this.clearNavigation;
        Function3 goToStepFunction = this.goToStep;

        StringBuilder sb = new StringBuilder();
        sb.append("FluxService(clearSession=");
        sb.append(function0);
        sb.append(", clearNavigation=");
        sb.append(function1);
        sb.append(", goToStep=");
        sb.append(goToStepFunction);
        sb.append(")");
        return sb.toString();
    }
}
