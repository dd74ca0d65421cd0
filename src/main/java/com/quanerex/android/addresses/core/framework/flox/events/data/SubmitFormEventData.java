/*
 * Serializable payload naming a form and the event lists for success and failure. formId is
 * required; either list may be null. It overrides neither equals nor hashCode, so instances use
 * Object's identity semantics.
 */
package com.quanerex.android.addresses.core.framework.flox.events.data;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.List;

@Model
public final class SubmitFormEventData implements Serializable {

    private final String formId;

    private final List<FloxEvent<?>> onSuccess;

    private final List<FloxEvent<?>> onFailure;

    public SubmitFormEventData(String formId, List<? extends FloxEvent<?>> onSuccess, List<? extends FloxEvent<?>> onFailure) {
        LandingUtils.checkParameterNotNull(formId, "formId");
        this.formId = formId;
        // The raw-list cast only widens the element type; the caller's list is kept by reference.
        this.onSuccess = (List<FloxEvent<?>>) (List) onSuccess;
        this.onFailure = (List<FloxEvent<?>>) (List) onFailure;
    }

    public final String getFormId() {
        return this.formId;
    }

    public final List<FloxEvent<?>> getOnFailure() {
        return this.onFailure;
    }

    public final List<FloxEvent<?>> getOnSuccess() {
        return this.onSuccess;
    }
}
