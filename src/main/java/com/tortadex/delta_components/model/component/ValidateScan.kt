package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.commons.serialization.annotations.b
import com.quanerex.android.commons.serialization.annotations.c
import com.quanerex.android.commons.serialization.annotations.e

@Model
@e(defaultImpl = ValidateScan::class, property = "type")
@c(
    b(value = ValidateScan.ValidateScanQR::class, name = ValidateScan.QR_TYPE),
    b(value = ValidateScan.ValidateScanBarcode::class, name = ValidateScan.BARCODE_TYPE)
)
/**
 * The private constructor means only the nested subclasses can set type. Each one passes its own
 * companion constant, so type always agrees with the concrete class.
 */
sealed class ValidateScan private constructor(val type: String) {

    class ValidateScanQR(
        val necessaryQrKeys: List<List<String>>
    ): ValidateScan(QR_TYPE)

    class ValidateScanBarcode(
        val minLong: Int
    ): ValidateScan(BARCODE_TYPE)

    companion object {
        const val QR_TYPE = "QR_TYPE"
        const val BARCODE_TYPE = "BARCODE_TYPE"
    }
}
