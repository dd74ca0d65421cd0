/*
 * Single-input challenge model that adds an Explanation, a Progress, a UserInput and a main Action
 * to the fields inherited from OUChallenge. The Parcel constructor and writeToParcel handle the
 * parent's fields first and then these four in one fixed order. Private final fields with getters
 * keep the references unchanged after construction.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.Progress;
import com.quanerex.android.remedy.unified_onboarding.dtos.UserInput;

@Model
public class OUSingleInput extends OUChallenge {
    // Shared creator; the index selects which type it builds.
    public static final Parcelable.Creator<OUSingleInput> CREATOR = new ComponentCreator(23);
    private final Explanation explanation;
    private final Progress progress;
    private final UserInput input;
    private final Action mainAction;

    /**
     * Reads explanation, progress, input and then mainAction. This order differs from
     * OUSingleDropdown's and must match this class's writeToParcel exactly.
     */
    public OUSingleInput(final Parcel in) {
        super(in);
        explanation = in.readParcelable(Explanation.class.getClassLoader());
        progress = in.readParcelable(Progress.class.getClassLoader());
        input = in.readParcelable(UserInput.class.getClassLoader());
        mainAction = in.readParcelable(Action.class.getClassLoader());
    }

    /**
     * Debug string made of the inherited token, trackId, trackInitiative and validations plus this
     * class's four fields. A null field prints as null.
     */
    @Override
    public String toString() {
        return "OUSingleInput{" +
                "token='" + token + '\'' +
                ", track_id='" + trackId + '\'' +
                ", track_initiative='" + trackInitiative + '\'' +
                ", progress='" + progress + '\'' +
                ", explanation='" + explanation + '\'' +
                ", userInput='" + input + '\'' +
                ", action='" + mainAction + '\'' +
                ", validations='" + validations + '\'' +
                '}';
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writing the parent first keeps the layout in step with super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(explanation, flags);
        dest.writeParcelable(progress, flags);
        dest.writeParcelable(input, flags);
        dest.writeParcelable(mainAction, flags);
    }

    public final Explanation getExplanation() {
        return explanation;
    }

    public final UserInput getInput() {
        return input;
    }

    public final Action getMainAction() {
        return mainAction;
    }

    /**
     * Returns 0, so no file descriptors are flagged.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final Progress getProgress() {
        return progress;
    }
}
