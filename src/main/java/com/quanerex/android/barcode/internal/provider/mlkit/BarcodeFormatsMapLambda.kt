/*
 * Builds one lookup from ML Kit format code to name by merging the 1D and 2D format tables.
 */
package com.quanerex.android.barcode.internal.provider.mlkit

import java.util.LinkedHashMap

internal object BarcodeFormatsMapLambda : Function0<Map<Int, String>> {
    override fun invoke(): Map<Int, String> {
        val merged = LinkedHashMap<Int, String>()
        merged.putAll(MlKitBarcodeFormats.oneDFormats)
        merged.putAll(MlKitBarcodeFormats.twoDFormats)
        // Put last, so code 0 always maps to ALL_FORMATS.
        merged.put(0, "ALL_FORMATS")
        return merged
    }
}
