/*
 * Serializable payload carrying a single address that, unlike the neighbouring event data types,
 * is never null-checked, so every member allows address to be null. equals and hashCode depend
 * only on that address.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class OnSelectedAddressEventData implements Serializable {

    private final AddressData address;

    public OnSelectedAddressEventData(AddressData addressData) {
        // No null check here, so null is a stored, accepted value.
        this.address = addressData;
    }

    public final AddressData getAddress() {
        return this.address;
    }

    @Override
    public int hashCode() {
        AddressData addressData = this.address;
        // A null address hashes to 0 instead of throwing.
        if (addressData == null) {
            return 0;
        }
        return addressData.hashCode();
    }

    @Override
    public String toString() {
        return "OnSelectedAddressEventData(address=" + this.address + ')';
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof OnSelectedAddressEventData) && LandingUtils.equalsNullSafe(this.address, ((OnSelectedAddressEventData) obj).address));
    }
}
