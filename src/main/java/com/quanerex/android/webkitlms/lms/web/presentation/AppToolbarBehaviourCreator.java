/*
 * Parcelable creator that ignores the parcel's contents and returns a new AppToolbarBehaviour, or
 * an array of the requested size whose entries are null.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppToolbarBehaviourCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AppToolbarBehaviour();
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppToolbarBehaviour[i];
    }
}
