/*
 * Records which package the app's visible activity belongs to: on create, start and resume it
 * reads the activity class's package name, turns it into a tracking id through the shared
 * AttributesProvider, and stores that as the current activity package. Pause, stop, save-state and
 * destroy only run a not-null check on their arguments. The last stored value therefore stays in
 * place until another activity is created, started or resumed.
 */
package com.quanerex.android.metrics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public final AttributesProvider attributesProvider;

    public ActivityLifecycleTracker(AttributesProvider attributesProvider) {
        this.attributesProvider = attributesProvider;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        LandingUtils.checkNotNullParameter(activity, "activity");
        AttributesProvider attributesProvider = this.attributesProvider;
        // Class.getPackage can return null when the class loader defines no package, and in that
        // case null is passed on to getTrackingId.
        Package pkg = activity.getClass().getPackage();
        attributesProvider.setCurrentActivityPackage(attributesProvider.getTrackingId(pkg != null ? pkg.getName() : null));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        LandingUtils.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        LandingUtils.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        LandingUtils.checkNotNullParameter(activity, "activity");
        AttributesProvider attributesProvider = this.attributesProvider;
        Package pkg = activity.getClass().getPackage();
        // Repeating the update on resume keeps the value in step with the foreground activity:
        // returning from B to A stores A's package again, even though A was created earlier.
        attributesProvider.setCurrentActivityPackage(attributesProvider.getTrackingId(pkg != null ? pkg.getName() : null));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LandingUtils.checkNotNullParameter(activity, "activity");
        LandingUtils.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        LandingUtils.checkNotNullParameter(activity, "activity");
        AttributesProvider attributesProvider = this.attributesProvider;
        Package pkg = activity.getClass().getPackage();
        attributesProvider.setCurrentActivityPackage(attributesProvider.getTrackingId(pkg != null ? pkg.getName() : null));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        LandingUtils.checkNotNullParameter(activity, "activity");
    }
}
