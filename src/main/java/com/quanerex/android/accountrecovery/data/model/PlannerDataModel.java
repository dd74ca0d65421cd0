/*
 * Immutable value holder for the planner step: identifiers, a close callback, the recovery type,
 * the challenge type and an optional transaction code. The challenge arrives as the constructor's
 * challengeType parameter, is stored in the field challengeId, and is read back through
 * getChallengeType. equals, hashCode and toString cover all six fields, and transactionCode is the
 * one field both equals and hashCode explicitly allow to be null.
 */
package com.quanerex.android.accountrecovery.data.model;

import com.quanerex.android.accountrecovery.data.enum_.ChallengeType;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class PlannerDataModel {
    public final String closeCallback;
    public final ChallengeType challengeId;
    public final RecoveryType recoveryType;
    public final String transactionCode;
    public final String transactionId;
    public final String userId;

    /**
     * recoveryType and challengeType are checked with LandingUtils.checkParameterNotNull, the
     * latter under the label "challengeId" to match the field it fills. The strings,
     * transactionCode included, may be null.
     */
    public PlannerDataModel(String transactionId, String userId, String closeCallback, RecoveryType recoveryType, ChallengeType challengeType, String transactionCode) {
        LandingUtils.checkParameterNotNull(recoveryType, "recoveryType");
        LandingUtils.checkParameterNotNull(challengeType, "challengeId");
        this.transactionId = transactionId;
        this.userId = userId;
        this.closeCallback = closeCallback;
        this.recoveryType = recoveryType;
        this.challengeId = challengeType;
        this.transactionCode = transactionCode;
    }

    /** The challenge that was answered, as the planner screen reads it. */
    public final ChallengeType getChallengeType() {
        return this.challengeId;
    }

    @Override
    public final int hashCode() {
        int c = androidx.camera.core.processing.i.c(this.closeCallback, androidx.camera.core.processing.i.c(this.userId, this.transactionId.hashCode() * 31, 31), 31);
        // The enums are mixed in after the three strings, recoveryType before challengeId, with a
        // multiply by 31 between each step. This makes the result depend on which field holds
        // which value, not just on the set of values.
        int hashCode = (this.challengeId.hashCode() + ((this.recoveryType.hashCode() + c) * 31)) * 31;
        String transactionCode = this.transactionCode;
        // A null transactionCode adds 0 to the hash.
        return hashCode + (transactionCode == null ? 0 : transactionCode.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("PlannerDataModel(transactionId=");
        sb.append(this.transactionId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", closeCallback=");
        sb.append(this.closeCallback);
        sb.append(", recoveryType=");
        sb.append(this.recoveryType);
        sb.append(", challengeId=");
        sb.append(this.challengeId);
        sb.append(", transactionCode=");
        return androidx.camera.core.processing.i.k(sb, this.transactionCode, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlannerDataModel)) {
            return false;
        }
        PlannerDataModel plannerDataModel = (PlannerDataModel) obj;
        if (!LandingUtils.equalsNullSafe(this.transactionId, plannerDataModel.transactionId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.userId, plannerDataModel.userId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.closeCallback, plannerDataModel.closeCallback)) {
            return false;
        }
        if (this.recoveryType != plannerDataModel.recoveryType) {
            return false;
        }
        if (this.challengeId != plannerDataModel.challengeId) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.transactionCode, plannerDataModel.transactionCode)) {
            return false;
        }
        return true;
    }
}
