/*
 * Records each fragment lifecycle transition as a Bugsnag navigation breadcrumb. Each of the six
 * overridden callbacks null-checks its manager and fragment arguments through LandingUtils. It
 * then passes the fragment and a fixed event label to logFragmentEvent. That method names the
 * breadcrumb after the fragment's canonical class name and stores the label as metadata. The class
 * holds no fields, so one instance can serve any number of FragmentManagers.
 */
package com.quanerex.android.commons.crashtracking.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bugsnag.android.BreadcrumbType;
import com.bugsnag.android.Bugsnag;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.HashMap;

public final class BreadcrumbFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Builds a one-entry metadata map, so the report shows which callback fired; a paused fragment
     * gives {FragmentLifecycleCallback=onFragmentPaused()}.
     */
    public final void logFragmentEvent(Fragment fragment, String event) {
        String name = fragment.getClass().getCanonicalName();
        HashMap<String, Object> metadata = new HashMap<>();
        metadata.put("FragmentLifecycleCallback", event);
        // getCanonicalName is null for anonymous and local fragment classes, so the name is
        // checked before it becomes the breadcrumb message.
        LandingUtils.checkNotNull(name);
        Bugsnag.leaveBreadcrumb(name, metadata, BreadcrumbType.NAVIGATION);
    }

    /**
     * Fires both for new fragments and for ones recreated from saved state; the Bundle is not
     * logged.
     */
    @Override
    public final void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
        LandingUtils.checkParameterNotNull(fm, "fm");
        LandingUtils.checkParameterNotNull(fragment, "f");
        logFragmentEvent(fragment, "onFragmentCreated()");
    }

    @Override
    public final void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
        LandingUtils.checkParameterNotNull(fm, "fm");
        LandingUtils.checkParameterNotNull(fragment, "f");
        logFragmentEvent(fragment, "onFragmentDestroyed()");
    }

    @Override
    public final void onFragmentPaused(FragmentManager fm, Fragment fragment) {
        LandingUtils.checkParameterNotNull(fm, "fm");
        LandingUtils.checkParameterNotNull(fragment, "f");
        logFragmentEvent(fragment, "onFragmentPaused()");
    }

    @Override
    public final void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        LandingUtils.checkParameterNotNull(fm, "fm");
        LandingUtils.checkParameterNotNull(fragment, "f");
        logFragmentEvent(fragment, "onFragmentResumed()");
    }

    @Override
    public final void onFragmentStarted(FragmentManager fm, Fragment fragment) {
        LandingUtils.checkParameterNotNull(fm, "fm");
        LandingUtils.checkParameterNotNull(fragment, "f");
        logFragmentEvent(fragment, "onFragmentStarted()");
    }

    @Override
    public final void onFragmentStopped(FragmentManager fm, Fragment fragment) {
        LandingUtils.checkParameterNotNull(fm, "fm");
        LandingUtils.checkParameterNotNull(fragment, "f");
        logFragmentEvent(fragment, "onFragmentStopped()");
    }
}
