/*
 * Base fragment for registration screens that sends tracking events through an AuthTracker,
 * created in onCreate or on first use, with the hosting activity as context.
 */
package com.quanerex.android.registration.core.view.core;

import android.os.Bundle;

import com.quanerex.android.registration.core.auth.AuthTracker;
import com.quanerex.android.registration.core.tracking.model.Track;
import com.quanerex.android.uicomponents.mvp.MvpFragment;
import com.quanerex.android.uicomponents.mvp.MvpView;
import com.quanerex.android.uicomponents.mvp.Presenter;

/**
 * Base fragment for registration screens.
 *
 * @param <V> The view of the MVP.
 * @param <P> The presenter of the MVP.
 */
public abstract class BaseRegistrationFragment<V extends MvpView, P extends Presenter> extends MvpFragment<V, P> {

    public AuthTracker authTracker;

    /**
     * Unlike the activity version there is no rotated check, so every call is tracked.
     */
    public final void trackEvent(final Track track) {
        // Covers calls made before onCreate.
        if (authTracker == null) {
            authTracker = new AuthTracker();
        }
        authTracker.track(track);
        authTracker.trackWithContext(track, getActivity());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any tracker lazily created by an earlier trackEvent call.
        authTracker = new AuthTracker();
    }
}
