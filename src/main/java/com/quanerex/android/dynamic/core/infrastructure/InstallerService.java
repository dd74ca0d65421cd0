package com.quanerex.android.dynamic.core.infrastructure;

import android.content.Context;

import com.google.android.play.core.splitinstall.a;
import com.quanerex.android.dynamic.core.ModuleInstaller;

/**
 * Provides the split install manager and the installer used for dynamic modules.
 */
public interface InstallerService {

    /**
     * DynamicManager checks this first, and a false result skips the install request entirely.
     */
    boolean isGooglePlayServicesAvailable(Context context);

    a getSplitInstallManager(Context context);

    ModuleInstaller getInstaller(Context context);
}
