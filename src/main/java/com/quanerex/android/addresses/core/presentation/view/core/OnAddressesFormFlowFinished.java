/*
 * Event that marks the end of the addresses form flow. It carries the id of the brick to pop back
 * to and an optional response. The base activity handles it by popping the back stack inclusively
 * to that brick, then passing the response on.
 */
package com.quanerex.android.addresses.core.presentation.view.core;

import com.quanerex.android.addresses.core.presentation.flows.AddressesFloxFlow;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OnAddressesFormFlowFinished extends AddressesFloxView.Event {
    public final String initialBrickId;
    public final AddressesFloxFlow.Response response;

    /**
     * initialBrickId must not be null. response may be null, for example when no address was
     * produced.
     */
    public OnAddressesFormFlowFinished(String initialBrickId, AddressesFloxFlow.Response response) {
        super();
        LandingUtils.checkParameterNotNull(initialBrickId, "initialBrickId");
        this.initialBrickId = initialBrickId;
        this.response = response;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnAddressesFormFlowFinished)) {
            return false;
        }
        OnAddressesFormFlowFinished addressesFormFlowFinished =
                (OnAddressesFormFlowFinished) obj;
        if (!(LandingUtils.equalsNullSafe(this.initialBrickId, addressesFormFlowFinished.initialBrickId))) {
            return false;
        }
        if (!(LandingUtils.equalsNullSafe(this.response, addressesFormFlowFinished.response))) {
            return false;
        }
        return true;
    }

    /**
     * A null response adds 0, so initialBrickId "a" (hash 97) with no response gives 97 * 31 =
     * 3007.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.initialBrickId.hashCode();
        int i = hashCode * 31;
        AddressesFloxFlow.Response response = this.response;
        int i2 = response == null ? 0 : response.hashCode();
        return i + i2;
    }

    /**
     * The response is printed through its own toString, or as "null" when there is none.
     */
    @Override
    public String toString() {
        String str = this.initialBrickId;
        AddressesFloxFlow.Response response = this.response;
        return "OnAddressesFormFlowFinished(initialBrickId=" + str + ", response=" + response + ")";
    }
}
