package com.quanerex.android.commons.utils.camera;

import android.content.Context;

/**
 * Class in charge of checking if the device is able to take a photo.
 */
public class SimplePhotoShooter {

    /***************************************************Static Calling Methods*********************************************///
    public static boolean isAbleToTakePhotos(final Context context) {
        return CameraUtils.isCameraAvailable(context);
    }
}
