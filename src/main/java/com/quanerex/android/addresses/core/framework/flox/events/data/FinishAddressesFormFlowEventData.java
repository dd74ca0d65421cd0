/*
 * Immutable, serializable payload holding a brick id, an address and an optional extras map, with
 * value-based equals, hashCode and toString. The constructor passes initialBrickId and address to
 * LandingUtils.checkParameterNotNull but not extras, so only extras may be null. equals and
 * hashCode both use all three fields, so instances that compare equal also hash equally.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.Map;

@Model
public final class FinishAddressesFormFlowEventData implements Serializable {

    private final String initialBrickId;

    private final AddressData address;

    private final Map<String, Object> extras;

    public FinishAddressesFormFlowEventData(
        String initialBrickId,
        AddressData address,
        Map<String, ? extends Object> extras
    ) {
        LandingUtils.checkParameterNotNull(initialBrickId, "initialBrickId");
        LandingUtils.checkParameterNotNull(address, "address");
        this.initialBrickId = initialBrickId;
        this.address = address;
        // Unchecked cast that only widens the wildcard type; the caller's map is stored by
        // reference, so later changes to it show through getExtras, equals and hashCode.
        this.extras = (Map<String, Object>) extras;
    }

    public final AddressData getAddress() {
        return this.address;
    }

    public final Map<String, Object> getExtras() {
        return this.extras;
    }

    public final String getInitialBrickId() {
        return this.initialBrickId;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on initialBrickId and address directly, relying on the constructor
        // checks; a null extras counts as 0. Example: initialBrickId hash 1, address hash 2,
        // extras null gives (1*31+2)*31+0 = 1023.
        return (((this.initialBrickId.hashCode() * 31) + this.address.hashCode()) * 31) + (this.extras == null ? 0 : this.extras.hashCode());
    }

    @Override
    public String toString() {
        String initialBrickId = this.initialBrickId;
        AddressData addressData = this.address;
        Map<String, Object> extras = this.extras;
        return "FinishAddressesFormFlowEventData(initialBrickId=" + initialBrickId + ", address=" + addressData + ", extras=" + extras + ')';
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinishAddressesFormFlowEventData)) {
            return false;
        }
        FinishAddressesFormFlowEventData finishAddressesFormFlowEventData = (FinishAddressesFormFlowEventData) obj;
        return LandingUtils.equalsNullSafe(this.initialBrickId, finishAddressesFormFlowEventData.initialBrickId) && LandingUtils.equalsNullSafe(this.address, finishAddressesFormFlowEventData.address) && LandingUtils.equalsNullSafe(this.extras, finishAddressesFormFlowEventData.extras);
    }
}
