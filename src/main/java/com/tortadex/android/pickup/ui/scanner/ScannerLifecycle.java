/*
 * Lifecycle hooks for a scanner: start, resume, pause, stop and destroy.
 */
package com.tortadex.android.pickup.ui.scanner;

public interface ScannerLifecycle {
    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();
}
