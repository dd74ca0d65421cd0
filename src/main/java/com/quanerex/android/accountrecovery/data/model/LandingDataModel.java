/*
 * Immutable value holder for the landing step of recovery: the transaction and user identifiers, a
 * close callback and the recovery type. equals, hashCode and toString all cover the same four
 * fields.
 */
package com.quanerex.android.accountrecovery.data.model;

import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class LandingDataModel {
    public final String closeCallback;
    public final RecoveryType recoveryType;
    public final String transactionId;
    public final String userId;

    /**
     * Only recoveryType is checked with LandingUtils.checkParameterNotNull; transactionId, userId
     * and closeCallback may be null.
     */
    public LandingDataModel(String transactionId, String userId, String closeCallback, RecoveryType recoveryType) {
        LandingUtils.checkParameterNotNull(recoveryType, "recoveryType");
        this.transactionId = transactionId;
        this.userId = userId;
        this.closeCallback = closeCallback;
        this.recoveryType = recoveryType;
    }

    @Override
    public final int hashCode() {
        // recoveryType is added last without a further multiply, and a null transactionId
        // contributes 0. recoveryType is read directly, relying on the constructor's check.
        return this.recoveryType.hashCode() + androidx.camera.core.processing.i.c(this.closeCallback, androidx.camera.core.processing.i.c(this.userId, (this.transactionId == null ? 0 : this.transactionId.hashCode()) * 31, 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("LandingDataModel(transactionId=");
        sb.append(this.transactionId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", closeCallback=");
        sb.append(this.closeCallback);
        sb.append(", recoveryType=");
        sb.append(this.recoveryType);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LandingDataModel)) {
            return false;
        }
        LandingDataModel landingDataModel = (LandingDataModel) obj;
        if (!LandingUtils.equalsNullSafe(this.transactionId, landingDataModel.transactionId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.userId, landingDataModel.userId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.closeCallback, landingDataModel.closeCallback)) {
            return false;
        }
        if (this.recoveryType != landingDataModel.recoveryType) {
            return false;
        }
        return true;
    }
}
