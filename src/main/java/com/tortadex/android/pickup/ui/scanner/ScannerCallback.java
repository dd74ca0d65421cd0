package com.tortadex.android.pickup.ui.scanner;

/**
 * Marker interface; it declares no methods.
 */
public interface ScannerCallback {
}
