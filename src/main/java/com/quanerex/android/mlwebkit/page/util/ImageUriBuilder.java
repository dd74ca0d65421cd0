/*
 * Produces a destination URI for a camera image, picking the storage mechanism by Android version.
 * On Android 10 and later it inserts a row into MediaStore's external images collection. On
 * Android 7 to 9 it creates a temporary JPEG in the app's external DCIM folder and exposes it
 * through a FileProvider. On older versions it builds a file URI under a .webkit folder in the
 * public DCIM directory.
 */
package com.quanerex.android.mlwebkit.page.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger;

import java.io.File;
import java.io.IOException;

import unnamed.CameraOptionsHelper;

public final class ImageUriBuilder {

    public final Logger2 logger;

    public ImageUriBuilder(Logger2 webkitLogger) {
        LandingUtils.checkParameterNotNull(webkitLogger, "webkitLogger");
        logger = webkitLogger;
    }

    public final Uri getUriForImage(Context context) {
        // Returned as null when the context or its ContentResolver is missing, or when temp file
        // creation throws.
        Uri outUri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            final ContentValues values = new ContentValues();
            // The title is the millisecond timestamp followed by .jpg, and the relative path
            // places the row under Pictures.
            values.put("title", System.currentTimeMillis() + ".jpg");
            values.put("relative_path", Environment.DIRECTORY_PICTURES);

            if (context != null) {
                ContentResolver resolver = context.getContentResolver();
                if (resolver != null) {
                    // insert returns the content URI of the new row.
                    outUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                File outFile;
                if (context != null) {
                    // With a null context the directory stays null, and File.createTempFile then
                    // uses the default temporary-file directory.
                    outFile = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
                } else {
                    outFile = null;
                }
                // createTempFile inserts generated characters between the timestamp prefix and the
                // .jpg suffix, and creates the empty file on disk.
                File imagePath = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", outFile);
                if (context != null) {
                    // The authority, package name plus .provider, must match a FileProvider
                    // declared for this app, or getUriForFile throws IllegalArgumentException.
                    outUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imagePath);
                }
            } catch (IOException e) {
                ((WebkitLogger) logger).logErrorWithThrowable(e, "Failed to get the path of the image.");
                e.printStackTrace();
            }
        } else {
            File imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            String fileName = CameraOptionsHelper.concatThreeStrings(imagePath.getAbsolutePath(), File.separator, ".webkit");
            imagePath = new File(fileName);
            // Creates the .webkit folder and any missing parents so the image can later be written
            // inside it.
            imagePath.mkdirs();
            // Only a path is built here; for example, the file is named by the timestamp, as in
            // .webkit/12345.jpg, and no file is created.
            fileName = imagePath.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            imagePath = new File(fileName);
            outUri = Uri.fromFile(imagePath);
        }
        return outUri;
    }
}
