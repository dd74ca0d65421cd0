/*
 * Challenge option set that adds one Action to the fields inherited from OUOptions and carries it
 * across a Parcel. The constructor reads the parent's data and then the action, and writeToParcel
 * writes them in that same order.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanerex.android.remedy.unified_onboarding.dtos.Action;
import com.quanerex.android.remedy.unified_onboarding.dtos.ComponentCreator;

public final class OUOptionsWithAction extends OUOptions {

    // Shared creator; the index selects which type it builds.
    public static final Parcelable.Creator<OUOptionsWithAction> CREATOR = new ComponentCreator(25);
    public final Action action;

    public OUOptionsWithAction(Parcel in) {
        super(in);
        action = in.readParcelable(Action.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last to match the read order in the constructor.
        dest.writeParcelable(action, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
