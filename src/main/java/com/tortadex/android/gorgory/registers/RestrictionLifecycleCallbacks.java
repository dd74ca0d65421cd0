/*
 * Application-wide activity callbacks that apply a set of restrictions whenever an activity
 * resumes. For AppCompat activities they also attach a shared fragment callback to the support
 * fragment manager, from creation until destruction. That fragment callback gets the same set, so
 * activity and fragment levels enforce the same rules through RestrictionManager. The other
 * lifecycle events only check their arguments.
 */
package com.tortadex.android.gorgory.registers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.gorgory.RestrictionManager;

import java.util.Set;

public final class RestrictionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final RestrictionFragmentCallbacks fragmentCallbacks;
    public Set restrictions;

    public RestrictionLifecycleCallbacks(Set restrictions) {
        LandingUtils.checkParameterNotNull(restrictions, "restrictions");
        this.restrictions = restrictions;
        // Built from the field just assigned so both callbacks start with one set reference;
        // reassigning either restrictions field later does not update the other.
        this.fragmentCallbacks = new RestrictionFragmentCallbacks(this.restrictions);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity p0, Bundle bundle) {
        LandingUtils.checkParameterNotNull(p0, "p0");
        if (p0 instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) p0;
            // Passing true also covers fragments nested in child fragment managers, so they
            // enforce on resume as well. Non-AppCompat activities get only the activity-level
            // check.
            appCompatActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentCallbacks, true);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity p0) {
        // Removes the same instance added in onActivityCreated, so the fragment manager drops its
        // reference when the activity goes away.
        LandingUtils.checkParameterNotNull(p0, "p0");
        if (p0 instanceof AppCompatActivity) {
            ((AppCompatActivity) p0).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentCallbacks);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity p0) {
        LandingUtils.checkParameterNotNull(p0, "p0");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        // Runs on every resume, so restrictions are checked again each time the user comes back to
        // any activity.
        RestrictionManager.instance.enforce(this.restrictions, activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity p0, Bundle p1) {
        LandingUtils.checkParameterNotNull(p0, "p0");
        LandingUtils.checkParameterNotNull(p1, "p1");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
    }
}
