/*
 * Describes one connection: an id, a forceSync flag and the name of the next step, with both
 * strings required to be non-null at construction. equals and hashCode both cover all three
 * fields, so two connections that differ only in forceSync are not equal.
 */
package com.tortadex.android.fluxclient.entities.connection;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class FluxConnection {

    private final String id;

    private final boolean forceSync;

    private final String nextStep;

    public FluxConnection(String id, boolean forceSync, String nextStep) {
        LandingUtils.checkParameterNotNull(id, "id");
        LandingUtils.checkParameterNotNull(nextStep, "nextStep");
        this.id = id;
        this.forceSync = forceSync;
        this.nextStep = nextStep;
    }

    public final boolean getForceSync() {
        return this.forceSync;
    }

    public final String getNextStep() {
        return this.nextStep;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FluxConnection)) {
            return false;
        } else {
            FluxConnection that = (FluxConnection)obj;
            // The ids and next steps are compared through LandingUtils.areEqual and the flag with
            // ==, in the same field order that hashCode uses.
            if (LandingUtils.areEqual(this.id, that.id) && this.forceSync == that.forceSync && LandingUtils.areEqual(this.nextStep, that.nextStep)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public String toString() {
        return "FluxConnection(id=" + this.id + ", forceSync=" + this.forceSync + ", nextStep=" + this.nextStep + ")";
    }

    @Override
    public final int hashCode() {
        // Computed as (id*31 + (forceSync ? 1 : 0))*31 + nextStep; for example, an id hash of 2,
        // true and a nextStep hash of 5 give (62+1)*31+5 = 1958.
        int result = this.id.hashCode() * 31;
        result = (result + (this.forceSync ? 1 : 0)) * 31;
        return this.nextStep.hashCode() + result;
    }
}
