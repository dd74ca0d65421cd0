/*
 * Event data for a finished address-list flow whose address is an AddressData, always tagged with
 * SOURCE "list"; extras pass through to the parent unchecked.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@Model
public final class FinishedAddressesListFlowFromListEventData extends FinishAddressesListFlowEventData<AddressData> {

    public static final String SOURCE = "list";

    public static final FinishedAddressesListFlowFromListCompanion Companion = new FinishedAddressesListFlowFromListCompanion();

    public FinishedAddressesListFlowFromListEventData(AddressData address, Map<String, ? extends Object> extras) {
        // Passes SOURCE to the shared parent constructor.
        super(address, extras, SOURCE);
        // Runs after the super call, so the parent has already stored address before this check is
        // reached.
        LandingUtils.checkParameterNotNull(address, "address");
    }
}
