package com.tortadex.android.pickup

import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.symbol.emdk.EMDKManager
import com.symbol.emdk.VersionManager
import com.symbol.emdk.barcode.Scanner
import com.symbol.emdk.barcode.ScannerConfig
import com.symbol.emdk.barcode.ScannerException
import com.tortadex.delta_components.model.component.ScannerFormats

/**
 * Pushes the decoders of the given formats (QR only when none are given), haptic and ringer
 * feedback, continuous aim and the hard trigger into the scanner. False only when the scanner
 * refuses the settings; with no scanner nothing is applied.
 */
fun configureZebraScanner(scanner: Scanner?, emdkManager: EMDKManager?, formats: List<ScannerFormats>?): Boolean {
    val names = formats?.takeIf { it.isNotEmpty() }?.map { it.value }
    return try {
        scanner?.config?.let { config ->
            config.decoderParams.code39.enabled = names?.contains("CODE_39") ?: false
            config.decoderParams.code128.enabled = names?.contains("CODE_128") ?: false
            config.decoderParams.qrCode.enabled = names?.contains("QR_CODE") ?: true
            config.scanParams.decodeHapticFeedback = true
            config.scanParams.audioStreamType = ScannerConfig.AudioStreamType.RINGER
            val version = (emdkManager?.getInstance(EMDKManager.FEATURE_TYPE.VERSION) as VersionManager?)
                ?.getVersion(VersionManager.VERSION_TYPE.EMDK)
            if (version != null) {
                val reader = config.readerParams.readerSpecific
                // EMDK 6.3 and later read continuously through the aim type, older ones through a flag.
                val parts = version.split(".").map { it.toInt() }
                val newer = parts.zip(listOf(6, 3)).firstOrNull { it.first != it.second }?.let { it.first > it.second }
                    ?: (parts.size >= 2)
                if (newer) {
                    reader.laserSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ
                    reader.imagerSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ
                    reader.cameraSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ
                } else {
                    reader.laserSpecific.continuousRead.isContinuousScan = true
                    reader.imagerSpecific.continuousRead.isContinuousScan = true
                    reader.cameraSpecific.continuousRead.isContinuousScan = true
                }
            }
            scanner.triggerType = Scanner.TriggerType.HARD
            scanner.config = config
        }
        true
    } catch (e: ScannerException) {
        CrashTracker.notifyWithMetadata("Error configuring zebra scanner", "Error while trying to configure the zebra scanner",
            TrackableException("configuration error", e))
        false
    }
}
