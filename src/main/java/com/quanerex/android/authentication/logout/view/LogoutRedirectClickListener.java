package com.quanerex.android.authentication.logout.view;

import android.view.View;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

/**
 * The block logout button's click once the wait is over: the role of the merged
 * ComponentClickListener (case 6) that this screen uses. Tracks the redirection, opens it and
 * closes the screen.
 */
public final class LogoutRedirectClickListener implements View.OnClickListener {
    private final LogoutBlockActivity activity;
    private final String uri;
    private final SafeIntent redirectIntent;

    public LogoutRedirectClickListener(LogoutBlockActivity activity, String uri, SafeIntent redirectIntent) {
        this.activity = activity;
        this.uri = uri;
        this.redirectIntent = redirectIntent;
    }

    @Override
    public void onClick(View v) {
        // The redirection is tracked with its target before the new activity starts and this one
        // finishes.
        TrackBuilder trackBuilder = new TrackBuilder(TrackType.APP, "/auth/logout/redirection");
        trackBuilder.withData("redirect_to", uri);
        trackBuilder.send();
        activity.startActivity(redirectIntent);
        activity.finish();
    }
}
