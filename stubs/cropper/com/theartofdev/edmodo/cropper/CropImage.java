// Stand-in for the image cropper's entry point (com.theartofdev.edmodo.cropper), which no registry serves: it hands on to the served fork com.canhub.cropper.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Opens the crop screen for an image. The cropped image is written as a JPEG file in the app's
 * cache folder; its Uri comes back in the result under CROP_IMAGE_EXTRA_RESULT.
 */
public final class CropImage {

    private CropImage() {
    }

    /** Builds the intent that starts the crop screen for one source image. */
    public static final class ActivityBuilder {
        public final Uri a;
        public final CropImageOptions b;

        public ActivityBuilder(Uri source) {
            this.a = source;
            this.b = new CropImageOptions();
        }

        public Intent getIntent(Context context) {
            b.a();
            com.canhub.cropper.CropImageOptions options = new com.canhub.cropper.CropImageOptions();
            options.fixAspectRatio = b.l;
            options.aspectRatioX = b.m;
            options.aspectRatioY = b.n;
            options.customOutputUri = Uri.fromFile(new File(context.getCacheDir(), "cropped" + System.nanoTime() + ".jpg"));
            Bundle bundle = new Bundle();
            bundle.putParcelable(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_SOURCE, a);
            bundle.putParcelable(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
            return intent;
        }
    }
}
