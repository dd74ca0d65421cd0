package com.quanerex.android.commons.utils.camera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

/**
 * Class that exposes helper methods for camera usage.
 */
public final class CameraUtils {

    /**
     * Checks if a camera app is installed in the device.
     *
     * @param context The application context.
     * @return true if a camera application is installed and the device has a camera.
     */
    public static boolean isCameraAvailable(final Context context) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean hasFace = context.getPackageManager()
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .isEmpty();
        return !hasFace && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
