/*
 * Configures a Zebra EMDK barcode scanner in a single call. It enables decoders by name, turns on
 * haptic feedback on decode, and routes decode audio to the ringer stream. It then chooses
 * continuous aiming according to the installed EMDK version, sets a hard trigger and writes the
 * config back to the scanner. configureZebra drives the flow: configAimType reads the EMDK version
 * and uses compareVersions to choose between two configuration styles. The result is true on
 * success, or false after a ScannerException has been reported to CrashTracker.
 */
package com.tortadex.driver.view.components.scanner.implementation;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.VersionManager;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;

import java.util.List;

import kotlin.text.StringsKt;

public final class ZebraScannerConfiguratorKt {
    // Compares dotted version strings part by part; missing parts count as 0.
    private static final int compareVersions(String version, String otherVersion) {
        // When both strings are equal this returns 0 without splitting or parsing anything.
        if (LandingUtils.equalsNullSafe(version, otherVersion)) {
            return 0;
        }
        // The "." delimiter is matched literally rather than as a regex, and a limit of 0 means
        // the string is split into every part.
        List<String> parts = StringsKt.split(version, new String[]{"."}, false, 0);
        List<String> otherParts = StringsKt.split(otherVersion, new String[]{"."}, false, 0);
        int max = Math.max(parts.size(), otherParts.size());
        int i = 0;
        while (i < max) {
            // Each part must be a plain integer, because a part such as "3-beta" makes parseInt
            // throw NumberFormatException. A part that is missing from the shorter version counts
            // as 0, so "6.3" and "6.3.0" compare as equal.
            int part = i < parts.size() ? Integer.parseInt(parts.get(i)) : 0;
            int otherPart = i < otherParts.size() ? Integer.parseInt(otherParts.get(i)) : 0;
            if (part != otherPart) {
                // Only the sign of the result is meaningful. For example, "6.10" against "6.3"
                // gives 6 equal to 6, then 10 - 3 = 7, so 6.10 counts as the newer version.
                return part - otherPart;
            }
            i++;
        }
        return 0;
    }

    // EMDK 6.3 and later use the continuous-read aim type; older versions use the continuous scan flag.
    private static final void configAimType(ScannerConfig scannerConfig, EMDKManager emdkManager) {
        // When there is no manager, no version feature or no version string, the config is left
        // untouched.
        VersionManager versionManager = emdkManager == null ? null : (VersionManager) emdkManager.getInstance(EMDKManager.FEATURE_TYPE.VERSION);
        String emdkVersion = versionManager == null ? null : versionManager.getVersion(VersionManager.VERSION_TYPE.EMDK);
        if (emdkVersion != null) {
            ScannerConfig.ReaderParams readerParams = scannerConfig == null ? null : scannerConfig.readerParams;
            ScannerConfig.ReaderParams.ReaderSpecific readerSpecific = readerParams == null ? null : readerParams.readerSpecific;
            // For example, "7.0" or "6.3" takes this branch and sets an aim type, while "6.2.1"
            // takes the older continuousRead flag branch.
            if (compareVersions(emdkVersion, "6.3") >= 0) {
                ScannerConfig.ReaderParams.ReaderSpecific.LaserSpecific laserSpecific = readerSpecific == null ? null : readerSpecific.laserSpecific;
                if (laserSpecific != null) {
                    // The laser, imager and camera reader settings are each updated independently,
                    // and any of them that is absent is skipped.
                    laserSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ;
                }
                ScannerConfig.ReaderParams.ReaderSpecific.ImagerSpecific imagerSpecific = readerSpecific == null ? null : readerSpecific.imagerSpecific;
                if (imagerSpecific != null) {
                    imagerSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ;
                }
                ScannerConfig.ReaderParams.ReaderSpecific.CameraSpecific cameraSpecific = readerSpecific == null ? null : readerSpecific.cameraSpecific;
                if (cameraSpecific != null) {
                    cameraSpecific.aimType = ScannerConfig.AimType.CONTINUOUS_READ;
                }
            } else {
                // The older EMDK branch sets the continuousRead flag for each reader type that has
                // one, instead of setting an aim type.
                ScannerConfig.ReaderParams.ReaderSpecific.LaserSpecific laserSpecific = readerSpecific == null ? null : readerSpecific.laserSpecific;
                ScannerConfig.ReaderParams.ReaderSpecific.ContinuousRead laserContinuousRead = laserSpecific == null ? null : laserSpecific.continuousRead;
                if (laserContinuousRead != null) {
                    laserContinuousRead.isContinuousScan = true;
                }
                ScannerConfig.ReaderParams.ReaderSpecific.ImagerSpecific imagerSpecific = readerSpecific == null ? null : readerSpecific.imagerSpecific;
                ScannerConfig.ReaderParams.ReaderSpecific.ContinuousRead imagerContinuousRead = imagerSpecific == null ? null : imagerSpecific.continuousRead;
                if (imagerContinuousRead != null) {
                    imagerContinuousRead.isContinuousScan = true;
                }
                ScannerConfig.ReaderParams.ReaderSpecific.CameraSpecific cameraSpecific = readerSpecific == null ? null : readerSpecific.cameraSpecific;
                ScannerConfig.ReaderParams.ReaderSpecific.ContinuousRead cameraContinuousRead = cameraSpecific == null ? null : cameraSpecific.continuousRead;
                if (cameraContinuousRead != null) {
                    cameraContinuousRead.isContinuousScan = true;
                }
            }
        }
    }

    public static final boolean configureZebra(ZebraScanner zebraScanner, Scanner scanner, EMDKManager emdkManager, List<String> list) {
        LandingUtils.checkParameterNotNull(zebraScanner, "<this>");
        try {
            ScannerConfig config = scanner == null ? null : scanner.getConfig();
            if (config != null) {
                ScannerConfig.DecoderParams decoderParams = config.decoderParams;
                if (decoderParams != null) {
                    ScannerConfig.DecoderParams.Code39 code39 = decoderParams.code39;
                    if (code39 != null) {
                        // Without a list, Code 39 and Code 128 are disabled and QR Code is
                        // enabled. With a list, only decoders whose exact, case-sensitive name
                        // appears in it are enabled, so ["QR_CODE"] enables QR only.
                        code39.enabled = list == null ? false : list.contains("CODE_39");
                    }
                    ScannerConfig.DecoderParams.Code128 code128 = decoderParams.code128;
                    if (code128 != null) {
                        code128.enabled = list == null ? false : list.contains("CODE_128");
                    }
                    ScannerConfig.DecoderParams.QrCode qrCode = decoderParams.qrCode;
                    if (qrCode != null) {
                        qrCode.enabled = list == null ? true : list.contains("QR_CODE");
                    }
                }
            }
            if (config != null) {
                ScannerConfig.ScanParams scanParams = config.scanParams;
                if (scanParams != null) {
                    scanParams.decodeHapticFeedback = true;
                    scanParams.audioStreamType = ScannerConfig.AudioStreamType.RINGER;
                }
            }
            // This call is also reached when config is null. configAimType checks each level of
            // the config for null before writing to it.
            configAimType(config, emdkManager);
            if (scanner != null) {
                // A HARD trigger means the physical trigger button starts each scan.
                scanner.triggerType = Scanner.TriggerType.HARD;
            }
            if (scanner != null) {
                // None of the edits above reach the device until the modified config is passed
                // back through setConfig.
                scanner.setConfig(config);
            }
            return true;
        } catch (ScannerException e) {
            CrashTracker.notifyWithMetadata("Error configuring zebra scanner", "Error while trying to configure the zebra scanner", new TrackableException("configuration error", e));
            return false;
        }
    }
}
