/*
 * Immutable value holder for the congratulations step of recovery. It combines transaction and
 * user identifiers and a close callback with the hours remaining, the recovery type and the
 * recovery context. equals, hashCode and toString all cover the same six fields, so instances
 * compare by value and can serve as hash keys.
 */
package com.quanerex.android.accountrecovery.data.model;

import com.quanerex.android.accountrecovery.data.enum_.RecoveryContext;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class CongratsDataModel {
    public final String closeCallback;
    public final RecoveryContext recoveryContext;
    public final int remainingHours;
    public final RecoveryType recoveryType;
    public final String transactionId;
    public final String userId;

    /**
     * recoveryType and recoveryContext are passed through LandingUtils.checkParameterNotNull,
     * while the three strings may be null. remainingHours is stored as given with no range check,
     * so zero or a negative count is kept unchanged.
     */
    public CongratsDataModel(String transactionId, String userId, String closeCallback, int remainingHours, RecoveryType recoveryType, RecoveryContext recoveryContext) {
        LandingUtils.checkParameterNotNull(recoveryType, "recoveryType");
        LandingUtils.checkParameterNotNull(recoveryContext, "recoveryContext");
        this.transactionId = transactionId;
        this.userId = userId;
        this.closeCallback = closeCallback;
        this.remainingHours = remainingHours;
        this.recoveryType = recoveryType;
        this.recoveryContext = recoveryContext;
    }

    @Override
    public final int hashCode() {
        // remainingHours is added as a raw int before the following multiply by 31, so it shifts
        // the hash directly. Int overflow simply wraps, which does no harm to a hash. A null
        // transactionId contributes 0.
        return this.recoveryContext.hashCode() + ((this.recoveryType.hashCode() + ((androidx.camera.core.processing.i.c(this.closeCallback, androidx.camera.core.processing.i.c(this.userId, (this.transactionId == null ? 0 : this.transactionId.hashCode()) * 31, 31), 31) + this.remainingHours) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("CongratsDataModel(transactionId=");
        sb.append(this.transactionId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", closeCallback=");
        sb.append(this.closeCallback);
        sb.append(", remainingHours=");
        sb.append(this.remainingHours);
        sb.append(", recoveryType=");
        sb.append(this.recoveryType);
        sb.append(", recoveryContext=");
        sb.append(this.recoveryContext);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CongratsDataModel)) {
            return false;
        }
        CongratsDataModel congratsDataModel = (CongratsDataModel) obj;
        if (!LandingUtils.equalsNullSafe(this.transactionId, congratsDataModel.transactionId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.userId, congratsDataModel.userId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.closeCallback, congratsDataModel.closeCallback)) {
            return false;
        }
        if (this.remainingHours != congratsDataModel.remainingHours) {
            return false;
        }
        if (this.recoveryType != congratsDataModel.recoveryType) {
            return false;
        }
        if (this.recoveryContext != congratsDataModel.recoveryContext) {
            return false;
        }
        return true;
    }
}
