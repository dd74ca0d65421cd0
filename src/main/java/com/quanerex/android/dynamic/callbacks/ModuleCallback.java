package com.quanerex.android.dynamic.callbacks;

/**
 * Hears the split manager's answer to an uninstall of dynamic modules.
 */
public interface ModuleCallback {
    void onUninstallSucceeded();

    void onUninstallFailed(Exception error);
}
