/*
 * Enforces a set of restrictions each time a fragment resumes, against the activity that hosts it.
 * RestrictionLifecycleCallbacks registers one instance per AppCompat activity, so a screen's
 * fragments recheck the same rules when they return to the foreground.
 */
package com.tortadex.android.gorgory.registers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.gorgory.RestrictionManager;

import java.util.Set;

public final class RestrictionFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    public Set restrictions;

    public RestrictionFragmentCallbacks(Set restrictions) {
        LandingUtils.checkParameterNotNull(restrictions, "restrictions");
        this.restrictions = restrictions;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        LandingUtils.checkParameterNotNull(fm, "fm");
        LandingUtils.checkParameterNotNull(f, "f");
        RestrictionManager restrictionManager = RestrictionManager.instance;
        Set restrictions = this.restrictions;
        // requireActivity throws if the fragment is not attached, so enforcement only runs with a
        // live host activity.
        FragmentActivity activity = f.requireActivity();
        LandingUtils.checkNotNullValue(activity, "f.requireActivity()");
        restrictionManager.enforce(restrictions, activity);
    }
}
