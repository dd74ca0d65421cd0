package com.facebook.internal;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.on.demand.resources.core.model.Resource;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Merged class. Here, the report of a failed on-demand resources call: a message, the failed
 * response and the resource it was for, sent to the crash tracker. Built with an activity, the
 * login flow's error banner: b_2 tells whether it shows, d_2 is the shown snackbar and e the error.
 */
public final class q0 {

    public final String message;
    public final HashMap<String, Object> extras = new HashMap<>();

    public q0(String message) {
        this.message = message;
    }

    public android.app.Activity activity;
    public boolean b_2;
    public Object d_2;
    public Object e;

    public q0(android.app.Activity activity) {
        this.message = null;
        this.activity = activity;
    }

    /** Shows a login error on view until it is dismissed or a new attempt starts; retrying restarts the login. */
    public void j(android.view.View view, com.quanerex.android.login.api.LoginRequestException error) {
        boolean network = error != null && error.getExceptionCode() == com.quanerex.android.login.api.LoginExceptionCode.NETWORK;
        com.quanerex.android.ui.widgets.MeliSnackbar snackbar = com.quanerex.android.ui.widgets.MeliSnackbar.make(view,
            view.getContext().getString(network ? com.tortadex.driver.R.string.ui_components_errorhandler_snackbar_network_error
                : com.tortadex.driver.R.string.ui_components_errorhandler_snackbar_server_error),
            com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE, 2);
        snackbar.delegate.setAction(com.tortadex.driver.R.string.ui_components_errorhandler_button_label,
            v -> de.greenrobot.event.EventBus.getDefault().post(new com.quanerex.android.login.error.LoginErrorEvent.LoginRestartEvent()));
        snackbar.delegate.addCallback(new com.quanerex.android.login.loading.LoadingBottomSheetCallback(this));
        b_2 = true;
        d_2 = snackbar;
        e = error;
        snackbar.show();
    }

    /** Whether a response failed and is worth a report. */
    public static boolean i(Response response) {
        return !response.isSuccessful();
    }

    public q0 e(Response response) {
        extras.put("status_code", response.code());
        extras.put("url", response.raw().request().url().toString());
        return this;
    }

    public void d(Resource resource) {
        extras.put("resource_name", resource.getName());
        extras.put("resource_type", resource.getType().name());
    }

    /** Sends the report. */
    public void p() {
        CrashTracker.notifyWithExtras(extras, new TrackableException(String.valueOf(message)));
    }
}
