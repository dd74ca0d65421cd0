/*
 * Contract for views that expose a Parcelable state of type T and save or restore it through a
 * Bundle.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.os.Bundle;
import android.os.Parcelable;

public interface SavedStateView<T extends Parcelable> {

    T getState();

    void restoreState(T state);

    void restoreInstanceState(Bundle inState);

    void saveInstanceState(Bundle outState);

    Object getTag();
}
