/*
 * OUChallenge is the base of the challenge types, OULogo, OUOptions, OUReview and OUSchedule among
 * them. It holds a token, a track id and initiative, a last-challenge flag, and lists of
 * Validation and OUError. Its writeToParcel and Parcel constructor fix the base layout, and each
 * subclass calls them through super before writing or reading its own fields. Changing the base
 * order therefore breaks every subclass.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator;
import com.quanerex.android.remedy.unified_onboarding.dtos.OUError;
import com.quanerex.android.remedy.unified_onboarding.dtos.Validation;

import java.util.List;

@Model
public class OUChallenge implements Parcelable {
    public final String token;
    public final String trackId;
    public final String trackInitiative;
    public final boolean isLastChallenge;
    public final List<Validation> validations;
    public final List<OUError> errors;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.trackId);
        dest.writeString(this.trackInitiative);
        // The flag travels as one byte; on reading, any nonzero byte counts as true.
        dest.writeByte((byte) (isLastChallenge ? 1 : 0));
        dest.writeTypedList(this.validations);
        dest.writeTypedList(this.errors);
    }

    public static final Parcelable.Creator<OUChallenge> CREATOR = new ComponentCreator(16);

    public OUChallenge(Parcel in) {
        this.token = in.readString();
        this.trackId = in.readString();
        this.trackInitiative = in.readString();
        this.isLastChallenge = in.readByte() != 0;
        // A list written as null comes back as null, not as an empty list.
        this.validations = in.createTypedArrayList(Validation.CREATOR);
        this.errors = in.createTypedArrayList(OUError.CREATOR);
    }

    public OUChallenge(String token, String trackId, String trackInitiative, boolean isLastChallenge, List<Validation> validations, List<OUError> errors) {
        this.token = token;
        this.trackId = trackId;
        this.trackInitiative = trackInitiative;
        this.isLastChallenge = isLastChallenge;
        this.validations = validations;
        this.errors = errors;
    }
}
