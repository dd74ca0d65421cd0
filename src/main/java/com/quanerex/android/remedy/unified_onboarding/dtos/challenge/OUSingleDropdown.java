/*
 * Dropdown challenge model that adds a Progress, an Explanation, a Searchable and a main Action to
 * the fields inherited from OUChallenge. The Parcel constructor and writeToParcel handle the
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
import com.quanerex.android.remedy.unified_onboarding.dtos.Searchable;

@Model
public class OUSingleDropdown extends OUChallenge {

    // Shared creator; the index selects which type it builds.
    public static final Parcelable.Creator<OUSingleDropdown> CREATOR = new ComponentCreator(22);
    private final Progress progress;
    private final Explanation explanation;
    private final Searchable searchable;
    private final Action mainAction;

    /**
     * Reads progress, explanation, searchable and then mainAction, the exact order writeToParcel
     * uses. Swapping two reads would give each field the other's value or throw on the cast.
     */
    public OUSingleDropdown(Parcel in) {
        super(in);
        progress = in.readParcelable(Progress.class.getClassLoader());
        explanation = in.readParcelable(Explanation.class.getClassLoader());
        searchable = in.readParcelable(Searchable.class.getClassLoader());
        mainAction = in.readParcelable(Action.class.getClassLoader());
    }

    /**
     * Joins the inherited token, trackId, trackInitiative and validations with this class's four
     * fields into one debug string. A null field prints as the text null.
     */
    @Override
    public String toString() {
        return "OUSingleInput{" +
                "token='" + token + '\'' +
                ", track_id='" + trackId + '\'' +
                ", track_initiative='" + trackInitiative + '\'' +
                ", progress='" + progress + '\'' +
                ", explanation='" + explanation + '\'' +
                ", searchable='" + searchable + '\'' +
                ", action='" + mainAction + '\'' +
                ", validations='" + validations + '\'' +
                '}';
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the constructor calls super(in) before reading its
        // own.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(progress, flags);
        dest.writeParcelable(explanation, flags);
        dest.writeParcelable(searchable, flags);
        dest.writeParcelable(mainAction, flags);
    }

    public final Explanation getExplanation() {
        return explanation;
    }

    public final Action getMainAction() {
        return mainAction;
    }

    /**
     * Returns 0, so no file descriptors are flagged among the contents.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    public final Progress getProgress() {
        return progress;
    }

    public final Searchable getSearchable() {
        return searchable;
    }
}
