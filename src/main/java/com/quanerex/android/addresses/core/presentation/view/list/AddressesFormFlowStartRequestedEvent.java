/*
 * List-view event that carries the data needed to start a form flow. Two events are equal when
 * their data payloads compare equal.
 */
package com.quanerex.android.addresses.core.presentation.view.list;

import com.quanerex.android.addresses.core.framework.flox.events.data.StartFormFlowEventData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AddressesFormFlowStartRequestedEvent extends AddressesListView.Event {

  public final StartFormFlowEventData data;

  public AddressesFormFlowStartRequestedEvent(StartFormFlowEventData data) {
    this.data = data;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o)
      return true;
    // The instanceof check already rejects null. Because the class is final, only instances of
    // this exact class get past it.
    if (o == null || !(o instanceof AddressesFormFlowStartRequestedEvent)) return false;
    AddressesFormFlowStartRequestedEvent event = (AddressesFormFlowStartRequestedEvent) o;
      if (!LandingUtils.equalsNullSafe(data, event.data)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
      // A null payload hashes to 0, so an event without data can still be hashed without throwing.
      return data == null ? 0 : data.hashCode();
  }

  @Override
  public String toString() {
    return "OnAddressesFormFlowStartRequested(data=" + this.data + ')';
  }
}
