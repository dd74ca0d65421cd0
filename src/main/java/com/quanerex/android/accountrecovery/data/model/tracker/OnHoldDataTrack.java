/*
 * Stores the on-hold state of one recovery transaction as a tracking value: transaction id, user
 * id and a manualReview flag. super receives the ids, which come back from a() and b(), and c()
 * puts the flag under TrackerKeys.MANUAL_REVIEW. All three fields take part in equals and
 * hashCode, and since the flag is a primitive it can never be null.
 */
package com.quanerex.android.accountrecovery.data.model.tracker;

import androidx.camera.core.processing.i;

import com.facebook.appevents.integrity.a;
import com.facebook.soloader.RecoveryDataTrack;
import com.quanerex.android.accountrecovery.data.enum_.TrackerKeys;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;

import kotlin.Pair;

import unnamed.CameraOptionsHelper;

public final class OnHoldDataTrack extends RecoveryDataTrack {

    public final String transactionId;

    public final String userId;

    public final boolean manualReview;

    /**
     * manualReview is a primitive, so only the two ids need null checks after super.
     */
    public OnHoldDataTrack(String transactionId, String userId, boolean manualReview) {
        // A null id reaches super before the checks below, because Java requires super to be the
        // first call.
        super(transactionId, userId, 1);
        LandingUtils.checkParameterNotNull(transactionId, "transactionId");
        LandingUtils.checkParameterNotNull(userId, "userId");
        this.transactionId = transactionId;
        this.userId = userId;
        this.manualReview = manualReview;
    }

    @Override
    public final Map c() {
        // Boolean.valueOf boxes the flag so that it can be held in the Pair as an object.
        return a.z(new Pair(TrackerKeys.MANUAL_REVIEW.getValue(), Boolean.valueOf(this.manualReview)));
    }

    @Override
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("OnHoldDataTrack(transactionId=");
        sb.append(this.transactionId).append(", userId=").append(this.userId).append(", manualReview=");
        // The builder, the flag and the closing parenthesis are handed to i.p, and its result is
        // returned in place of sb.toString().
        return i.p(sb, this.manualReview, ')');
    }

    @Override
    public final int hashCode() {
        // true adds 1 and false adds 0, so two tracks that differ only in manualReview have hash
        // codes exactly 1 apart.
        return i.c(this.userId, this.transactionId.hashCode() * 31, 31) + (this.manualReview ? 1 : 0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OnHoldDataTrack) {
                OnHoldDataTrack onHoldDataTrack = (OnHoldDataTrack) o;
                if (LandingUtils.equalsNullSafe(this.transactionId, onHoldDataTrack.transactionId)) {
                    if (LandingUtils.equalsNullSafe(this.userId, onHoldDataTrack.userId)) {
                        // The primitive flags are compared with ==, and this runs only after both
                        // ids have matched through equalsNullSafe.
                        return this.manualReview == onHoldDataTrack.manualReview;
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
