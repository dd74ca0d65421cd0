package com.quanerex.android.dynamic.core.infrastructure;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.quanerex.android.dynamic.core.SplitInstaller;

/**
 * Provides the split install manager and the installer used for dynamic modules.
 */
public interface InstallerService {

    /**
     * DynamicManager checks this first, and a false result skips the install request entirely.
     */
    boolean isGooglePlayServicesAvailable(Context context);

    SplitInstallManager getSplitInstallManager(Context context);

    SplitInstaller getInstaller(Context context);
}
