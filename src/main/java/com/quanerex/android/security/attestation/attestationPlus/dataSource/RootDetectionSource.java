/*
 * Holds a detector object and two fixed lists for each instance: 21 directory paths and two binary
 * names. This class only builds and stores these values.
 */
package com.quanerex.android.security.attestation.attestationPlus.dataSource;

import com.facebook.internal.x0;

import java.util.List;

public final class RootDetectionSource {
    public final x0 detector;
    public final List rootPaths;
    public final List rootBinaries;

    public RootDetectionSource() {
        x0 rootDetector = new x0();
        this.detector = rootDetector;
        // The list mixes specific binary folders with broad directories such as /data and /dev.
        this.rootPaths = com.facebook.appevents.integrity.a.v(new String[]{"/sbin", "/system/bin", "/system/xbin",
                "/data/local/xbin", "/data/local/bin", "/system/sd/xbin", "/system/bin/failsafe", "/data/local",
                "/su/bin", "/data/local/tmp", "/bin", "/product/bin", "/system/bin/.ext", "/system_ext/bin", "/odm/bin",
                "/vendor/bin", "/vendor/xbin", "/system/usr/we-need-root", "/cache", "/data", "/dev"});
        this.rootBinaries = com.facebook.appevents.integrity.a.v(new String[]{"su", "magisk"});
    }
}
