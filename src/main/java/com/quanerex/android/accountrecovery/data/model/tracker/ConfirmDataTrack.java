/*
 * Turns a confirm event of account recovery into a tracking value made of a transaction id, a user
 * id and a UserType. As a RecoveryDataTrack it gives back the ids through a() and b() and its
 * extra data through c(), which puts the user type under TrackerKeys.USER_TYPE. All three fields
 * take part in equals and hashCode, so two tracks for the same transaction and user but different
 * user types are distinct.
 */
package com.quanerex.android.accountrecovery.data.model.tracker;

import androidx.camera.core.processing.i;

import com.facebook.appevents.integrity.a;
import com.facebook.soloader.RecoveryDataTrack;
import com.quanerex.android.accountrecovery.data.enum_.TrackerKeys;
import com.quanerex.android.accountrecovery.data.enum_.UserType;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;

import unnamed.CameraOptionsHelper;

public final class ConfirmDataTrack extends RecoveryDataTrack {

    public final String transactionId;

    public final String userId;

    public final UserType userType;

    /**
     * All three arguments are checked right after super runs.
     */
    public ConfirmDataTrack(String transactionId, String userId, UserType userType) {
        // Java requires super to run first, so a null id reaches super before
        // checkParameterNotNull sees it.
        super(transactionId, userId, 1);
        LandingUtils.checkParameterNotNull(transactionId, "transactionId");
        LandingUtils.checkParameterNotNull(userId, "userId");
        LandingUtils.checkParameterNotNull(userType, "userType");
        this.transactionId = transactionId;
        this.userId = userId;
        this.userType = userType;
    }

    @Override
    public final Map c() {
        // The value in the map is the userType enum itself, not a string taken from it, under the
        // key string from USER_TYPE.getValue().
        return a.z(new Pair(TrackerKeys.USER_TYPE.getValue(), this.userType));
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("ConfirmDataTrack(transactionId=");
        sb.append(this.transactionId).append(", userId=").append(this.userId).append(", userType=").append((Object) this.userType).append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // transactionId.hashCode() and userType.hashCode() are called without null guards, relying
        // on the constructor's checks.
        return this.userType.hashCode() + i.c(this.userId, this.transactionId.hashCode() * 31, 31);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ConfirmDataTrack) {
                ConfirmDataTrack confirmDataTrack = (ConfirmDataTrack) o;
                if (LandingUtils.equalsNullSafe(this.transactionId, confirmDataTrack.transactionId)) {
                    if (LandingUtils.equalsNullSafe(this.userId, confirmDataTrack.userId)) {
                        return this.userType == confirmDataTrack.userType;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * a() and b() return the same ids the constructor passed to super.
     */
    @Override
    public final String a() {
        return this.transactionId;
    }

    @Override
    public final String b() {
        return this.userId;
    }
}
