/*
 * Click handler whose mode picks one of two launches of the same URI. Mode 0 simply starts the
 * activity. Any other mode sends a "/login/registration" event and starts the activity for a
 * result. Launch failures in that path go to CrashTracker rather than up to the caller.
 */
package com.quanerex.android.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import unnamed.CameraOptionsHelper;

public final class LoginModeClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginIdentificationActivity activity;
    public final Uri uri;

    public LoginModeClickListener(final LoginIdentificationActivity activity, final Uri uri, final int mode) {
        this.activity = activity;
        this.uri = uri;
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                final Context context = activity;
                final Uri clicker = uri;
                // This branch catches nothing, so a failed launch propagates to the caller.
                context.startActivity((new SafeIntent(context.getApplicationContext(), clicker)));
                return;
            default:
                final LoginIdentificationActivity activity = this.activity;
                final Uri uri = this.uri;

                // The event is sent before the launch, so it is recorded even when the launch
                // fails.
                new TrackBuilder(TrackType.EVENT, "/login/registration").send();
                try {
                    // The result returns to the activity under request code 1234.
                    activity.startActivityForResult(new SafeIntent(activity.getApplicationContext(), uri), 1234);
                }
                catch (final ActivityNotFoundException exception) {
                    // The report includes the activity's own intent data, not the URI that failed
                    // to launch.
                    CrashTracker.notifyException(new TrackableException(CameraOptionsHelper.createStringBuilder ("Login: ").append ("activity not found exception with intent.data = ").append (activity.getIntent().getData()).toString(), exception));
                }
                catch (final Exception exception) {
                    CrashTracker.notifyException(new TrackableException(CameraOptionsHelper.createStringBuilder ("Login: ").append ("unknown exception at startActivityForResult with intent.data = ").append (activity.getIntent ().getData ()).toString (), exception));
                }
        }
    }
}
