/*
 * Event under the list activity's event type that wraps the response of a finished addresses flow.
 * Its equals and hashCode both defer to that response, so events with equal responses are
 * interchangeable.
 */
package com.quanerex.android.addresses.core.presentation.view.list;

import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AddressesListFlowFinishedEvent extends AddressesListActivity.Event {

  public final AddressesFloxFlow.Response response;

  public AddressesListFlowFinishedEvent(AddressesFloxFlow.Response response) {
    this.response = response;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o)
      return true;
    // Because the class is final, this test admits only this exact type, and it rejects null as
    // well.
    if (o == null || !(o instanceof AddressesListFlowFinishedEvent)) return false;
    AddressesListFlowFinishedEvent event = (AddressesListFlowFinishedEvent) o;
      if (!LandingUtils.equalsNullSafe(response, event.response)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
      return response.hashCode();
  }

  @Override
  public String toString() {
    return "OnAddressesListFlowFinished(response=" + this.response + ')';
  }
}
