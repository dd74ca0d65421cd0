/*
 * Builds a tracking value for one recovery transaction that carries its RecoveryType along with
 * the transaction and user ids. The ids reach RecoveryDataTrack through super and come back from
 * a() and b(), while c() returns the extra data keyed by TrackerKeys.RECOVERY_TYPE. equals and
 * hashCode use all three fields, and toString prints each of them. It has the same shape as
 * TimeoutDataTrack, but equals only matches objects of this class.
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

public final class CongratsDataTrack extends RecoveryDataTrack {

    public final String transactionId;

    public final String userId;

    public final RecoveryType recoveryType;

    /**
     * The null checks come right after super, which only stores the ids.
     */
    public CongratsDataTrack(String transactionId, String userId, RecoveryType recoveryType) {
        // Because super must come first, super receives the ids before either is checked here.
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
        // The recovery type enum is put in the map as is, keyed by the string from
        // RECOVERY_TYPE.getValue().
        return a.z(new Pair(TrackerKeys.RECOVERY_TYPE.getValue(), this.recoveryType));
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("CongratsDataTrack(transactionId=");
        sb.append(this.transactionId).append(", userId=").append(this.userId).append(", recoveryType=").append((Object) this.recoveryType).append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // No null guards are needed on transactionId or recoveryType, since the constructor checks
        // both.
        return this.recoveryType.hashCode() + i.c(this.userId, this.transactionId.hashCode() * 31, 31);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CongratsDataTrack) {
                CongratsDataTrack congratsDataTrack = (CongratsDataTrack) o;
                if (LandingUtils.equalsNullSafe(this.transactionId, congratsDataTrack.transactionId)) {
                    if (LandingUtils.equalsNullSafe(this.userId, congratsDataTrack.userId)) {
                        // Enum constants compare by identity, so == decides the recovery type
                        // match once both ids have matched.
                        return this.recoveryType == congratsDataTrack.recoveryType;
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
