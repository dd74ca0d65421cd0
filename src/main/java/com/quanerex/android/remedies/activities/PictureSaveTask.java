package com.quanerex.android.remedies.activities;

import android.graphics.Bitmap;
import android.net.Uri;

import com.otaliastudios.cameraview.size.Size;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.remedies.models.dto.CustomCameraModel;
import com.quanerex.android.remedies.presenters.CustomCameraPresenter;
import com.quanerex.android.remedies.utils.PictureUtils;
import com.quanerex.android.remedies.wrappers.CustomCameraController;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * The picture that the camera took (its JPEG bytes and size): the role of the merged
 * camera2.internal.k (kind 19) that the camera controller posts. The bytes are written to a
 * temporary file, the file's EXIF tags and the picture's size and weight become the upload's
 * metadata, and the picture is turned upright and saved; the screen then shows it for confirmation.
 */
public final class PictureSaveTask implements Runnable {
    public final CustomCameraActivity activity;
    public final byte[] imageBytes;
    public final Size size;

    public PictureSaveTask(CustomCameraActivity activity, byte[] imageBytes, Size size) {
        this.activity = activity;
        this.imageBytes = imageBytes;
        this.size = size;
    }

    @Override
    public void run() {
        CustomCameraPresenter customCameraPresenter = (CustomCameraPresenter) activity.getPresenter();
        int deviceRotation = activity.rotation;
        // With no view attached the captured bytes are dropped and nothing is reported.
        if (customCameraPresenter.getView() == null) {
            return;
        }
        File outFile = activity.createPictureFile();
        if (outFile == null) {
            customCameraPresenter.onPictureError("creating_temporal_file");
            return;
        }
        try {
            try (OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(outFile))) {
                bufferedOutputStream.write(imageBytes);
                bufferedOutputStream.flush();
            }
            customCameraPresenter.exifData = customCameraPresenter.getExifMetadata(Uri.fromFile(outFile));
            CustomCameraController cameraController = activity.cameraWrapper;
            if (cameraController != null && cameraController.isDetecting()) {
                // String.valueOf writes the text "null" when the detector has no validations yet.
                customCameraPresenter.exifData.put("validations",
                        String.valueOf(cameraController.getObjectDetectionProcessor().getLastValidationsJson()));
            }
            customCameraPresenter.exifData.put("original_image_width", String.valueOf(size.getWidth()));
            customCameraPresenter.exifData.put("original_image_height", String.valueOf(size.getHeight()));
            // Size in whole kilobytes, rounded down.
            customCameraPresenter.exifData.put("original_image_weight", String.valueOf(outFile.length() / 1024));
            HashMap<String, String> exifData = customCameraPresenter.exifData;
            int rotation = 0;
            if (exifData.get("Orientation") != null) {
                // Maps the EXIF orientation codes 1, 3, 6 and 8 to 0, 180, 90 and 270 degrees;
                // any other code is no rotation.
                switch (Integer.parseInt(exifData.get("Orientation"))) {
                    case 3:
                        rotation = 180;
                        break;
                    case 6:
                        rotation = 90;
                        break;
                    case 8:
                        rotation = 270;
                        break;
                    default:
                        rotation = 0;
                }
            }
            // Without an EXIF rotation, the device rotation decides how the picture is turned.
            int pictureRotation;
            if (rotation == 0 && deviceRotation != 0) {
                if (deviceRotation == 90) {
                    pictureRotation = 0;
                } else if (deviceRotation == 180) {
                    pictureRotation = 270;
                } else if (deviceRotation == 270) {
                    pictureRotation = 180;
                } else {
                    pictureRotation = rotation;
                }
            } else {
                pictureRotation = 90;
            }
            int quality = customCameraPresenter.getImageQuality();
            // A configured max size of 0 means unset; 1000 is used instead.
            int maxSize = ((CustomCameraModel) customCameraPresenter.getModel()).getCameraConfiguration().getMaxSideSize() != 0
                    ? ((CustomCameraModel) customCameraPresenter.getModel()).getCameraConfiguration().getMaxSideSize() : 1000;
            Bitmap bitmap = PictureUtils.INSTANCE.decodeSampledBitmap(Uri.fromFile(outFile), activity, maxSize, maxSize);
            if (bitmap == null) {
                customCameraPresenter.onPictureError("null_bitmap_from_camera_view");
                return;
            }
            if (PictureUtils.INSTANCE.saveBitmapToFile(bitmap, outFile, quality, pictureRotation, maxSize)) {
                customCameraPresenter.pictureUri = Uri.fromFile(outFile);
                activity.onPictureSaved();
                return;
            }
            customCameraPresenter.onPictureError("saving_bitmap_picture");
        } catch (IOException ioException) {
            // The crash tracker hears of the failure and the view gets an error callback.
            CrashTracker.notifyException(new TrackableException("getting_bitmap_from_uri", ioException));
            customCameraPresenter.onPictureError("getting_bitmap_from_uri");
        }
    }
}
