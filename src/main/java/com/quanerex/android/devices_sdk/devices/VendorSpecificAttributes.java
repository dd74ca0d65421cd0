/*
 * Captures device build strings and hardware capabilities once at construction, for serialization
 * alongside the session snapshot. Product, device, brand and manufacturer from Build are always
 * recorded. The feature flags, primary ABI, screen density and language are filled only when a
 * package manager is passed; with null they keep Java defaults (false, null, 0).
 */
package com.quanerex.android.devices_sdk.devices;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;
import java.util.Locale;

@Model
class VendorSpecificAttributes implements Serializable {

    /**
     * Fixed serial version so Java-serialized copies stay compatible as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 8098381670948780347L;

    /**
     * Both transient: used only while constructing and skipped when serialized.
     */
    private final transient Context context;
    private transient PackageManager packageManager;

    /**
     * Final and set from Build before the null check, so they are present even without a package
     * manager.
     */
    private final String product;
    private final String device;
    private final String brand;
    private final String manufacturer;
    private boolean featureCamera;
    private boolean featureFlash;
    private boolean featureFrontCamera;
    private boolean featureAccelerometer;
    private boolean featureBluetooth;
    private boolean featureCompass;
    private boolean featureGps;
    private boolean featureGyroscope;
    private boolean featureMicrophone;
    private boolean featureNfc;
    private boolean featureTelephony;
    private boolean featureTouchScreen;
    private String platform;
    private float screenDensity;
    private String deviceLanguaje;

    public VendorSpecificAttributes(
            final Context context,
            final PackageManager packageManager) {

        this.product = Build.PRODUCT;
        this.device = Build.DEVICE;
        this.brand = Build.BRAND;
        this.manufacturer = Build.MANUFACTURER;

        this.context = context;

        // Every check below needs the package manager, so a null one skips them all.
        if (packageManager != null) {
            this.packageManager = packageManager;
            featureCamera = isFeatureCamera();
            featureFlash = isFeatureFlash();
            featureFrontCamera = isFeatureFrontCamera();
            platform = getPlatform();
            featureAccelerometer = isFeatureAccelerometer();
            featureBluetooth = isFeatureBluetooth();
            featureCompass = isFeatureCompass();
            featureGps = isFeatureGps();
            featureGyroscope = isFeatureGyroscope();
            featureMicrophone = isFeatureMicrophone();
            featureNfc = isFeatureNfc();
            featureTelephony = isFeatureTelephony();
            featureTouchScreen = isFeatureTouchScreen();
            // Density and language don't use the package manager but are still only filled inside
            // this branch.
            screenDensity = getScreenDensity();
            deviceLanguaje = getDeviceLanguage();
        }
    }

    private String getDeviceLanguage() {
        // BCP 47 tag of the default locale at construction, e.g. en-US.
        return Locale.getDefault().toLanguageTag();
    }

    private String getPlatform() {
        // The first entry is the device's most preferred ABI, e.g. arm64-v8a.
        return Build.SUPPORTED_ABIS[0];
    }

    private float getScreenDensity() {
        // Scale factor relative to a 160-dpi baseline, so a 480-dpi screen gives 3.0.
        return context.getResources().getDisplayMetrics().density;
    }

    // Vendor specific methods

    private boolean isFeatureAccelerometer() {
        // Each check asks PackageManager whether the device declares the given system feature and
        // stores the boolean result.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER);
    }

    private boolean isFeatureBluetooth() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH);
    }

    private boolean isFeatureCamera() {
        // FEATURE_CAMERA refers to a camera facing away from the screen; the front one is checked
        // separately.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private boolean isFeatureCompass() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS);
    }

    private boolean isFeatureFlash() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    private boolean isFeatureFrontCamera() {
        // Front-facing camera, independent of the rear-camera result.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    private boolean isFeatureGps() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    private boolean isFeatureGyroscope() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
    }

    private boolean isFeatureMicrophone() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    private boolean isFeatureNfc() {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    private boolean isFeatureTelephony() {
        // True on devices declaring telephony support, false on many tablets without a radio.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    private boolean isFeatureTouchScreen() {
        // Declares a touchscreen; false on devices that only emulate touch input.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN);
    }
}
