// Stand-in for the image cropper's crop screen (com.theartofdev.edmodo.cropper), which no registry serves: the served fork's screen, answering with this package's result.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

import com.canhub.cropper.CropImage;

/**
 * The fork's crop screen: it shows the source image in a crop window and, on crop, writes the
 * cropped image and finishes with the result as a g under CROP_IMAGE_EXTRA_RESULT.
 */
public class CropImageActivity extends com.canhub.cropper.CropImageActivity {

    @Override
    public Intent getResultIntent(Uri uri, Exception error, int sampleSize) {
        Intent intent = super.getResultIntent(uri, error, sampleSize);
        CropImage.ActivityResult result = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new g(result));
        return intent;
    }
}
