package com.quanerex.android.addresses.core.presentation.widgets;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * Views whose state can be saved to and restored from a Bundle.
 */
public interface SavedStateView {

    Parcelable getState();

    void restoreState(Parcelable state);

    void restoreInstanceState(Bundle inState);

    void saveInstanceState(Bundle outState);

    Object getTag();
}
