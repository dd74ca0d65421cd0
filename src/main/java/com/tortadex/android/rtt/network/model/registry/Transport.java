/*
 * Describes the transport linked to a device registration by an external type and an external id,
 * both passed to LandingUtils.checkParameterNotNull. Equality and hashCode use both strings in the
 * order type, then id.
 */
package com.tortadex.android.rtt.network.model.registry;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
public final class Transport {

    private final String externalType;

    private final String externalId;

    /**
     * Within RegistryRequest the transport as a whole may be null, but a Transport that exists
     * always has both fields checked here.
     */
    public Transport(String externalType, String externalId) {
        LandingUtils.checkParameterNotNull(externalType, "externalType");
        LandingUtils.checkParameterNotNull(externalId, "externalId");
        this.externalType = externalType;
        this.externalId = externalId;
    }

    @Override
    public String toString() {
        return i.i("Transport(externalType=", this.externalType, ", externalId=", this.externalId, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Transport)) {
            return false;
        }
        Transport transport = (Transport) obj;
        if (!LandingUtils.equalsNullSafe(this.externalType, transport.externalType)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.externalId, transport.externalId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For externalType "t" and externalId "1": 116*31 + 49 = 3645.
        return (this.externalType.hashCode() * 31) + this.externalId.hashCode();
    }
}
