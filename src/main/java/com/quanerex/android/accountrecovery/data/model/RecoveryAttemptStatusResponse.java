/*
 * Server response describing one recovery attempt: its id, the user, the challenges still pending,
 * an execution delay and a context string, with Gson @SerializedName keys for its JSON form. It
 * passes through a Parcel via CREATOR and writeToParcel, which must write and read the same
 * sequence of values. Accessors turn raw values into usable ones: getRecoveryContext maps the
 * context string onto a RecoveryContext, and getExecutionDelay replaces a zero delay with a
 * fallback that depends on the user's manual-review flag. Callers check hasPendingChallenges
 * before calling getFirstPendingChallenge.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryContext;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryContextCompanion;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import unnamed.CameraOptionsHelper;

@Model
public final class RecoveryAttemptStatusResponse implements Parcelable {

    @SerializedName("id")
    private final String transactionId;

    private final User user;

    @SerializedName("pending_challenges")
    private final List<PendingChallenge> pendingChallenges;

    @SerializedName("execution_delay")
    private final int executionDelay;

    @SerializedName("context")
    private final String context;

    public static final RecoveryAttemptStatusCompanion Companion = new RecoveryAttemptStatusCompanion();

    private static final int FALLBACK_DELAY = 24;

    private static final int FALLBACK_MR_DELAY = 48;

    /**
     * Reads in exactly the order writeToParcel writes: the transactionId string, the User's own
     * fields, an int count, that many PendingChallenge entries, then executionDelay and context.
     * Changing the order on either side misreads every value after the change.
     */
    public static final Parcelable.Creator<RecoveryAttemptStatusResponse> CREATOR = new Parcelable.Creator<RecoveryAttemptStatusResponse>() {
        @Override
        public RecoveryAttemptStatusResponse createFromParcel(Parcel parcel) {
            String transactionId = parcel.readString();
            User user = User.CREATOR.createFromParcel(parcel);
            // The count sets both the list capacity and the loop bound. A count of 0 yields an
            // empty list, which hasPendingChallenges reports as false.
            int size = parcel.readInt();
            List<PendingChallenge> pendingChallenges = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                pendingChallenges.add(PendingChallenge.CREATOR.createFromParcel(parcel));
            }
            // Java evaluates arguments left to right, so readInt takes executionDelay before
            // readString takes context, matching the write order.
            return new RecoveryAttemptStatusResponse(transactionId, user, pendingChallenges, parcel.readInt(), parcel.readString());
        }

        @Override
        public RecoveryAttemptStatusResponse[] newArray(int size) {
            return new RecoveryAttemptStatusResponse[size];
        }
    };

    /**
     * transactionId, user and pendingChallenges go through LandingUtils.checkParameterNotNull.
     * executionDelay may be 0, which getExecutionDelay treats as unset, and context may be null,
     * which getRecoveryContext maps to LOGIN.
     */
    public RecoveryAttemptStatusResponse(String transactionId, User user, List<PendingChallenge> pendingChallenges,
            int executionDelay, String context) {
        LandingUtils.checkParameterNotNull(transactionId, "transactionId");
        LandingUtils.checkParameterNotNull(user, "user");
        LandingUtils.checkParameterNotNull(pendingChallenges, "pendingChallenges");
        this.transactionId = transactionId;
        this.user = user;
        this.pendingChallenges = pendingChallenges;
        this.executionDelay = executionDelay;
        this.context = context;
    }

    public final String getTransactionId() {
        return this.transactionId;
    }

    public final boolean hasPendingChallenges() {
        // Treats a null list and an empty list alike: both report no pending challenges.
        List<PendingChallenge> list = this.pendingChallenges;
        return list != null && !list.isEmpty();
    }

    public final PendingChallenge getFirstPendingChallenge() {
        // Precondition: hasPendingChallenges must be true first, since get(0) on an empty list
        // throws IndexOutOfBoundsException.
        return this.pendingChallenges.get(0);
    }

    /** Matches the context by enum name ignoring case, falling back to LOGIN. */
    public final RecoveryContext getRecoveryContext() {
        RecoveryContext recoveryContext;
        RecoveryContextCompanion recoveryContextCompanion = RecoveryContext.Companion;
        String contextName = this.context;
        Objects.requireNonNull(recoveryContextCompanion);
        RecoveryContext[] values = RecoveryContext.values();
        int length = values.length;
        int i = 0;
        // Constants are tried in declaration order and the first name match wins. For example,
        // "login" matches RecoveryContext.LOGIN. A null or unrecognised context matches nothing,
        // leaving recoveryContext null after the loop so the LOGIN fallback applies.
        while (true) {
            if (i >= length) {
                recoveryContext = null;
                break;
            }
            recoveryContext = values[i];
            if (StringsKt.equals(recoveryContext.name(), contextName, true)) {
                break;
            }
            i++;
        }
        if (recoveryContext == null) {
            recoveryContext = RecoveryContext.LOGIN;
        }
        return recoveryContext;
    }

    /** Uses the server delay, or a fallback depending on whether manual review is required. */
    public final int getExecutionDelay() {
        // Only exactly 0 triggers the fallback; any other value, negative included, is returned
        // unchanged. For example, a delay of 0 gives 48 with manual review required and 24 without
        // it, while a stored 72 comes back as 72.
        int delay = this.executionDelay;
        if (delay != 0) {
            return delay;
        }
        return this.user.isRequiresManualReview() ? 48 : 24;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("RecoveryAttemptStatusResponse(transactionId=");
        sb.append(this.transactionId);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", pendingChallenges=");
        sb.append(this.pendingChallenges);
        sb.append(", executionDelay=");
        sb.append(this.executionDelay);
        sb.append(", context=");
        return androidx.camera.core.processing.i.k(sb, this.context, ')');
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes all five fields that equals compares. transactionId and user are read directly on
        // the strength of the constructor checks, and a null context adds 0.
        int hashCode = (androidx.camera.core.processing.i.d(this.pendingChallenges, this.user.hashCode() + (this.transactionId.hashCode() * 31), 31) + this.executionDelay) * 31;
        String context = this.context;
        return hashCode + (context == null ? 0 : context.hashCode());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecoveryAttemptStatusResponse)) {
            return false;
        }
        RecoveryAttemptStatusResponse recoveryAttemptStatusResponse = (RecoveryAttemptStatusResponse) obj;
        // Returns false at the first differing field; the list comparison relies on the list's and
        // its elements' own equality.
        if (!LandingUtils.equalsNullSafe(this.transactionId, recoveryAttemptStatusResponse.transactionId) || !LandingUtils.equalsNullSafe(this.user, recoveryAttemptStatusResponse.user) || !LandingUtils.equalsNullSafe(this.pendingChallenges, recoveryAttemptStatusResponse.pendingChallenges) || this.executionDelay != recoveryAttemptStatusResponse.executionDelay || !LandingUtils.equalsNullSafe(this.context, recoveryAttemptStatusResponse.context)) {
            return false;
        }
        return true;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.transactionId);
        // The User writes its own fields in place, and createFromParcel reads them back at the
        // same position with User.CREATOR.
        this.user.writeToParcel(parcel, flags);
        // The challenges follow the user. createFromParcel expects an int count right before them,
        // so what is written here has to produce that count followed by each challenge in list
        // order.
        Iterator iterator = com.google.maps.android.clustering.c.k(this.pendingChallenges, parcel);
        while (iterator.hasNext()) {
            ((PendingChallenge) iterator.next()).writeToParcel(parcel, flags);
        }
        // The raw executionDelay is written, not the fallback from getExecutionDelay. A stored 0
        // therefore survives the round trip and is resolved again after reading.
        parcel.writeInt(this.executionDelay);
        parcel.writeString(this.context);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
