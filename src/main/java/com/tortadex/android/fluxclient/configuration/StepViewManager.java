package com.tortadex.android.fluxclient.configuration;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * A module's step screens by uiType, from its configuration: the fragment destination of the
 * fragment kind, the activity class of the activity kind.
 */
public final class StepViewManager {
    public final FluxClientConfiguration configuration;

    public StepViewManager(FluxClientConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Null when the configuration is not the fragment kind. A uiType with no mapping falls back to
     * defaultNavigation.
     */
    public final FragmentNavOption findDestination(String uiType) {
        LandingUtils.checkParameterNotNull(uiType, "uiType");
        if (!(configuration instanceof FluxClientFragmentConfiguration)) {
            return null;
        }
        FluxClientFragmentConfiguration fragmentConfiguration = (FluxClientFragmentConfiguration) configuration;
        FragmentNavOption fragmentNavOption = (FragmentNavOption) fragmentConfiguration.fragmentNavigation.get(uiType);
        return fragmentNavOption == null ? fragmentConfiguration.defaultNavigation : fragmentNavOption;
    }

    /**
     * Null when the configuration is not the activity kind. A uiType with no mapping falls back to
     * defaultNavigation.
     */
    public final Class resolveActivityClass(String uiType) {
        LandingUtils.checkParameterNotNull(uiType, "uiType");
        if (!(configuration instanceof FluxClientActivityConfiguration)) {
            return null;
        }
        FluxClientActivityConfiguration activityConfiguration = (FluxClientActivityConfiguration) configuration;
        Class activityClass = (Class) activityConfiguration.activityNavigation.get(uiType);
        return activityClass == null ? activityConfiguration.defaultNavigation : activityClass;
    }
}
