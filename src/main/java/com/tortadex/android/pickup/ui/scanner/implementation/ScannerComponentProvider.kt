/*
 * Chooses the barcode engine from the view's current scannerConfig each time it is invoked. It
 * returns ZXing when a config exists with beepEnabled, and ML Kit otherwise, including when the
 * config is null.
 */
package com.tortadex.android.pickup.ui.scanner.implementation

import com.quanerex.android.barcode.internal.provider.mlkit.MlKitBarcodeProvider
import com.quanerex.android.barcode.internal.provider.zxing.ZxingScannerProvider
import com.quanerex.android.scanner.base.ui.ScannerController

internal class ScannerComponentProvider(private val view: ScannerComponentView) : () -> ScannerController {
    override fun invoke(): ScannerController {
        val config = view.scannerConfig
        return if (config != null && config.beepEnabled) ZxingScannerProvider() else MlKitBarcodeProvider()
    }
}
