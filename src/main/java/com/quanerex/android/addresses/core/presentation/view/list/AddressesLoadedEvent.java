/*
 * List-view event reporting how many addresses were loaded, compared and hashed by that count
 * alone.
 */
package com.quanerex.android.addresses.core.presentation.view.list;

import unnamed.CameraOptionsHelper;

public final class AddressesLoadedEvent extends AddressesListView.Event {

    public final int addressesCount;

    public AddressesLoadedEvent(int addressesCount) {
        this.addressesCount = addressesCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || !(o instanceof AddressesLoadedEvent)) return false;
        AddressesLoadedEvent event = (AddressesLoadedEvent) o;
        if (this.addressesCount != event.addressesCount) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The count is the hash itself, so equal counts always give equal hashes; for example, 3
        // loaded addresses hash to 3.
        return addressesCount;
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.concatStringIntString("OnLoaded(addressesCount=", this.addressesCount, ")");
    }
}
