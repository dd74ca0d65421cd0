/*
 * Stand-in for the FaceTec face-scan SDK (a vendor verification service that no public registry
 * serves), with only the members that the app calls. No face-scan engine runs here: initializing
 * looks only at the device, which needs a front camera to scan a face. With one, the status becomes
 * INITIALIZED and the callback is told so (FaceTecSessionActivity then takes the scans); without
 * one it becomes DEVICE_NOT_SUPPORTED and the callback is told it failed, which the app handles with
 * its own "device not supported" screen. Customizations and strings are kept as they are set.
 */
package com.facetec.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import java.util.Map;

public final class FaceTecSDK {

    public abstract static class InitializeCallback {
        public abstract void onCompletion(boolean successful);
    }

    private static FaceTecSDKStatus status = FaceTecSDKStatus.NEVER_INITIALIZED;
    static FaceTecCustomization customization = new FaceTecCustomization();
    static FaceTecCustomization lowLightCustomization;
    static FaceTecCustomization dynamicDimmingCustomization;
    static Map<Integer, String> dynamicStrings;

    private FaceTecSDK() {
    }

    public static FaceTecSDKStatus getStatus(Context context) {
        return status;
    }

    public static void initializeInProductionMode(Context context, String productionKey, String deviceKeyIdentifier,
            String publicEncryptionKey, InitializeCallback callback) {
        initialize(context, callback);
    }

    public static void initializeInDevelopmentMode(Context context, String deviceKeyIdentifier, String publicEncryptionKey,
            InitializeCallback callback) {
        initialize(context, callback);
    }

    private static void initialize(Context context, InitializeCallback callback) {
        boolean supported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        status = supported ? FaceTecSDKStatus.INITIALIZED : FaceTecSDKStatus.DEVICE_NOT_SUPPORTED;
        callback.onCompletion(supported);
    }

    public static void setCustomization(FaceTecCustomization value) {
        customization = value;
    }

    public static void setLowLightCustomization(FaceTecCustomization value) {
        lowLightCustomization = value;
    }

    public static void setDynamicDimmingCustomization(FaceTecCustomization value) {
        dynamicDimmingCustomization = value;
    }

    public static void setDynamicStrings(Map<Integer, String> strings) {
        dynamicStrings = strings;
    }

    /** The User-Agent value that the app sends with its face-scan requests for a session. */
    public static String createFaceTecAPIUserAgentString(String sessionId) {
        return "facetec|sdk|android|" + sessionId;
    }
}
