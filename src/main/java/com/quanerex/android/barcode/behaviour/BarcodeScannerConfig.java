package com.quanerex.android.barcode.behaviour;

import android.util.Size;

import com.quanerex.android.scanner.base.ui.ViewOptions;

import java.util.List;

/**
 * Snapshot of the builder's fields taken at construction. Only highlightEnabled and beepEnabled
 * can change afterwards.
 */
public final class BarcodeScannerConfig {
    public final String decodeMode;
    public final boolean enabled;
    /**
     * The focus settings are fixed here and never come from the builder.
     */
    public final String focusMode = "auto";
    public final String focusModeValue = "AUTO";
    public boolean highlightEnabled;
    public final boolean legacyMode;
    public final ViewOptions options;
    public final Size previewSize;
    public final List<String> scannerModes;
    public boolean beepEnabled;

    public BarcodeScannerConfig(BarcodeScannerConfigBuilder barcodeScannerConfigBuilder) {
        // The list is assigned by reference, not copied.
        this.scannerModes = barcodeScannerConfigBuilder.scannerModes;
        this.decodeMode = barcodeScannerConfigBuilder.decodeMode;
        this.enabled = barcodeScannerConfigBuilder.enabled;
        this.options = barcodeScannerConfigBuilder.options;
        this.legacyMode = barcodeScannerConfigBuilder.legacyMode;
        this.previewSize = barcodeScannerConfigBuilder.previewSize;
        this.highlightEnabled = barcodeScannerConfigBuilder.highlightEnabled;
        this.beepEnabled = barcodeScannerConfigBuilder.beepEnabled;
    }
}
