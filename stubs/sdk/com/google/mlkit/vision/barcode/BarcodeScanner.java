package com.google.mlkit.vision.barcode;

import com.google.android.gms.common.api.OptionalModuleApi;

/**
 * Stand-in for ML Kit's barcode scanner client (not served by the registry): the optional module
 * it needs, which ModuleInstall checks before the app scans.
 */
public interface BarcodeScanner extends OptionalModuleApi {
}
