/*
 * Keeps the shared current-screen value in TrackingDataStore set to the fully qualified class name
 * of whichever activity or fragment resumed last. One instance acts both as the application's
 * activity callback and as a fragment callback: creating an activity attaches the instance to that
 * activity's fragment manager, and from then on fragment resumes are reported too. The remaining
 * callbacks only check their arguments.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.services.TrackingDataStore;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class TrackingLifecycleCallbacks extends FragmentManager.FragmentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        // Only an AppCompatActivity exposes a support fragment manager, so fragments in other
        // activities are never reported; the true flag also covers fragments nested in child
        // fragment managers.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this, true);
        }
    }

    @Override
    public final void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        LandingUtils.checkParameterNotNull(fragment, "fragment");
        // Whichever resume callback runs last sets the screen; a fragment resumes after its host
        // activity, so the fragment's name normally replaces the activity's.
        TrackingDataStore.cacheLock.setCurrentScreen(fragment.getClass().getName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        TrackingDataStore.cacheLock.setCurrentScreen(activity.getClass().getName());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        LandingUtils.checkParameterNotNull(bundle, "bundle");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
    }
}
