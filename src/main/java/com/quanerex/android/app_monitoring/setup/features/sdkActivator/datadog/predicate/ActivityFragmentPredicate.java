/*
 * Names and filters the screens that Datadog RUM tracks automatically, with one class serving
 * either activities or androidx fragments. The view name comes from the component's fully
 * qualified runtime class name, passed through UtilsKt.getModuleFromViewName.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.datadog.predicate;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.quanerex.android.app_monitoring.setup.utils.UtilsKt;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ActivityFragmentPredicate<T> implements com.datadog.android.rum.tracking.ComponentPredicate<T> {

    /** 0 handles activities, any other value handles fragments. */
    public final int componentType;

    public ActivityFragmentPredicate(int componentType) {
        this.componentType = componentType;
    }

    @Override
    public final String getViewName(T component) {
        // getClass().getName() yields the runtime subclass, so a nested class reaches
        // getModuleFromViewName with a dollar sign, as in Main$Settings.
        switch (this.componentType) {
            case 0:
                Activity activity = (Activity) component;
                LandingUtils.checkParameterNotNull(activity, "component");
                return UtilsKt.getModuleFromViewName(activity.getClass().getName());
            default:
                Fragment fragment = (Fragment) component;
                LandingUtils.checkParameterNotNull(fragment, "component");
                return UtilsKt.getModuleFromViewName(fragment.getClass().getName());
        }
    }

    @Override
    public final boolean accept(T component) {
        // Every component that passes the cast and the check is accepted, so no screen is filtered
        // out; a component of the other kind throws ClassCastException.
        switch (this.componentType) {
            case 0:
                Activity activity = (Activity) component;
                LandingUtils.checkParameterNotNull(activity, "component");
                return true;
            default:
                Fragment fragment = (Fragment) component;
                LandingUtils.checkParameterNotNull(fragment, "component");
                return true;
        }
    }
}
