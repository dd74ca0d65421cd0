/*
 * Base for screens that resolve a Google Play Services ResolvableApiException through a helper
 * activity and report the outcome to a subclass. isSmartLockAvailable gates the feature on two
 * things: Play Services being present at a minimum version, and the is_smart_lock_enabled remote
 * flag. Subclasses set resolutionException and requestCode before the EventBus delivers a
 * ResolutionRequiredActivityCallbackEvent. onEvent then makes this object the activity's callback
 * handler and starts the resolution from that activity under requestCode.
 */
package com.quanerex.android.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import de.greenrobot.event.EventBus;

public abstract class SmartLockResolver {

    public Application application;

    /**
     * Handles the result of the Smart Lock resolution dialog.
     */
    public abstract void handleResolutionResult(int requestCode, int resultCode, Intent data);

    public ResolvableApiException resolutionException;

    /**
     * The request code that is used to identify the request that calls the
     * {@link #handleResolutionResult}
     * method in the subclass
     */
    public int requestCode = 0;

    public static boolean isSmartLockAvailable(Application application) {
        try {
            // ChallengeConfigProvider.instance is created lazily on the first call and then
            // reused.
            if (ChallengeConfigProvider.instance == null) {
                ChallengeConfigProvider.instance = new ChallengeConfigProvider();
            }
            boolean isBuildConfigTypeCorrect = false;
            LandingUtils.checkNotNull(ChallengeConfigProvider.instance);

            GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
            LandingUtils.checkNotNullValue(availability, "getInstance()");
            // The second argument is the minimum Play Services version. Any status other than
            // SUCCESS, such as missing or outdated services, returns false before the flag is
            // read.
            if (availability.isGooglePlayServicesAvailable(application, 13000000) == ConnectionResult.SUCCESS) {
                isBuildConfigTypeCorrect = true;
            }
            if (!isBuildConfigTypeCorrect) {
                return false;
            }
            LandingUtils.checkParameterNotNull(application, "context");
            FlagProvider flagProvider = FeatureFlags.flagProvider;
            boolean boolValue;
            // With no FlagProvider installed, the flag counts as off. The value read, true or
            // false, is reported through trackFlag before returning.
            if (flagProvider != null) {
                boolValue = flagProvider.isFlagEnabled(application, "is_smart_lock_enabled", false);
            } else {
                boolValue = false;
            }
            FeatureFlags.trackFlag("is_smart_lock_enabled", boolValue);
            return boolValue;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    public final void unregisterFromBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onEvent(ResolutionRequiredActivityCallbackEvent event) {
        SmartLockResolutionRequiredActivity activity = event.activity;
        activity.callbackHandler = this;
        try {
            // resolutionException must already be set. The result is delivered to the activity,
            // because the activity, not this object, starts the resolution.
            resolutionException.startResolutionForResult(activity, this.requestCode);
        } catch (IntentSender.SendIntentException e) {
            // This means that the other activity could not be started.
            unregisterFromBus();
            // On failure the subclass still gets a call, as RESULT_CANCELED with null data, and
            // the helper activity is closed.
            handleResolutionResult(this.requestCode, Activity.RESULT_CANCELED, null);
            activity.finish();
        }
    }
}
