/*
 * Immutable value holder for the on-hold step of recovery, with identifiers, a close callback, the
 * hours remaining and whether manual review applies. The constructor checks none of its arguments.
 * equals, hashCode and toString each cover all five fields.
 */
package com.quanerex.android.accountrecovery.data.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class OnHoldDataModel {
    public final String closeCallback;
    public final boolean manualReview;
    public final int remainingHours;
    public final String transactionId;
    public final String userId;

    /**
     * Nothing is validated here. The strings may be null, and remainingHours is kept as given,
     * including zero or negative values.
     */
    public OnHoldDataModel(String transactionId, String userId, String closeCallback, int remainingHours, boolean manualReview) {
        this.transactionId = transactionId;
        this.userId = userId;
        this.closeCallback = closeCallback;
        this.remainingHours = remainingHours;
        this.manualReview = manualReview;
    }

    @Override
    public final int hashCode() {
        // remainingHours is added before the final multiply by 31, and manualReview then adds 1 or
        // 0 after it. As a result, two instances that differ only in manualReview get hashes
        // exactly one apart.
        int c = (androidx.camera.core.processing.i.c(this.closeCallback, androidx.camera.core.processing.i.c(this.userId, this.transactionId.hashCode() * 31, 31), 31) + this.remainingHours) * 31;
        boolean manualReview = this.manualReview;
        int i = manualReview ? 1 : 0;
        if (manualReview) {
            i = 1;
        }
        return c + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("OnHoldDataModel(transactionId=");
        sb.append(this.transactionId);
        sb.append(", userId=");
        sb.append(this.userId);
        sb.append(", closeCallback=");
        sb.append(this.closeCallback);
        sb.append(", remainingHours=");
        sb.append(this.remainingHours);
        sb.append(", manualReview=");
        return androidx.camera.core.processing.i.p(sb, this.manualReview, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnHoldDataModel)) {
            return false;
        }
        OnHoldDataModel onHoldDataModel = (OnHoldDataModel) obj;
        if (!LandingUtils.equalsNullSafe(this.transactionId, onHoldDataModel.transactionId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.userId, onHoldDataModel.userId)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(this.closeCallback, onHoldDataModel.closeCallback)) {
            return false;
        }
        if (this.remainingHours != onHoldDataModel.remainingHours) {
            return false;
        }
        if (this.manualReview != onHoldDataModel.manualReview) {
            return false;
        }
        return true;
    }
}
