/*
 * Deep-link event data that starts a form flow. It carries optional address id, city, zip code and
 * extras, a required ResultBricks, and optional onSuccess and onCanceled event lists.
 * getResultBricks, getOnSuccess and getOnCanceled override parent methods and return these fields,
 * and equals, hashCode and toString read those three through the getters. resultBricks is the only
 * constructor argument that is checked, and hashCode depends on it being non-null.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import unnamed.CameraOptionsHelper;

import java.util.List;
import java.util.Map;

@Model
public final class StartFormFlowEventData extends DeepLinkEventData {

    private final String addressId;

    private final String city;

    private final String zipCode;

    private final Map<String, Object> extras;

    private final ResultBricks resultBricks;

    private final List<FloxEvent<?>> onSuccess;

    private final List<FloxEvent<?>> onCanceled;

    public StartFormFlowEventData(String addressId, String city, String zipCode, Map<String, ? extends Object> extras, ResultBricks resultBricks, List<? extends FloxEvent<?>> onSuccess, List<? extends FloxEvent<?>> onCanceled) {
        LandingUtils.checkParameterNotNull(resultBricks, "resultBricks");
        this.addressId = addressId;
        this.city = city;
        this.zipCode = zipCode;
        // Unchecked cast that widens the wildcard; the caller's map is kept by reference.
        this.extras = (Map<String, Object>) extras;
        this.resultBricks = resultBricks;
        // The cast through raw List changes only the element type, not the list; the caller's list
        // is stored as given and may be null.
        this.onSuccess = (List<FloxEvent<?>>) (List) onSuccess;
        this.onCanceled = (List<FloxEvent<?>>) (List) onCanceled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartFormFlowEventData)) {
            return false;
        }
        StartFormFlowEventData startFormFlowEventData = (StartFormFlowEventData) obj;
        // Compares all seven fields in declaration order, so it stays consistent with hashCode.
        return LandingUtils.equalsNullSafe(this.addressId, startFormFlowEventData.addressId) && LandingUtils.equalsNullSafe(this.city, startFormFlowEventData.city) && LandingUtils.equalsNullSafe(this.zipCode, startFormFlowEventData.zipCode) && LandingUtils.equalsNullSafe(this.extras, startFormFlowEventData.extras) && LandingUtils.equalsNullSafe(getResultBricks(), startFormFlowEventData.getResultBricks()) && LandingUtils.equalsNullSafe(getOnSuccess(), startFormFlowEventData.getOnSuccess()) && LandingUtils.equalsNullSafe(getOnCanceled(), startFormFlowEventData.getOnCanceled());
    }

    public final String getAddressId() {
        return this.addressId;
    }

    public final String getCity() {
        return this.city;
    }

    public final Map<String, Object> getExtras() {
        return this.extras;
    }

    @Override
    public List<FloxEvent<?>> getOnCanceled() {
        return this.onCanceled;
    }

    @Override
    public List<FloxEvent<?>> getOnSuccess() {
        return this.onSuccess;
    }

    @Override
    public ResultBricks getResultBricks() {
        return this.resultBricks;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    @Override
    public int hashCode() {
        String addressId = this.addressId;
        // Standard 31-multiplier chain in which each null field contributes 0.
        int hashCode = (addressId == null ? 0 : addressId.hashCode()) * 31;
        String city = this.city;
        int hashCode2 = (hashCode + (city == null ? 0 : city.hashCode())) * 31;
        String zipCode = this.zipCode;
        int hashCode3 = (hashCode2 + (zipCode == null ? 0 : zipCode.hashCode())) * 31;
        Map<String, Object> extras = this.extras;
        // Only getResultBricks is dereferenced without a null test. Example: every field null
        // except resultBricks with hash 1 traces ((0*31+1)*31+0)*31+0 = 961.
        return (((((((hashCode3 + (extras == null ? 0 : extras.hashCode())) * 31) + getResultBricks().hashCode()) * 31) + (getOnSuccess() == null ? 0 : getOnSuccess().hashCode())) * 31) + (getOnCanceled() != null ? getOnCanceled().hashCode() : 0));
    }

    @Override
    public String toString() {
        String addressId = this.addressId;
        String city = this.city;
        String zipCode = this.zipCode;
        Map<String, Object> extras = this.extras;
        ResultBricks resultBricks = getResultBricks();
        List<FloxEvent<?>> onSuccess = getOnSuccess();
        List<FloxEvent<?>> onCanceled = getOnCanceled();
        StringBuilder builder = i.v("StartFormFlowEventData(addressId=", addressId, ", city=", city, ", zipCode=");
        // The remaining fields are appended in declaration order, the same order equals and
        // hashCode use.
        builder.append(zipCode);
        builder.append(", extras=");
        builder.append(extras);
        builder.append(", resultBricks=");
        builder.append(resultBricks);
        builder.append(", onSuccess=");
        builder.append(onSuccess);
        builder.append(", onCanceled=");
        return CameraOptionsHelper.appendObjectAndString(builder, onCanceled, ")");
    }
}
