/*
 * Guesses whether the app runs on an emulator by matching lowercased Build values, taken from a
 * BuildHelper, against known prefixes and substrings. A single match makes the result true, except
 * that brand and device only count when both match.
 */
package com.quanerex.android.devices_sdk.devices.features;

import com.quanerex.android.devices_sdk.devices.helpers.BuildHelper;

public class EmulatorFeature {

    // Member Attributes
    private final BuildHelper bh;

    // Define Constants
    private static final String GENERIC = "generic";
    /**
     * All constants are lowercase because they are compared with lowercased values, so a constant
     * with an uppercase letter could never match.
     */
    private static final String UNKNOWN = "unknown";
    private static final String GOLDFISH = "goldfish";
    private static final String RANCHU = "ranchu";
    private static final String GOOGLE_SDK = "google_sdk";
    private static final String EMULATOR = "emulator";
    private static final String ANDROID_SDK = "android sdk built for x86";
    private static final String GENYMOTION = "genymotion";
    private static final String SDK = "sdk";
    private static final String VBOX = "vbox86p";
    private static final String SIMULATOR = "simulator";

    /*
     * EmulatorFeature Constructor and its helper
     */
    public EmulatorFeature(BuildHelper bh) {
        this.bh = bh;
    }

    /*
     * Method to get from the OS if the device is an emulator.
     * @return {@link Boolean} Equals true if the device is an emulator, if not then false
     */
    public Boolean isEmulator() {
        // Each helper value is lowercased here, so the helper must return non-null strings; this
        // makes matching case-insensitive, so a model "Android SDK built for x86" matches
        // ANDROID_SDK.
        String fingerPrint = bh.getBuildFingerprint().toLowerCase();
        String hardware = bh.getBuildHardware().toLowerCase();
        String modelName = bh.getBuildModel().toLowerCase();
        String manufacturer = bh.getBuildManufacturer().toLowerCase();
        String productName = bh.getBuildProduct().toLowerCase();

        // Checks join with OR and stop at the first match. Only the brand-and-device pair needs
        // both parts; for example, a product "sdk_gphone_x86" is enough on its own, through SDK.
        return (bh.getBuildBrand().toLowerCase().startsWith(GENERIC)
                && bh.getBuildDevice().toLowerCase().startsWith(GENERIC))
                || fingerPrint.startsWith(GENERIC)
                || fingerPrint.startsWith(UNKNOWN)
                || hardware.contains(GOLDFISH)
                || hardware.contains(RANCHU)
                || modelName.contains(GOOGLE_SDK)
                || modelName.contains(EMULATOR)
                || modelName.contains(ANDROID_SDK)
                || manufacturer.contains(GENYMOTION)
                || productName.contains(SDK)
                || productName.contains(VBOX)
                || productName.contains(EMULATOR)
                || productName.contains(SIMULATOR);
    }
}
