/*
 * Parcelable user record holding an id and a manual-review flag. RecoveryAttemptStatusResponse
 * embeds it and writes and reads it in place within its own parcel, and reads
 * isRequiresManualReview there to choose its fallback delay. equals and hashCode both cover the id
 * and the flag.
 */
package com.quanerex.android.accountrecovery.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

@Model
public final class User implements Parcelable {

    private final String id;

    private final boolean requiresManualReview;

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel parcel) {
            // Reads the id, then an int flag, matching writeToParcel; any nonzero int gives true.
            return new User(parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * id goes through LandingUtils.checkParameterNotNull, and hashCode reads it directly on that
     * basis.
     */
    public User(String id, boolean requiresManualReview) {
        LandingUtils.checkParameterNotNull(id, "id");
        this.id = id;
        this.requiresManualReview = requiresManualReview;
    }

    public final boolean isRequiresManualReview() {
        return this.requiresManualReview;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = CameraOptionsHelper.createStringBuilder("User(id=");
        sb.append(this.id);
        sb.append(", requiresManualReview=");
        return androidx.camera.core.processing.i.p(sb, this.requiresManualReview, ')');
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For example, id "a" has hashCode 97, so the result is 97 * 31 = 3007, plus 1 for 3008
        // when manual review is required.
        int hashCode = this.id.hashCode() * 31;
        boolean manualReview = this.requiresManualReview;
        int i = manualReview ? 1 : 0;
        if (manualReview) {
            i = 1;
        }
        return hashCode + i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof User)) {
            return false;
        }
        User user = (User) obj;
        // The id compares null-safely and the flag by value; both must match.
        if (!LandingUtils.equalsNullSafe(this.id, user.id)) {
            return false;
        }
        return this.requiresManualReview == user.requiresManualReview;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        parcel.writeString(this.id);
        // The flag is stored as the int 1 or 0 right after the id.
        parcel.writeInt(this.requiresManualReview ? 1 : 0);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }
}
