/*
 * Wraps the platform's Build fields and version constants in instance methods, so each value is
 * read through an object rather than statically.
 */
package com.quanerex.android.devices_sdk.devices.helpers;

import android.os.Build;

/**
 * Reads the platform's build values, so that the device features can be given other ones.
 */
public class BuildHelper {

    public String getBuildFingerprint() {
        return Build.FINGERPRINT;
    }

    public String getBuildHardware() {
        return Build.HARDWARE;
    }

    public String getBuildModel() {
        return Build.MODEL;
    }

    public String getBuildManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getBuildProduct() {
        return Build.PRODUCT;
    }

    public String getBuildBrand() {
        return Build.BRAND;
    }

    public String getBuildDevice() {
        return Build.DEVICE;
    }

    public String getBuildTags() {
        return Build.TAGS;
    }

    /**
     * The running device's API level, to compare with getVersionCodesN (24) and getVersionCodesR
     * (30), which are fixed constants.
     */
    public int getVersionSDK() {
        return Build.VERSION.SDK_INT;
    }

    public int getVersionCodesN() {
        return Build.VERSION_CODES.N;
    }

    public int getVersionCodesR() {
        return Build.VERSION_CODES.R;
    }
}
