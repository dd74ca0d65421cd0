/*
 * List-view event carrying the address the user picked. Its equality and hash are based solely on
 * that address model.
 */
package com.quanerex.android.addresses.core.presentation.view.list;

import com.quanerex.android.addresses.core.model.AddressModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AddressesSelectedEvent extends AddressesListView.Event {

    public final AddressModel address;

    public AddressesSelectedEvent(AddressModel address) {
        this.address = address;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || !(o instanceof AddressesSelectedEvent)) return false;
        AddressesSelectedEvent event = (AddressesSelectedEvent) o;
        if (!LandingUtils.equalsNullSafe( this.address, event.address)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The field is read once into a local. A null address hashes to 0, so an event without an
        // address never throws here.
        AddressModel address = this.address;
        return address != null ? address.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "OnAddressesSelected(address=" + this.address + ')';
    }
}
