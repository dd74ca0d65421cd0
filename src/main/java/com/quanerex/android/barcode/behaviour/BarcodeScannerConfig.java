/*
 * Settings built from a BarcodeScannerConfigBuilder, exposed as public fields and getters;
 * MlKitBarcodeProvider.configure reads scannerModes, highlightEnabled and focusModeValue directly.
 * Focus settings do not come from the builder, since both focus fields are fixed. highlightEnabled
 * and beepEnabled are not final and can change after construction.
 */
package com.quanerex.android.barcode.behaviour;

import android.util.Size;

import com.quanerex.android.scanner.base.ui.ViewOptions;

import java.util.List;

public final class BarcodeScannerConfig {
    public final String scanMode;
    public final boolean loadingSpinnerEnabled;
    public final String focusMode = "auto";
    public final String focusModeValue = "AUTO";
    public boolean highlightEnabled;
    public final boolean lightSensorEnabled;
    public final ViewOptions viewOptions;
    public final Size previewSize;
    public final List<String> scannerModes;
    public boolean beepEnabled;

    /**
     * Copies references only, so scannerModes is the same list object the builder holds and later
     * edits to it show here.
     */
    public BarcodeScannerConfig(BarcodeScannerConfigBuilder barcodeScannerConfigBuilder) {
        this.scannerModes = barcodeScannerConfigBuilder.scannerModes;
        this.scanMode = barcodeScannerConfigBuilder.scanMode;
        this.loadingSpinnerEnabled = barcodeScannerConfigBuilder.loadingSpinnerEnabled;
        this.viewOptions = barcodeScannerConfigBuilder.viewOptions;
        this.lightSensorEnabled = barcodeScannerConfigBuilder.lightSensorEnabled;
        this.previewSize = barcodeScannerConfigBuilder.previewSize;
        this.highlightEnabled = barcodeScannerConfigBuilder.highlightEnabled;
        this.beepEnabled = barcodeScannerConfigBuilder.beepEnabled;
    }

    public List<String> getScannerModes() {
        return scannerModes;
    }

    public String getFocusMode() {
        return focusMode;
    }

    public String getFocusModeValue() {
        return focusModeValue;
    }

    /**
     * Returns scanMode; there is no separate hint field.
     */
    public String getScanHint() {
        return scanMode;
    }

    /**
     * The torch flag is lightSensorEnabled.
     */
    public boolean getTorchEnabled() {
        return lightSensorEnabled;
    }

    public boolean getHighlightEnabled() {
        return highlightEnabled;
    }

    /**
     * Backed by loadingSpinnerEnabled.
     */
    public boolean getMultipleResults() {
        return loadingSpinnerEnabled;
    }

    /**
     * Returns previewSize exactly as the builder held it.
     */
    public Size getResolution() {
        return previewSize;
    }
}
