/*
 * Store challenge model that adds an explanation, progress, a map component, a show-in-map
 * Checkable, two UserInputs, two Searchables, a disclaimer text and an action to the fields
 * inherited from OUChallenge. All ten are public final fields that callers read directly, since
 * there are no getters. The Parcel constructor and writeToParcel handle the parent's fields first
 * and then these ten in one fixed order.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.Checkable;
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator;
import com.quanerex.android.remedy.unified_onboarding.dtos.Explanation;
import com.quanerex.android.remedy.unified_onboarding.dtos.LocationComponent;
import com.quanerex.android.remedy.unified_onboarding.dtos.Progress;
import com.quanerex.android.remedy.unified_onboarding.dtos.Searchable;
import com.quanerex.android.remedy.unified_onboarding.dtos.UserInput;

public final class OUStore extends OUChallenge {

    // Shared creator; the index selects which type it builds.
    public static final Parcelable.Creator<OUStore> CREATOR = new ComponentCreator(24);
    /**
     * Declaration order here differs from the Parcel order. Only the constructor and writeToParcel
     * define the wire layout, so reordering these declarations changes nothing.
     */
    public final LocationComponent userMap;
    public final Progress progress;
    public final Checkable showInMap;
    public final UserInput reference;
    public final UserInput storeName;
    public final Searchable searchable;
    public final Searchable address;
    public final String disclaimer;
    public final Action action;
    public final Explanation explanation;

    /**
     * Reads explanation, progress, address, userMap, reference, storeName, searchable, showInMap,
     * disclaimer and then action. writeToParcel writes them in exactly this order, so any added
     * field must go into both methods at the same position.
     */
    public OUStore(final Parcel in) {
        super(in);
        explanation = in.readParcelable(Explanation.class.getClassLoader());
        progress = in.readParcelable(Progress.class.getClassLoader());
        address = in.readParcelable(Searchable.class.getClassLoader());
        userMap = in.readParcelable(LocationComponent.class.getClassLoader());
        reference = in.readParcelable(UserInput.class.getClassLoader());
        storeName = in.readParcelable(UserInput.class.getClassLoader());
        searchable = in.readParcelable(Searchable.class.getClassLoader());
        showInMap = in.readParcelable(Checkable.class.getClassLoader());
        // disclaimer is the only non-Parcelable field, so it uses readString. A null written with
        // writeString comes back as null.
        disclaimer = in.readString();
        action = in.readParcelable(Action.class.getClassLoader());
    }

    /**
     * Debug string made of the inherited token, trackId, trackInitiative and validations plus all
     * ten fields. A null field prints as null.
     */
    @Override
    public String toString() {
        return "OUStore{" +
                "token='" + token + '\'' +
                ", track_id='" + trackId + '\'' +
                ", track_initiative='" + trackInitiative + '\'' +
                ", progress='" + progress + '\'' +
                ", explanation='" + explanation + '\'' +
                ", address='" + address + '\'' +
                ", user_map='" + userMap + '\'' +
                ", searchable='" + searchable + '\'' +
                ", show_in_map='" + showInMap + '\'' +
                ", disclaimer='" + disclaimer + '\'' +
                ", reference='" + reference + '\'' +
                ", store_name='" + storeName + '\'' +
                ", action='" + action + '\'' +
                ", validations='" + validations + '\'' +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, matching super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(explanation, flags);
        dest.writeParcelable(progress, flags);
        dest.writeParcelable(address, flags);
        dest.writeParcelable(userMap, flags);
        dest.writeParcelable(reference, flags);
        dest.writeParcelable(storeName, flags);
        dest.writeParcelable(searchable, flags);
        dest.writeParcelable(showInMap, flags);
        // The plain String is written in ninth place, the same slot the constructor reads it from.
        dest.writeString(disclaimer);
        dest.writeParcelable(action, flags);
    }

    /**
     * Returns 0, so no file descriptors are flagged.
     */
    @Override
    public final int describeContents() {
        return 0;
    }
}
