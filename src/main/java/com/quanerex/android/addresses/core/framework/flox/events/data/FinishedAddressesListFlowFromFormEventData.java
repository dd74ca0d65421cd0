/*
 * Event data for a finished address-list flow whose address is an AddressModel, always tagged with
 * SOURCE "form" in the parent constructor; extras pass through to the parent unchecked.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.addresses.core.model.AddressModel;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

@Model
public final class FinishedAddressesListFlowFromFormEventData extends FinishAddressesListFlowEventData<AddressModel> {

    public static final String SOURCE = "form";

    public static final FinishedAddressesListFlowFromFormCompanion Companion = new FinishedAddressesListFlowFromFormCompanion();

    public FinishedAddressesListFlowFromFormEventData(AddressModel address, Map<String, ? extends Object> extras) {
        super(address, extras, SOURCE);
        // This check runs only after super has already received address, so the parent constructor
        // sees the value before it is checked.
        LandingUtils.checkParameterNotNull(address, "address");
    }
}
