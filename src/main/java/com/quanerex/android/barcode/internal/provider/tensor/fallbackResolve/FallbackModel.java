/*
 * Immutable serialization model for a fallback result holding a payload, a pattern and a numeric
 * status, with value-based equality and a readable string form. pattern is required, while payload
 * and status may be null.
 */
package com.quanerex.android.barcode.internal.provider.tensor.fallbackResolve;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class FallbackModel {

    private final String payload;

    private final String pattern;

    private final Integer status;

    public FallbackModel(String payload, String pattern, Integer status) {
        LandingUtils.checkParameterNotNull(pattern, "pattern");
        this.payload = payload;
        this.pattern = pattern;
        this.status = status;
    }

    public final String getPayload() {
        return payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FallbackModel)) {
            return false;
        }
        FallbackModel fallbackModel = (FallbackModel) obj;
        // Two models are equal only when all three fields match, each compared null-safely.
        return LandingUtils.equalsNullSafe(payload, fallbackModel.payload) && LandingUtils.equalsNullSafe(pattern, fallbackModel.pattern) && LandingUtils.equalsNullSafe(status, fallbackModel.status);
    }

    @Override
    public final int hashCode() {
        String payloadValue = payload;
        // Kept consistent with equals: the payload hash (0 when null) times 31 is passed with
        // pattern and 31 to a helper. The status hash (0 when null) is then added to the helper's
        // result.
        int hash = i.c(pattern, ((payloadValue == null ? 0 : payloadValue.hashCode()) * 31), 31);
        Integer statusValue = status;
        return hash + (statusValue != null ? statusValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return CameraOptionsHelper.createStringBuilder("FallbackModel(payload=").append(payload).append(", pattern=").append(pattern).append(", status=").append(status).append(')').toString();
    }
}
