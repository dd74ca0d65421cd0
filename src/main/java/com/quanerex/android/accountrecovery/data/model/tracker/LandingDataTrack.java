/*
 * Represents a landing screen event of a recovery as a tracking value: transaction id, user id,
 * RecoveryType and an optional LandingDismissType. The three-argument constructor passes null as
 * the dismiss type to the four-argument one, which does all the checking. c() always holds the
 * recovery type and holds a second entry only when a dismiss type is set, and equals and hashCode
 * both treat a null dismiss type as an ordinary value.
 */
package com.quanerex.android.accountrecovery.data.model.tracker;

import androidx.camera.core.processing.i;

import com.facebook.soloader.RecoveryDataTrack;
import com.quanerex.android.accountrecovery.data.enum_.LandingDismissType;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.accountrecovery.data.enum_.TrackerKeys;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import unnamed.CameraOptionsHelper;

public final class LandingDataTrack extends RecoveryDataTrack {

    public final String transactionId;

    public final String userId;

    public final RecoveryType recoveryType;

    public final LandingDismissType dismissType;

    /** The track of a landing that was not dismissed. */
    public LandingDataTrack(String transactionId, String userId, RecoveryType recoveryType) {
        this(transactionId, userId, recoveryType, null);
    }

    /**
     * dismissType is left out of the checks, since null is the value that means no dismiss.
     */
    public LandingDataTrack(String transactionId, String userId, RecoveryType recoveryType, LandingDismissType dismissType) {
        super(transactionId, userId, 1);
        LandingUtils.checkParameterNotNull(transactionId, "transactionId");
        LandingUtils.checkParameterNotNull(userId, "userId");
        LandingUtils.checkParameterNotNull(recoveryType, "recoveryType");
        this.transactionId = transactionId;
        this.userId = userId;
        this.recoveryType = recoveryType;
        this.dismissType = dismissType;
    }

    @Override
    public final Map c() {
        // The map is created mutable because the dismiss entry may be put into it below; the
        // recovery type is stored as the enum itself, while the dismiss type is stored through its
        // getValue().
        Map mutableMapOf = MapsKt.mutableMapOf(new Pair[]{new Pair(TrackerKeys.RECOVERY_TYPE.getValue(), this.recoveryType)});
        LandingDismissType landingDismissType = this.dismissType;
        // The dismiss type is only tracked when the landing was dismissed
        if (landingDismissType != null) {
            mutableMapOf.put(TrackerKeys.EVENT_DISMISS_DATA_LANDING.getValue(), landingDismissType.getValue());
        }
        return mutableMapOf;
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("LandingDataTrack(transactionId=");
        sb.append(this.transactionId).append(", userId=").append(this.userId).append(", recoveryType=").append((Object) this.recoveryType).append(", dismissType=").append((Object) this.dismissType).append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // The first three fields are combined, then multiplied by 31 to make room for the dismiss
        // type. For example, with dismissType null the result is just 31 times that three-field
        // value plus 0.
        int hash = (this.recoveryType.hashCode() + i.c(this.userId, this.transactionId.hashCode() * 31, 31)) * 31;
        LandingDismissType landingDismissType = this.dismissType;
        return hash + (landingDismissType == null ? 0 : landingDismissType.hashCode());
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LandingDataTrack) {
                LandingDataTrack landingDataTrack = (LandingDataTrack) o;
                if (LandingUtils.equalsNullSafe(this.transactionId, landingDataTrack.transactionId)) {
                    if (LandingUtils.equalsNullSafe(this.userId, landingDataTrack.userId)) {
                        if (this.recoveryType == landingDataTrack.recoveryType) {
                            // Two null dismiss types are equal here, while a null compared with a
                            // set type is not.
                            return this.dismissType == landingDataTrack.dismissType;
                        }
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
