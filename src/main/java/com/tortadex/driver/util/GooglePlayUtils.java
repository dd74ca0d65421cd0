package com.tortadex.driver.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class GooglePlayUtils {

    /**
     * Request code passed to the Google Play Services error dialog.
     */
    private static final int GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST = 1;

    /**
     * This class should not be instantiated since it contains only static utility methods
     */
    private GooglePlayUtils() {
    }

    /**
     * Verifies if google play services is available.
     * If it is not and the error can be resolved by the user, a non-cancelable
     * error dialog is built so the user can take an action to fix it.
     *
     * @param context the activity hosting the dialog
     * @return the error dialog if google play services is unavailable and the error is
     * user resolvable, null otherwise
     */
    public static Dialog getPlayServicesErrorDialogIfUnavailable(Activity context) {

        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int statusCode = googleApiAvailability.isGooglePlayServicesAvailable(context);

        // Null is returned both when services are available and when the error cannot be resolved
        // by the user, so null alone does not mean services are usable.
        if (statusCode != ConnectionResult.SUCCESS && googleApiAvailability.isUserResolvableError(statusCode)) {

            final Dialog fixProblemDialog =
                    googleApiAvailability.getErrorDialog(context, statusCode, GOOGLE_PLAY_SERVICES_RESOLUTION_REQUEST);

            // getErrorDialog can return null. When a dialog exists, it is made non-cancelable so
            // it cannot be dismissed without acting on it.
            if (fixProblemDialog != null) {
                fixProblemDialog.setCancelable(false);
            }

            return fixProblemDialog;
        }

        return null;
    }

    /**
     * Only SUCCESS counts as available; any other status, resolvable or not, gives false.
     */
    public static boolean isGooglePlayServicesAvailable(final Context context) {

        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

}
