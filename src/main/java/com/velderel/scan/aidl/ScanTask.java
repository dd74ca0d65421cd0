/*
 * Runs one step of scanning for a ScanServer, chosen by mode: 0 does a single read, 1 runs the
 * toggled loop on pollHandler, and any other value runs the held-key loop on timeoutHandler. Every
 * read goes through ScanServer.pushToReader under the shared static lock, which the stub's
 * single-scan key path checks so it can drop presses during a read. Before each read, a loop stops
 * itself if its flag is cleared, if the configured operating mode no longer matches, or if all
 * three key switches are off.
 */
package com.velderel.scan.aidl;

import com.velderel.scan.util.ScanConfig;

public final class ScanTask implements Runnable {

    public final int mode;
    public final ScanServer server;

    public ScanTask(final ScanServer server, final int mode) {
        this.mode = mode;
        this.server = server;
    }

    @Override
    public final void run() {
        final ScanServer server = this.server;
        switch (this.mode) {
            // Any mode other than 0 and 1 lands here and is driven by the scanning flag and
            // operating mode 2.
            default: // repeats the scan while the key is held
                if (!ScanServer.scanning) {
                    server.timeoutHandler.removeCallbacks(server.lightTask);
                } else if (ScanConfig.getScanOperatingMode(server.context) != 2) {
                    server.timeoutHandler.removeCallbacks(server.lightTask);
                } else if (!ScanConfig.getScanSwitchLeft(server.context) && !ScanConfig.getScanSwitchRight(server.context) && !ScanConfig.getScanSwitchMiddle(server.context)) {
                    server.timeoutHandler.removeCallbacks(server.lightTask);
                } else {
                    ScanServer.lock.lock();
                    try {
                        ScanServer.pushToReader(server);
                    } finally {
                        ScanServer.lock.unlock();
                        if (ScanServer.scanning) {
                            // Rescheduling sits in finally, so a read that throws still keeps the
                            // loop going, though the exception then leaves run.
                            server.timeoutHandler.postDelayed(server.lightTask, ScanConfig.getDelayMillis(server.context));
                        }
                    }
                }
                break;
            case 0: // single scan
                final String tag4 = ScanServer.className;
                ScanServer.lock.lock();
                try {
                    // Holding the lock during the read makes the stub ignore single-scan presses
                    // until it is released.
                    ScanServer.pushToReader(server);
                } finally {
                    final String tag5 = ScanServer.className;
                    ScanServer.lock.unlock();
                }
                break;
            case 1: // repeats the scan until toggled off
                if (!ScanServer.initialized) {
                    // Each stop path clears the flag and removes any pending vibrateTask, so a
                    // later toggle starts from a clean state.
                    ScanServer.initialized = false;
                    server.pollHandler.removeCallbacks(server.vibrateTask);
                } else if (ScanConfig.getScanOperatingMode(server.context) != 1) {
                    ScanServer.initialized = false;
                    server.pollHandler.removeCallbacks(server.vibrateTask);
                } else if (!ScanConfig.getScanSwitchLeft(server.context) && !ScanConfig.getScanSwitchRight(server.context) && !ScanConfig.getScanSwitchMiddle(server.context)) {
                    ScanServer.initialized = false;
                    server.pollHandler.removeCallbacks(server.vibrateTask);
                } else {
                    final String tag3 = ScanServer.className;
                    ScanServer.lock.lock();
                    try {
                        ScanServer.pushToReader(server);
                    } catch (Exception e3) {
                        // a failed scan does not end the loop
                        final String tag6 = ScanServer.className;
                    } finally {
                        final String tag7 = ScanServer.className;
                        ScanServer.lock.unlock();
                        if (ScanServer.initialized) {
                            // The next read waits getDelayMillis. Clearing initialized elsewhere
                            // during the read stops the loop here instead.
                            server.pollHandler.postDelayed(server.vibrateTask, ScanConfig.getDelayMillis(server.context));
                        } else {
                            ScanServer.initialized = false;
                            server.pollHandler.removeCallbacks(server.vibrateTask);
                        }
                    }
                }
                break;
        }
    }
}
