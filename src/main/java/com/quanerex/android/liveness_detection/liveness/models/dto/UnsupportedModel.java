/*
 * Extends AbstractModel with one LivenessStepViewModel, read through a getter and null unless
 * something assigns the field.
 */
package com.quanerex.android.liveness_detection.liveness.models.dto;

import com.google.android.gms.common.annotation.KeepName;
import com.quanerex.android.commons.serialization.annotations.Model;

@KeepName
@Model
public final class UnsupportedModel extends AbstractModel {

    private LivenessStepViewModel stepViewModel;

    public final LivenessStepViewModel getStepViewModel() {
        return this.stepViewModel;
    }
}
