/*
 * Feature module for the user profile. It builds one FluxClientConfigurator from a lazily created
 * data source and caches it, drops both on session clear, and maps URIs whose host is user-profile
 * to the profile navigation graph. Both profile fragments read the configurator through
 * getFluxClientConfiguration when they are constructed, so each keeps the instance cached at that
 * moment.
 */
package com.tortadex.android.userprofile;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.driver.R;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class UserProfileModule implements FeatureModule {
    /**
     * Null until first requested and again after clearSessionModuleData. The field is static and
     * shared by every caller.
     */
    public static FluxClientConfigurator cachedConfiguration;

    public static final UserProfileModule INSTANCE = new UserProfileModule();

    private static final String MODULE_NAME = "USER_PROFILE";

    /** The base of the profile picture API (its path is absolute: /mpmobile/...). */
    public static final String BASE_URL = "https://mobile.marketplace.example/";

    public static Lazy fluxClientDataSource = LazyKt.lazy(UserProfileFluxClientDataSource.INSTANCE);

    public final FluxClientConfigurator getFluxClientConfiguration() {
        if (UserProfileModule.cachedConfiguration == null) {
            UserProfileModule.cachedConfiguration = new FluxClientConfigurator((FluxClientFragmentConfiguration)fluxClientDataSource.getValue(), null);
        }

        FluxClientConfigurator configuration = UserProfileModule.cachedConfiguration;
        LandingUtils.checkNotNull(configuration);

        return configuration;
    }

    @Override
    public final String getModuleName() {
        return MODULE_NAME;
    }

    @Override
    public final void clearSessionModuleData(Application application) {
        LandingUtils.checkNotNullParameter(application, "application");
        // The module name is logged through the error logger before the reset.
        Logger2.error(MODULE_NAME);
        // resetSession runs on the current configuration before both caches are dropped. If none
        // is cached, this call builds one first and then resets it.
        getFluxClientConfiguration().resetSession(application);
        // Rebuilt on next use, so the next session's profile URL carries its own site id.
        fluxClientDataSource = LazyKt.lazy(UserProfileFluxClientDataSource.INSTANCE);
        UserProfileModule.cachedConfiguration = null;
    }

    @Override
    public final Pair getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        LandingUtils.checkNotNullParameter(uri, "uri");
        LandingUtils.checkNotNullParameter(bundle, "bundle");
        Pair navigation;
        // Only the URI host is compared, so any scheme or path with host user-profile opens the
        // profile graph with the given bundle. Any other host gives null.
        if (LandingUtils.areEqual(uri.getHost(), "user-profile")) {
            navigation = new Pair(R.id.user_profile_navigation, bundle);
        } else {
            navigation = null;
        }

        return navigation;
    }
}
