package com.quanerex.android.liveness_detection.liveness.models;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.liveness_detection.liveness.models.dto.AbstractModel;

/**
 * Model specifying the response structure of the API.
 *
 * <p>This model contains an AbstractModel object whose concrete type depends on the
 * "model_id" of the response.
 **/
@KeepName
@Model
public final class APIResult {
    /**
     * The concrete subclass is chosen from the response's "model_id" through the subtypes declared
     * on AbstractModel.
     */
    private AbstractModel model;
    private String errorMessage;

    /**
     * Returns true if the result contains an error message.
     */
    public final boolean hasErrorMessage() {
        // Only null counts as no error; an empty string still reports an error.
        return errorMessage != null;
    }

    public final AbstractModel getModel() {
        return model;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }
}
