/*
 * Carries the torch flag together with a view's parent state across save and restore. The flag is
 * written as one byte after the parent data.
 */
package com.quanerex.android.scanner.base.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.quanerex.android.scanner.base.internal.ParcelableCreators;

/**
 * Additional state used to keep torch state on configuration changes.
 */
public final class TorchSavedState extends View.BaseSavedState {

    public boolean torchOn;
    public static final Creator<TorchSavedState> CREATOR = ParcelableCreators.creatorOf(TorchSavedState.class, TorchSavedState::new);

    public TorchSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written as 1 for on and 0 for off; reading compares against 1, so any other byte reads
        // as off.
        out.writeByte((byte) (torchOn ? 1 : 0));
    }

    public TorchSavedState(Parcel parcel) {
        // The parent state is read first, matching the order writeToParcel uses.
        super(parcel);
        torchOn = parcel.readByte() == 1;
    }

}
