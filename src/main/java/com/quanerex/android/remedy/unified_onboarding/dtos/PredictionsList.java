/*
 * Carries a list of Prediction objects between Android components by flattening it into a Parcel.
 * The list is the only content, so writeToParcel and the Parcel constructor each handle one typed
 * list and must stay symmetric. CREATOR is what the platform calls to rebuild an instance.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

/**
 * This class provides the attributes of a predictions list.
 */
@Model
public class PredictionsList implements Parcelable {

    public final List<Prediction> predictions;

    public PredictionsList(final Parcel in) {
        // A list written as null comes back null here, because writeTypedList marks a null list
        // with a negative count.
        predictions = in.createTypedArrayList(Prediction.CREATOR);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PredictionsList{");
        sb.append(", predictions='").append(predictions).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(predictions);
    }

    public static final Creator<PredictionsList> CREATOR = new Creator<PredictionsList>() {
        @Override
        public PredictionsList createFromParcel(final Parcel source) {
            return new PredictionsList(source);
        }

        @Override
        public PredictionsList[] newArray(final int size) {
            return new PredictionsList[size];
        }
    };
}
