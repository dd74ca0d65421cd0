/*
 * Turns an image behind a content Uri into JPEG bytes in separate steps that a caller chains.
 * decodeBitmap opens and decodes the stream. readExifRotation maps a stream's EXIF orientation tag
 * to 0, 90, 180 or 270 degrees. compressToJpeg rotates the bitmap by that angle when it is not
 * zero and encodes it at quality 70. The methods share no state, so each call stands alone.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapProcessor {

    /**
     * Throws FileNotFoundException from openInputStream when the Uri cannot be opened.
     * BitmapFactory.decodeStream returns null instead of throwing when the data is not a decodable
     * image, so callers must handle a null bitmap.
     */
    public final Bitmap decodeBitmap(final Uri uri, final ContentResolver contentResolver) throws FileNotFoundException {
        final InputStream input = contentResolver.openInputStream(uri);
        final Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(input);
        } catch (Throwable th) {
            // Close the stream with the failure attached, then rethrow it
            try {
                throw th;
            } finally {
                l.j(input, th);
            }
        }
        // On the success path l.j gets null, where the failure path passes the caught throwable.
        l.j(input, null);
        return bitmap;
    }

    public final int readExifRotation(InputStream inputReceiptBitmap) {
        int rotationAngle = 0;
        // The InputStream constructor of ExifInterface exists only from API 24, so older devices,
        // a null stream and an IOException all yield 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && inputReceiptBitmap != null) {
            try {
                ExifInterface exifInterface = new ExifInterface(inputReceiptBitmap);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationAngle = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationAngle = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationAngle = 270;
                        break;
                    // Normal, undefined and mirrored orientations land here and mean no rotation.
                    default:
                        rotationAngle = 0;
                        break;
                }
            } catch (IOException e) {
                e.getMessage();
                Logger2.error("ERRO_IOEXCEPTION");
            }
        }
        return rotationAngle;
    }

    public final byte[] compressToJpeg(Bitmap bitmap, int rotationAngle) {
        final ByteArrayOutputStream bitmapOutputStream = new ByteArrayOutputStream();
        if (rotationAngle != 0) {
            final Matrix matrix = new Matrix();
            matrix.preRotate(rotationAngle);
            // createBitmap moves the rotated pixels back into positive coordinates, so a 90 or 270
            // degree turn swaps the sides: a 400x300 bitmap becomes 300x400.
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            LandingUtils.checkNotNullValue(rotatedBitmap,
                    "createBitmap(\n          \u2026      false\n            )");
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bitmapOutputStream);
        } else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bitmapOutputStream);
        }
        return bitmapOutputStream.toByteArray();
    }
}
