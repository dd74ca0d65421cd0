package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * The body of a place detail request: the place, the autocomplete session and the fields asked for.
 */
@Model
public class PlaceDetail implements Parcelable {

    public static final Parcelable.Creator<PlaceDetail> CREATOR = new ComponentCreator(3);

    public final String placeId;
    public final String sessionToken;
    public final String fields;
    // The onboarding's token, set by the store step before the detail is asked for.
    public String onboardingToken;

    public PlaceDetail(String placeId, String sessionToken, String fields) {
        this.placeId = placeId;
        this.sessionToken = sessionToken;
        this.fields = fields;
    }

    public PlaceDetail(Parcel in) {
        placeId = in.readString();
        sessionToken = in.readString();
        fields = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(sessionToken);
        dest.writeString(fields);
    }
}
