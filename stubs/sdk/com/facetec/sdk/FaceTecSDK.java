/*
 * Stand-in for the FaceTec face-scan SDK (a vendor verification service that no public registry
 * serves), with only the members that the app calls. No face-scan engine runs here, and the SDK's
 * licence check stays in force: no key is valid for this stand-in, so initializing always fails and
 * the callback is told so. A device without a front camera gets DEVICE_NOT_SUPPORTED (the app shows
 * its own "device not supported" screen); on any other the key is refused, INVALID_DEVICE_KEY_IDENTIFIER,
 * which the app shows as its initialization error. Customizations and strings are kept as they are set.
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
        status = supported ? FaceTecSDKStatus.INVALID_DEVICE_KEY_IDENTIFIER : FaceTecSDKStatus.DEVICE_NOT_SUPPORTED;
        callback.onCompletion(false);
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
