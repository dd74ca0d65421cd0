/*
 * OUSchedule is a challenge that adds an explanation, progress, a UserSchedule and a main Action.
 * It can be built from a Parcel, where the OUChallenge fields come first and then explanation,
 * progress, schedule and main action. It can also be built directly from values through a
 * constructor that passes the base fields up to OUChallenge. Getters expose the four added fields.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.OUError;
import com.quanerex.android.remedy.unified_onboarding.dtos.Progress;
import com.quanerex.android.remedy.unified_onboarding.dtos.UserSchedule;
import com.quanerex.android.remedy.unified_onboarding.dtos.Validation;

import java.util.List;

@Model
public class OUSchedule extends OUChallenge {

    private final Explanation explanation;
    private final Progress progress;
    private final UserSchedule schedule;
    private final Action mainAction;

    /**
     * Kind 21 in ComponentCreator routes Parcel data here.
     */
    public static final Creator<OUSchedule> CREATOR = new ComponentCreator(21);

    public OUSchedule(Parcel source) {
        super(source);
        // Explanation comes before progress here, the reverse of OUOptions and OULogo;
        // writeToParcel uses the same order, and the two must change together.
        this.explanation = (Explanation) source.readParcelable(Explanation.class.getClassLoader());
        this.progress = (Progress) source.readParcelable(Progress.class.getClassLoader());
        this.schedule = (UserSchedule) source.readParcelable(UserSchedule.class.getClassLoader());
        this.mainAction = (Action) source.readParcelable(Action.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Labels schedule as user_schedule and mainAction as action; a null field appends as null.
        StringBuilder builder = unnamed.CameraOptionsHelper.createStringBuilder("OUSchedule{token='");
        d.w(builder, this.token, '\'', ", track_id='");
        d.w(builder, this.trackId, '\'', ", track_initiative='");
        d.w(builder, this.trackInitiative, '\'', ", progress='");
        builder.append(this.progress);
        builder.append('\'');
        builder.append(", explanation='");
        builder.append(this.explanation);
        builder.append('\'');
        builder.append(", user_schedule='");
        builder.append(this.schedule);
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
     * Final, so subclasses cannot add to this Parcel layout.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int mode) {
        // the parcel constructor reads the base challenge fields first
        super.writeToParcel(parcel, mode);
        parcel.writeParcelable(this.explanation, mode);
        parcel.writeParcelable(this.progress, mode);
        parcel.writeParcelable(this.schedule, mode);
        parcel.writeParcelable(this.mainAction, mode);
    }

    /**
     * The parameter order differs from the Parcel order, with progress first and the base fields
     * last. The compiler catches a swap of the typed objects, but token, trackId and
     * trackInitiative are all Strings, so passing them out of order compiles without error.
     */
    public OUSchedule(Progress progress, Explanation explanation, UserSchedule schedule, Action mainAction, String token, String trackId, String trackInitiative, boolean isLastChallenge, List<Validation> validations, List<OUError> errors) {
        // The base constructor stores validations and errors as given, so a null list stays null.
        super(token, trackId, trackInitiative, isLastChallenge, validations, errors);
        this.explanation = explanation;
        this.progress = progress;
        this.schedule = schedule;
        this.mainAction = mainAction;
    }

    public final Explanation getExplanation() {
        return this.explanation;
    }

    public final Action getMainAction() {
        return this.mainAction;
    }

    public final Progress getProgress() {
        return this.progress;
    }

    /**
     * Returns the UserSchedule, which is null when null was passed in or written.
     */
    public final UserSchedule getSchedule() {
        return this.schedule;
    }
}
