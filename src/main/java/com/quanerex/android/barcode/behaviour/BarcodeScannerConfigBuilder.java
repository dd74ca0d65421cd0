/*
 * Adds beep and highlight flags on top of ScannerConfigBase.
 */
package com.quanerex.android.barcode.behaviour;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.ui.ScannerConfigBase;

import java.util.Arrays;

public final class BarcodeScannerConfigBuilder extends ScannerConfigBase {
    public boolean beepEnabled;
    public boolean highlightEnabled;

    public BarcodeScannerConfigBuilder(String... modes) {
        // Hands super a copy of the modes array, so later writes to the caller's array do not
        // reach the builder.
        super(Arrays.copyOf(modes, modes.length));
        LandingUtils.checkParameterNotNull(modes, "modes");
    }
}
