/*
 * Base for scanner configurations. The constructor sets SINGLE scan mode, a 1080 by 1920 preview
 * size and an unmodifiable mode list. The other fields keep Java defaults until set.
 */
package com.quanerex.android.scanner.base.ui;

import android.util.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ScannerConfigBase {
    public Size previewSize;
    public String scanMode;
    public List scannerModes;
    public boolean loadingSpinnerEnabled;
    public boolean lightSensorEnabled;
    public ViewOptions viewOptions;

    public ScannerConfigBase(String... modes) {
        scanMode = "SINGLE";
        previewSize = new Size(1080, 1920);
        ArrayList<String> modeList = new ArrayList<>();

        // Null and empty entries are dropped, e.g. ("QR", "", null) yields [QR]; no arguments give
        // an empty list.
        for (String mode : modes) {
            if (mode != null && !mode.isEmpty()) {
                modeList.add(mode);
            }
        }

        scannerModes = Collections.unmodifiableList(modeList);
    }
}
