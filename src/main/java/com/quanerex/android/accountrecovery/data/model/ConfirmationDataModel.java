/*
 * Immutable value holder for the confirmation step of account recovery. It carries the transaction
 * and user identifiers, a close callback, a redirect deeplink, and the recovery and user types.
 * Every field is final and set once in the constructor, so equals and hashCode stay stable while
 * an instance sits in a hash collection. toTracker copies a subset of the fields into a
 * ConfirmDataTrack, while equality, hashing and toString cover all six fields.
 */
package com.quanerex.android.accountrecovery.data.model;

import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.accountrecovery.data.enum_.UserType;
import com.quanerex.android.accountrecovery.data.model.tracker.ConfirmDataTrack;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class ConfirmationDataModel {
    public final String closeCallback;
    public final String redirectDeeplink;
    public final RecoveryType recoveryType;
    public final String transactionId;
    public final UserType userType;
    public final String userId;

    /**
     * Only recoveryType and userType are passed through LandingUtils.checkParameterNotNull. The
     * four strings may be null, and equals and toString accept null for them.
     */
    public ConfirmationDataModel(String transactionId, String userId, String closeCallback, String redirectDeeplink, RecoveryType recoveryType, UserType userType) {
        LandingUtils.checkParameterNotNull(recoveryType, "recoveryType");
        LandingUtils.checkParameterNotNull(userType, "userType");
        this.transactionId = transactionId;
        this.userId = userId;
        this.closeCallback = closeCallback;
        this.redirectDeeplink = redirectDeeplink;
        this.recoveryType = recoveryType;
        this.userType = userType;
    }

    /**
     * Copies only transactionId, userId and userType into the tracker. closeCallback,
     * redirectDeeplink and recoveryType are left out, so two models that differ only in those
     * fields yield trackers built from identical values.
     */
    public final ConfirmDataTrack toTracker() {
        return new ConfirmDataTrack(this.transactionId, this.userId, this.userType);
    }

    @Override
    public final int hashCode() {
        // Mixes in all six fields that equals compares, so equal instances give equal hashes. A
        // null transactionId contributes 0, while recoveryType and userType are read directly on
        // the strength of the constructor's checks.
        return this.userType.hashCode() + ((this.recoveryType.hashCode() + androidx.camera.core.processing.i.c(this.redirectDeeplink, androidx.camera.core.processing.i.c(this.closeCallback, androidx.camera.core.processing.i.c(this.userId, (this.transactionId == null ? 0 : this.transactionId.hashCode()) * 31, 31), 31), 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("ConfirmationDataModel(transactionId=");
        sb.append(this.transactionId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", closeCallback=");
        sb.append(this.closeCallback);
        sb.append(", redirectDeeplink=");
        sb.append(this.redirectDeeplink);
        sb.append(", recoveryType=");
        sb.append(this.recoveryType);
        sb.append(", userType=");
        sb.append(this.userType);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmationDataModel)) {
            return false;
        }
        ConfirmationDataModel confirmationDataModel = (ConfirmationDataModel) obj;
        if (!LandingUtils.equalsNullSafe(this.transactionId, confirmationDataModel.transactionId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.userId, confirmationDataModel.userId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.closeCallback, confirmationDataModel.closeCallback)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.redirectDeeplink, confirmationDataModel.redirectDeeplink)) {
            return false;
        }
        if (this.recoveryType != confirmationDataModel.recoveryType) {
            return false;
        }
        if (this.userType != confirmationDataModel.userType) {
            return false;
        }
        return true;
    }
}
