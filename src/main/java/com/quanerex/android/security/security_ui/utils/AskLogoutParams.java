package com.quanerex.android.security.security_ui.utils;

import android.view.View;

import androidx.browser.customtabs.h;
import androidx.fragment.app.FragmentActivity;

public final class AskLogoutParams {
    /**
     * Must not be null, since both click paths read from it first.
     */
    public final h session;
    public final String origin;
    public final boolean hardLogout;
    /**
     * This holds the hosting activity; only its application context is used.
     */
    public final FragmentActivity fragmentManager;
    /**
     * The snackbar is attached to this view when the logout does not clear the session.
     */
    public final View rootView;

    /**
     * Class which includes all the necessary parameters to fire a logout.
     *
     * @param session         Session instance.
     * @param origin          The origin of the logout.
     * @param hardLogout      Indicates if the hard logout is enabled.
     * @param fragmentManager The activity hosting the modal.
     * @param rootView        The activity's rootView.
     */
    public AskLogoutParams(final h session, final String origin,
                           final boolean hardLogout, final FragmentActivity fragmentManager,
                           final View rootView) {
        this.session = session;
        this.origin = origin;
        this.hardLogout = hardLogout;
        this.fragmentManager = fragmentManager;
        this.rootView = rootView;
    }
}
