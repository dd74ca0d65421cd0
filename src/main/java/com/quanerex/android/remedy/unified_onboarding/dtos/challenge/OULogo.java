/*
 * OULogo is a challenge that adds progress, explanation and logo data plus four Actions, each
 * exposed through a getter. In a Parcel the OUChallenge fields come first, followed by progress,
 * explanation, logo and then the four actions, and the Parcel constructor reads them back in the
 * same order. Gson fills the four actions from the JSON keys in their SerializedName annotations,
 * not from the field names.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.bugsnag.android.d;
import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.Logo;
import com.quanerex.android.remedy.unified_onboarding.dtos.Progress;

@Model
public class OULogo extends OUChallenge {

    private final Progress progress;

    private final Explanation explanation;

    private final Logo logo;

    /**
     * The JSON key differs from the field name; renaming the field leaves what Gson reads
     * unchanged, but editing the annotation changes it.
     */
    @SerializedName("action_continue_without")
    private final Action mainAction;
    @SerializedName("action_add_logo")
    private final Action secondaryAction;
    @SerializedName("action_continue_with")
    private final Action thirdAction;
    @SerializedName("action_edit_logo")
    private final Action fourthAction;

    public static final Parcelable.Creator<OULogo> CREATOR = new ComponentCreator(17);

    public OULogo(Parcel parcel) {
        super(parcel);
        this.progress = (Progress) parcel.readParcelable(Progress.class.getClassLoader());
        this.explanation = (Explanation) parcel.readParcelable(Explanation.class.getClassLoader());
        this.logo = (Logo) parcel.readParcelable(Logo.class.getClassLoader());
        // All four Action reads share one type, so only their position tells them apart; swapping
        // two lines here or in writeToParcel silently swaps the actions instead of failing.
        this.mainAction = (Action) parcel.readParcelable(Action.class.getClassLoader());
        this.secondaryAction = (Action) parcel.readParcelable(Action.class.getClassLoader());
        this.thirdAction = (Action) parcel.readParcelable(Action.class.getClassLoader());
        this.fourthAction = (Action) parcel.readParcelable(Action.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Only token is printed from the base fields; track id, initiative and validations do not
        // appear in this text.
        StringBuilder builder = unnamed.CameraOptionsHelper.createStringBuilder("OULogo{token='");
        d.w(builder, this.token, '\'', ", progress='");
        builder.append(this.progress);
        builder.append('\'');
        builder.append(", explanation='");
        builder.append(this.explanation);
        builder.append('\'');
        builder.append(", logo='");
        builder.append(this.logo);
        builder.append('\'');
        builder.append(", main_action='");
        builder.append(this.mainAction);
        builder.append('\'');
        builder.append(", secondary_action='");
        builder.append(this.secondaryAction);
        builder.append('\'');
        builder.append(", third_action='");
        builder.append(this.thirdAction);
        builder.append('\'');
        builder.append(", fourth_action='");
        builder.append(this.fourthAction);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int mode) {
        // Base fields go first because the Parcel constructor calls super(parcel) before reading
        // its own fields; writeParcelable accepts null for any of the seven fields below.
        super.writeToParcel(parcel, mode);
        parcel.writeParcelable(this.progress, mode);
        parcel.writeParcelable(this.explanation, mode);
        parcel.writeParcelable(this.logo, mode);
        parcel.writeParcelable(this.mainAction, mode);
        parcel.writeParcelable(this.secondaryAction, mode);
        parcel.writeParcelable(this.thirdAction, mode);
        parcel.writeParcelable(this.fourthAction, mode);
    }

    public final Explanation getExplanation() {
        return this.explanation;
    }

    /**
     * Returns the action from the action_edit_logo key.
     */
    public final Action getFourthAction() {
        return this.fourthAction;
    }

    public final Logo getLogo() {
        return this.logo;
    }

    /**
     * Returns the action bound to the action_continue_without key.
     */
    public final Action getMainAction() {
        return this.mainAction;
    }

    public final Progress getProgress() {
        return this.progress;
    }

    /**
     * Returns the action from the action_add_logo key.
     */
    public final Action getSecondaryAction() {
        return this.secondaryAction;
    }

    /**
     * Returns the action from the action_continue_with key.
     */
    public final Action getThirdAction() {
        return this.thirdAction;
    }
}
