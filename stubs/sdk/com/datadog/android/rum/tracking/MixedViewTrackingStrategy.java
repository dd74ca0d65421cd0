/* Stand-in for the Datadog SDK's activity and fragment view tracking strategy (dd-sdk-android is not served by the registry): it keeps its predicates. */
package com.datadog.android.rum.tracking;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class MixedViewTrackingStrategy implements ViewTrackingStrategy {
    public final boolean trackExtras;
    public final ComponentPredicate<Activity> activityPredicate;
    public final ComponentPredicate<Fragment> fragmentPredicate;

    public MixedViewTrackingStrategy(boolean trackExtras, ComponentPredicate<Activity> activityPredicate, ComponentPredicate<Fragment> fragmentPredicate) {
        this.trackExtras = trackExtras;
        this.activityPredicate = activityPredicate;
        this.fragmentPredicate = fragmentPredicate;
    }
}
