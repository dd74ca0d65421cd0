/*
 * showGpsTurnOnDialog sends a high-accuracy location settings check, and its completion always
 * reaches handleSettingsResult. Only a RESOLUTION_REQUIRED failure leads to the system prompt,
 * which is launched on the activity held by a weak reference. The gpsDialogInScreen flag is the
 * one piece of shared state. It blocks further prompts while set, and it survives activity
 * recreation through the save and restore Bundle methods. gpsDialogCancel passes cancellation on
 * to the activity.
 */
package com.tortadex.driver.util.gpsdialog;

import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowActivity;
import com.tortadex.driver.util.RestorableObject;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;

import java.lang.ref.WeakReference;

/**
 * Uses the LocationServices settings API to check the current
 * location settings of the device and, when a resolution is
 * required, asks the user to turn on the GPS.
 */
@SuppressWarnings("unused")
public final class GpsManagerDialog implements RestorableObject, GpsDialog {

    /**
     * Bundle key for the prompt flag. Changing it means a flag saved under the old key comes back
     * as false.
     */
    private static final String GPS_DIALOG_IN_SCREEN = "GPS_DIALOG_IN_SCREEN";
    /**
     * While this is true, handleSettingsResult returns at once, so repeated checks never stack
     * prompts on top of one another.
     */
    private boolean gpsDialogInScreen;

    /**
     * Held weakly so this helper does not keep a destroyed activity alive. Every get() may return
     * null and must be checked.
     */
    private final WeakReference<MeliDriverFlowActivity> weakActivity;

    public GpsManagerDialog(final MeliDriverFlowActivity context) {
        weakActivity = new WeakReference<>(context);
    }

    /**
     * A successful task returns normally from getResult and nothing happens. Any status other than
     * RESOLUTION_REQUIRED is dropped without prompting.
     */
    public final void handleSettingsResult(final Task<LocationSettingsResponse> task) {
        if (!isGpsDialogInScreen()) {
            try {
                // Rethrows the task's failure when it is an ApiException, which exposes the status
                // code checked below.
                task.getResult(ApiException.class);
            } catch (final ApiException exception) {
                if (LocationSettingsStatusCodes.RESOLUTION_REQUIRED == exception.getStatusCode()) {
                    try {
                        // The flag is set before launching, so a check that completes in the
                        // meantime is skipped. It is cleared here only when no prompt could be
                        // launched; otherwise only setGpsDialogInScreen or restored state changes it.
                        setGpsDialogInScreen(true);
                        // A RESOLUTION_REQUIRED failure from the settings client carries a
                        // ResolvableApiException, which is what makes this cast hold.
                        final ResolvableApiException resolvable = (ResolvableApiException) exception;
                        final MeliDriverFlowActivity activity = weakActivity.get();
                        if (activity != null) {
                            // The user's answer comes back to the activity's onActivityResult with
                            // request code 1235, so the handling there must use the same number.
                            resolvable.startResolutionForResult(activity, 1235);
                        } else {
                            setGpsDialogInScreen(false);
                            CrashTracker.notifyWithMetadata("ACTIVITY_IS_NULL",
                                "It is not possible  start resolutionForResult because activity is null",
                                new TrackableException("It's imposible  start resolutionForResult because activity is null"));
                        }
                    } catch (final IntentSender.SendIntentException ignored) {
                        setGpsDialogInScreen(false);
                        CrashTracker.notifyWithMetadata("RESOLUTION_REQUIRED",
                            "PendingIntent that has been canceled or is otherwise no longer able to execute the request",
                            new TrackableException(
                                ignored.getMessage()));
                    }

                }
            }
        }
    }

    @Override
    public void gpsDialogCancel() {
        final MeliDriverFlowActivity activity = weakActivity.get();
        // If the activity has already been collected, the cancellation is dropped without notice.
        if (activity != null) activity.onGpsDialogCancel();
    }

    @Override
    public void showGpsTurnOnDialog(final Context context) {
        final LocationRequest locationRequest = LocationRequest.create();
        // High-accuracy priority makes the check fail unless the device settings can satisfy
        // high-accuracy location.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest);

        // Marks location as required for the caller to continue.
        builder.setAlwaysShow(true);

        final Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(context)
            .checkLocationSettings(builder.build());

        // Runs for success and failure alike, on the main thread by default, and leaves the
        // sorting of the outcome to handleSettingsResult.
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                handleSettingsResult(task);
            }
        });
    }

    @Override
    public boolean isGpsDialogInScreen() {
        return gpsDialogInScreen;
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // getBoolean gives false when the key is absent, so a Bundle without it clears the flag.
        gpsDialogInScreen = bundle.getBoolean(GPS_DIALOG_IN_SCREEN);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Saved so that after recreation the restored flag stops a prompt that is still open from
        // being launched a second time.
        bundle.putBoolean(GPS_DIALOG_IN_SCREEN, gpsDialogInScreen);
    }

    @Override
    public void setGpsDialogInScreen(boolean gpsDialogInScreen) { this.gpsDialogInScreen = gpsDialogInScreen; }

}
