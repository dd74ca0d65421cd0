/*
 * Register-and-render payload that adds an address count to the inherited brick. It declares no
 * equals or hashCode, so those come from RegisterAndRenderData.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.event_data_models.RegisterAndRenderData;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

@Model
public final class RegisterAndRenderListData extends RegisterAndRenderData implements Serializable {

    private final int addressesCount;

    public RegisterAndRenderListData(FloxBrick<?> brick, int addressesCount) {
        LandingUtils.checkParameterNotNull(brick, "brick");
        this.addressesCount = addressesCount;
        // The brick lives in the parent and is set through setBrick, after the count is assigned;
        // this class declares no brick field.
        setBrick(brick);
    }

    public final int getAddressesCount() {
        return addressesCount;
    }
}
