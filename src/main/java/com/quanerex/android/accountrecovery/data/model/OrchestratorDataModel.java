/*
 * Minimal value holder pairing a transaction id with a close callback, both optional, with
 * value-based equals, hashCode and toString.
 */
package com.quanerex.android.accountrecovery.data.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class OrchestratorDataModel {
    public final String closeCallback;
    public final String transactionId;

    public OrchestratorDataModel(String transactionId, String closeCallback) {
        this.transactionId = transactionId;
        this.closeCallback = closeCallback;
    }

    @Override
    public final int hashCode() {
        // Both fields are null-checked, so an instance with two null fields hashes to 0. With only
        // closeCallback null, the result is transactionId.hashCode() times 31.
        return (this.closeCallback == null ? 0 : this.closeCallback.hashCode()) + ((this.transactionId == null ? 0 : this.transactionId.hashCode()) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("OrchestratorDataModel(transactionId=");
        sb.append(this.transactionId);
        sb.append(", closeCallback=");
        return androidx.camera.core.processing.i.k(sb, this.closeCallback, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrchestratorDataModel)) {
            return false;
        }
        OrchestratorDataModel orchestratorDataModel = (OrchestratorDataModel) obj;
        if (!LandingUtils.equalsNullSafe(this.transactionId, orchestratorDataModel.transactionId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.closeCallback, orchestratorDataModel.closeCallback)) {
            return false;
        }
        return true;
    }
}
