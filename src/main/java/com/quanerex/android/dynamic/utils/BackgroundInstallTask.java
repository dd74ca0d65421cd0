package com.quanerex.android.dynamic.utils;

import com.quanerex.android.dynamic.core.internal.InstallBackgroundManager;

/**
 * Runs when the app's last screen stops: the background install sessions that are still
 * downloading are cancelled, then the install subscriptions are disposed.
 */
public final class BackgroundInstallTask implements Runnable {
    public final DynamicFeatureConfigurator configurator;

    public BackgroundInstallTask(DynamicFeatureConfigurator configurator) {
        this.configurator = configurator;
    }

    @Override
    public void run() {
        InstallBackgroundManager backgroundManager = configurator.backgroundManager;
        if (backgroundManager != null) {
            configurator.loggedIn.set(true);
            backgroundManager.dynamicCore.resolveInstaller().checkForActiveDownloads(backgroundManager.pendingModules);
            backgroundManager.dynamicCore.disposables.dispose();
        }
    }
}
