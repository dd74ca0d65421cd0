/*
 * OUReview is a challenge that adds an explanation, a ReviewList and a main Action, each exposed
 * by a getter. After the OUChallenge fields, the Parcel holds explanation, review list and main
 * action in that order, and the Parcel constructor reads them back in turn. Unlike OUOptions and
 * OUSchedule, it carries no progress field.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.ReviewList;

@Model
public class OUReview extends OUChallenge {

    private final Explanation explanation;
    private final ReviewList reviewList;
    private final Action mainAction;

    /**
     * Kind 20 in ComponentCreator builds an OUReview from a Parcel and an OUReview array for
     * newArray.
     */
    public static final Parcelable.Creator<OUReview> CREATOR = new ComponentCreator(20);

    public OUReview(Parcel parcel) {
        super(parcel);
        // These three reads must mirror the three writes after super in writeToParcel; a new field
        // has to be added at the same position in both.
        this.explanation = (Explanation) parcel.readParcelable(Explanation.class.getClassLoader());
        this.reviewList = (ReviewList) parcel.readParcelable(ReviewList.class.getClassLoader());
        this.mainAction = (Action) parcel.readParcelable(Action.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Labels mainAction as action and includes the base validations; a null field appends as
        // null.
        StringBuilder builder = unnamed.CameraOptionsHelper.createStringBuilder("OUReview{token='");
        d.w(builder, this.token, '\'', ", track_id='");
        d.w(builder, this.trackId, '\'', ", track_initiative='");
        d.w(builder, this.trackInitiative, '\'', ", explanation='");
        builder.append(this.explanation);
        builder.append('\'');
        builder.append(", review_list='");
        builder.append(this.reviewList);
        builder.append('\'');
        builder.append(", action='");
        builder.append(this.mainAction);
        builder.append('\'');
        builder.append(", validations='");
        builder.append(this.validations);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Final, so no subclass can append fields to this Parcel layout.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int mode) {
        // the parcel constructor reads the base challenge fields first
        super.writeToParcel(parcel, mode);
        parcel.writeParcelable(this.explanation, mode);
        parcel.writeParcelable(this.reviewList, mode);
        parcel.writeParcelable(this.mainAction, mode);
    }

    public final Explanation getExplanation() {
        return this.explanation;
    }

    public final Action getMainAction() {
        return this.mainAction;
    }

    /**
     * Returns the ReviewList, or null if a null one was written.
     */
    public final ReviewList getReviewList() {
        return this.reviewList;
    }
}
