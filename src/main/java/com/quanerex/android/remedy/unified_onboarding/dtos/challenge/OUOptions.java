/*
 * OUOptions is a challenge that adds progress, an explanation, one main Action and an
 * OptionsGroup. After the OUChallenge fields, the Parcel holds progress, explanation, main action
 * and options in that order, and the Parcel constructor reads them back the same way. The CREATOR
 * uses ComponentCreator kind 19.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.OptionsGroup;
import com.quanerex.android.remedy.unified_onboarding.dtos.Progress;

@Model
public class OUOptions extends OUChallenge {

    private final Progress progress;
    private final Explanation explanation;
    private final Action mainAction;
    private final OptionsGroup options;

    public static final Creator<OUOptions> CREATOR = new ComponentCreator(19);

    public OUOptions(Parcel parcel) {
        super(parcel);
        // super(parcel) has already consumed the base fields, so these reads start at the first
        // field this class wrote.
        this.progress = (Progress) parcel.readParcelable(Progress.class.getClassLoader());
        this.explanation = (Explanation) parcel.readParcelable(Explanation.class.getClassLoader());
        this.mainAction = (Action) parcel.readParcelable(Action.class.getClassLoader());
        this.options = (OptionsGroup) parcel.readParcelable(OptionsGroup.class.getClassLoader());
    }

    @Override
    public String toString() {
        // The text labels mainAction as action and ends with the base validations list; a null
        // field prints as null.
        StringBuilder builder = unnamed.CameraOptionsHelper.createStringBuilder("OUOptions{token='");
        d.w(builder, this.token, '\'', ", track_id='");
        d.w(builder, this.trackId, '\'', ", track_initiative='");
        d.w(builder, this.trackInitiative, '\'', ", progress='");
        builder.append(this.progress);
        builder.append('\'');
        builder.append(", explanation='");
        builder.append(this.explanation);
        builder.append('\'');
        builder.append(", action='");
        builder.append(this.mainAction);
        builder.append('\'');
        builder.append(", options='");
        builder.append(this.options);
        builder.append('\'');
        builder.append(", validations='");
        builder.append(this.validations);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unlike OULogo, OUReview and OUSchedule, this writeToParcel is not final, so a subclass may
     * override it; an override must still call this method first to keep the layout the Parcel
     * constructor reads.
     */
    @Override
    public void writeToParcel(Parcel parcel, int mode) {
        super.writeToParcel(parcel, mode);
        parcel.writeParcelable(this.progress, mode);
        parcel.writeParcelable(this.explanation, mode);
        parcel.writeParcelable(this.mainAction, mode);
        parcel.writeParcelable(this.options, mode);
    }

    public final Explanation getExplanation() {
        return this.explanation;
    }

    public final Action getMainAction() {
        return this.mainAction;
    }

    /**
     * Returns the OptionsGroup; it is null when null was written to the Parcel.
     */
    public final OptionsGroup getOptions() {
        return this.options;
    }

    public final Progress getProgress() {
        return this.progress;
    }
}
