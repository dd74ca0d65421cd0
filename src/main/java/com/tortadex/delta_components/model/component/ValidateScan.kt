/*
 * Models a scan validation rule read from JSON, where the type property selects either the QR
 * subclass or the barcode subclass.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model
import com.quanerex.android.commons.serialization.annotations.JsonSubType
import com.quanerex.android.commons.serialization.annotations.JsonSubTypes
import com.quanerex.android.commons.serialization.annotations.JsonTypeInfo

@Model
@JsonTypeInfo(defaultImpl = ValidateScan::class, property = "type")
@JsonSubTypes(
    JsonSubType(value = ValidateScan.ValidateScanQR::class, name = ValidateScan.QR_TYPE),
    JsonSubType(value = ValidateScan.ValidateScanBarcode::class, name = ValidateScan.BARCODE_TYPE)
)
/**
 * The private constructor keeps subclasses nested here. Each subclass passes the same constant
 * that its JsonSubType name uses, so type always equals the discriminator it was read with, and
 * the two must change together.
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
