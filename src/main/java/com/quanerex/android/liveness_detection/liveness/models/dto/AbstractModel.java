/*
 * Base of the polymorphic API payload, where the model_id property picks the concrete subclass, so
 * model_id "customization" builds a CustomizationModel and "unsupported" builds an
 * UnsupportedModel. All five subtypes share the identifiers and the DataModel held here, and only
 * the data has a getter.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.annotations.SubType;
import com.quanerex.android.commons.serialization.annotations.SubTypes;
import com.quanerex.android.commons.serialization.annotations.TypeProperty;

@KeepName
@Model
@SubTypes({@SubType(
        name = "error",
        value = ErrorModel.class
), @SubType(
        name = "initialization",
        value = InitializationModel.class
), @SubType(
        name = "customization",
        value = CustomizationModel.class
), @SubType(
        name = "result",
        value = ResultModel.class
), @SubType(
        name = "unsupported",
        value = UnsupportedModel.class
)})
@TypeProperty(
        property = "model_id"
)
public abstract class AbstractModel {
    private String modelId;
    private String initiativeId;
    private DataModel data;

    public final DataModel getData() {
        return this.data;
    }
}
