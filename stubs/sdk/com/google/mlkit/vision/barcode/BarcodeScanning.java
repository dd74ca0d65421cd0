package com.google.mlkit.vision.barcode;

import com.google.android.gms.common.Feature;

/**
 * Stand-in for ML Kit's barcode scanning entry point (the library is not served by the registry).
 * Only what the app calls: a client that names the optional barcode module, which the app asks
 * Play services' ModuleInstall about.
 */
public final class BarcodeScanning {

    /** The optional Play services module that holds the barcode model. */
    static final Feature BARCODE_MODULE = new Feature("barcode", 1L);

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return () -> new Feature[]{BARCODE_MODULE};
    }
}
