/*
 * Holds one recovery timeout as an immutable value: a transaction id, a user id, a close callback
 * and a RecoveryType, with equality and hashing over all four fields. Only recoveryType goes
 * through checkParameterNotNull, so the three strings may be null, and toString, hashCode and
 * equals each allow for that. hashCode calls recoveryType.hashCode() directly, so it relies on the
 * constructor's check.
 */
package com.quanerex.android.accountrecovery.data.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class TimeoutDataModel {

    public final String transactionId;

    public final String userId;

    public final String closeCallback;

    public final RecoveryType recoveryType;

    /**
     * A model with null transactionId, userId and closeCallback can be built here, because only
     * recoveryType is checked.
     */
    public TimeoutDataModel(String transactionId, String userId, String closeCallback, RecoveryType recoveryType) {
        LandingUtils.checkParameterNotNull(recoveryType, "recoveryType");
        this.transactionId = transactionId;
        this.userId = userId;
        this.closeCallback = closeCallback;
        this.recoveryType = recoveryType;
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("TimeoutDataModel(transactionId=");
        sb.append(this.transactionId).append(", userId=").append(this.userId).append(", closeCallback=").append(this.closeCallback).append(", recoveryType=").append((Object) this.recoveryType).append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // A null transactionId contributes 0 before the multiply by 31, so that case does not
        // throw here; userId and closeCallback are passed to i.c as they stand.
        return this.recoveryType.hashCode() + i.c(this.closeCallback, i.c(this.userId, (this.transactionId == null ? 0 : this.transactionId.hashCode()) * 31, 31), 31);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TimeoutDataModel) {
                TimeoutDataModel timeoutDataModel = (TimeoutDataModel) o;
                if (LandingUtils.equalsNullSafe(this.transactionId, timeoutDataModel.transactionId)) {
                    if (LandingUtils.equalsNullSafe(this.userId, timeoutDataModel.userId)) {
                        if (LandingUtils.equalsNullSafe(this.closeCallback, timeoutDataModel.closeCallback)) {
                            // RecoveryType is an enum, so == compares constants exactly; the
                            // strings before it go through equalsNullSafe, which lets two nulls
                            // match.
                            return this.recoveryType == timeoutDataModel.recoveryType;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }
}
