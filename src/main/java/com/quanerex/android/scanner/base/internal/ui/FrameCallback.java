package com.quanerex.android.scanner.base.internal.ui;

/**
 * Declares no methods; ScannerView implements it and ChipActionHandler casts it back to ScannerView.
 */
public interface FrameCallback {
}
