/*
 * Receives the outcome of a module install: success, or failure with its cause.
 */
package com.quanerex.android.dynamic.callbacks;

public interface InstallCallback {
    void onInstallSucceeded();

    void onInstallFailed(Throwable error);
}
