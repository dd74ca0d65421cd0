/*
 * InstallerService built on Play Core and Google Play services. Availability is asked of the
 * injected GoogleApiAvailability. Each getInstaller call creates a new split install manager
 * through the factory and wraps it in a new SplitInstaller, so installers share no state.
 */
package com.quanerex.android.dynamic.core.infrastructure;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.quanerex.android.dynamic.core.SplitInstaller;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * InstallerService backed by Play Core's SplitInstallManagerFactory.
 */
public final class PlayCoreService implements InstallerService {

    public final GoogleApiAvailability googleApiAvailability;

    public PlayCoreService(GoogleApiAvailability googleApiAvailability) {
        this.googleApiAvailability = googleApiAvailability;
    }

    @Override
    public boolean isGooglePlayServicesAvailable(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // A status of 0 is ConnectionResult.SUCCESS; any other status, such as services missing or
        // out of date, counts as unavailable.
        return this.googleApiAvailability.isGooglePlayServicesAvailable(context) == 0;
    }

    @Override
    public SplitInstallManager getSplitInstallManager(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        SplitInstallManager appUpdateManager = SplitInstallManagerFactory.create(context);
        LandingUtils.checkNotNullValue(appUpdateManager, "create(context)");
        return appUpdateManager;
    }

    @Override
    public SplitInstaller getInstaller(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return new SplitInstaller(getSplitInstallManager(context));
    }
}
