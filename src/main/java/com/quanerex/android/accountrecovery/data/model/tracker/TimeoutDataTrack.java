/*
 * Tracks a recovery timeout as a value holding the transaction id, user id and RecoveryType.
 * Unlike TimeoutDataModel it has no closeCallback, and it checks both ids as well as the type. The
 * ids go to RecoveryDataTrack through super and are returned by a() and b(). c() puts the recovery
 * type under TrackerKeys.RECOVERY_TYPE, and equals and hashCode cover all three fields.
 */
package com.quanerex.android.accountrecovery.data.model.tracker;

import androidx.camera.core.processing.i;

import com.facebook.appevents.integrity.a;
import com.facebook.soloader.RecoveryDataTrack;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.accountrecovery.data.enum_.TrackerKeys;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;

import unnamed.CameraOptionsHelper;

public final class TimeoutDataTrack extends RecoveryDataTrack {

    public final String transactionId;

    public final String userId;

    public final RecoveryType recoveryType;

    public TimeoutDataTrack(String transactionId, String userId, RecoveryType recoveryType) {
        // super takes the ids first, as Java requires, so they reach it before the checks that
        // follow.
        super(transactionId, userId, 1);
        LandingUtils.checkParameterNotNull(transactionId, "transactionId");
        LandingUtils.checkParameterNotNull(userId, "userId");
        LandingUtils.checkParameterNotNull(recoveryType, "recoveryType");
        this.transactionId = transactionId;
        this.userId = userId;
        this.recoveryType = recoveryType;
    }

    @Override
    public final Map c() {
        // The value is the enum constant itself rather than a string taken from it.
        return a.z(new Pair(TrackerKeys.RECOVERY_TYPE.getValue(), this.recoveryType));
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("TimeoutDataTrack(transactionId=");
        sb.append(this.transactionId).append(", userId=").append(this.userId).append(", recoveryType=").append((Object) this.recoveryType).append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Here the transactionId hash is taken directly, with no 0 fallback as in
        // TimeoutDataModel, because the constructor has already checked it.
        return this.recoveryType.hashCode() + i.c(this.userId, this.transactionId.hashCode() * 31, 31);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TimeoutDataTrack) {
                TimeoutDataTrack timeoutDataTrack = (TimeoutDataTrack) o;
                if (LandingUtils.equalsNullSafe(this.transactionId, timeoutDataTrack.transactionId)) {
                    if (LandingUtils.equalsNullSafe(this.userId, timeoutDataTrack.userId)) {
                        // Enum identity decides the match; an instance of another track class
                        // never reaches this line, because of the instanceof test.
                        return this.recoveryType == timeoutDataTrack.recoveryType;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final String a() {
        return this.transactionId;
    }

    @Override
    public final String b() {
        return this.userId;
    }
}
