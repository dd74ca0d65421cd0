/*
 * Picture file and bitmap helpers: temp-file creation and cleanup, which share a package-named
 * directory under the cache directory, plus memory-aware decoding from a Uri, rotation and
 * downscaling, and JPEG encoding. They also read brightness from metadata and resolve a Uri to a
 * path. Several methods recycle the bitmap they are given, so callers must not touch it
 * afterwards. Most failures are reported through CrashTracker and become a null or false result.
 */
package com.quanerex.android.remedies.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;


import android.provider.MediaStore;
import com.bugsnag.android.d;
import com.google.android.gms.common.util.IOUtils;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.text.StringsKt;

/**
 * Utils with photo IO functions
 *
 */
public final class PictureUtils {

    public static final PictureUtils INSTANCE = new PictureUtils();

    public final byte[] toJpegBytes(final Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. The bitmap is recycled right after encoding, so
        // the caller's bitmap is unusable once this returns.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        bitmap.recycle();
        final byte[] bytes = stream.toByteArray();
        IOUtils.closeQuietly(stream);
        LandingUtils.checkNotNullValue(bytes, "bytes");
        return bytes;

    }

    /**
     * Creates a temp image file to store the captured picture.
     *
     * @param context     android context
     * @param fileSuffix  image file suffix
     */
    public final File createTempImageFile(final Context context, final String fileSuffix) {
        LandingUtils.checkParameterNotNull(context, "context");
        String format = "yyyyMMdd_HHmmss";
        // The timestamp is the temp file prefix, and its 15 characters satisfy createTempFile's
        // three-character minimum.
        String timeStamp = new SimpleDateFormat(format).format(new Date());
        File dir = null;
        File file = null;

        try {
            if (LandingUtils.equalsNullSafe(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
                final String packageName = context.getPackageName();
                LandingUtils.checkNotNullValue(packageName, "context.packageName");
                dir = new File(context.getCacheDir(), packageName);
                // mkdirs returns false when the directory already exists, so the exists check
                // keeps an existing directory. Only a directory that is neither created nor
                // present falls back to null.
                if (!dir.mkdirs() && !dir.exists()) {
                    dir = null;
                }
            }

            // A null dir, which also results when external storage is not MEDIA_MOUNTED, makes
            // createTempFile use the system temporary directory, which cleanTempFile does not
            // clear.
            file = File.createTempFile(timeStamp, fileSuffix, dir);
        } catch (IOException e) {
            // After reporting the IOException the method returns null, so callers must handle a
            // missing file.
            CrashTracker.notifyException(new TrackableException("Error creating temp file", e));
        }
        return file;
    }

    /**
     * Opens a Bitmap from Uri and returns the down-sampled version to reduce memory consume.
     *
     * @param context       android context
     * @param targetHeight  largest size allowed after sampling
     * @param targetWidth   smallest size allowed after sampling
     */
    public final Bitmap decodeSampledBitmap(final Uri uri, Context context, int targetHeight, int targetWidth) {
        LandingUtils.checkParameterNotNull(context, "context");
        Uri localUri = uri;
        // A Uri without a scheme is treated as a file path, so a bare path opens through the
        // content resolver as a file Uri.
        if (localUri.getScheme() == null) {
            localUri = new Uri.Builder().scheme("file").path(localUri.getPath()).build();
            LandingUtils.checkNotNullValue(localUri, "{\n            Uri.Builde\u2026e.path).build()\n        }");
        }
        ContentResolver contentResolver = context.getContentResolver();
        LandingUtils.checkNotNullValue(contentResolver, "context.contentResolver");
        Bitmap result = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            InputStream inputStream = contentResolver.openInputStream(localUri);
            if (inputStream != null) {
                // -1 marks a failed sampling step; the decode below is then skipped and null is
                // returned.
                int sampleSize = -1;

                try {
                    BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                    // This first pass reads only the dimensions and consumes the stream, which is
                    // why the stream is closed and reopened for the real decode.
                    boundsOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(inputStream, null, boundsOptions);
                    int maxSize = Math.max(boundsOptions.outWidth, boundsOptions.outHeight);
                    int maxSampleSize = 1;

                    // Picks the smallest power of two up to 32 that brings the longer side to at
                    // most targetHeight, or keeps 1 if none does. For a 4000 px side and
                    // targetHeight 1200, the sides are 4000, 2000, then 1000, which fits, giving
                    // 4.
                    for (int i = 1; i <= 32; i *= 2) {
                        int newSize = maxSize / i;
                        if (newSize <= targetHeight) {
                            maxSampleSize = i;
                            break;
                        }
                    }

                    sampleSize = maxSampleSize;
                    int newSize = maxSize / sampleSize;
                    // If that leaves the side below targetWidth, the sample size is halved: with
                    // targetWidth 1100, 1000 is too small, so 4 becomes 2 and decoding runs at
                    // 2000 px.
                    if (newSize < targetWidth) {
                        sampleSize = maxSampleSize / 2;
                    }
                } catch (Throwable exception) {
                    CrashTracker.notifyException(new TrackableException("Error in getting sample size", exception));
                }


                inputStream.close();
                if (sampleSize != -1) {
                    options.inSampleSize = sampleSize;
                    // Each OutOfMemoryError closes the stream and doubles inSampleSize. The loop
                    // ends on the first decode that does not run out of memory, or once
                    // inSampleSize exceeds 32 with result still null.
                    while (options.inSampleSize <= 32) {
                        try {
                            inputStream = contentResolver.openInputStream(localUri);
                            result = BitmapFactory.decodeStream(inputStream, null, options);
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            break;
                        } catch (OutOfMemoryError ex) {
                            IOUtils.closeQuietly(inputStream);
                            options.inSampleSize *= 2;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any other exception, such as a missing file from openInputStream, ends with a null
            // result.
            d.t("Error in getting bitmap from uri", ex);
        }

        return result;
    }

    /**
     * Delete all external temporal files
     *
     * @param context android context
     */
    public final void cleanTempFile(final Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Mirrors the MEDIA_MOUNTED check in createTempImageFile. It deletes only the files and
        // empty directories directly inside the package-named directory, and ignores the delete
        // results.
        if (LandingUtils.equalsNullSafe(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState())) {
            final String packageName = context.getPackageName();
            LandingUtils.checkNotNullValue(packageName, "context.packageName");
            final File photoDir = new File(context.getCacheDir(), packageName);
            if (photoDir.exists()) {
                final File[] files = photoDir.listFiles();
                if (files != null) {
                    final Iterator iterator = java.util.Arrays.asList(files).iterator();
                    while (iterator.hasNext()) {
                        ((File) iterator.next()).delete();
                    }
                }
            }
        }
    }

    /**
     * Read brightness value from image metadata
     *
     * @param metadata imagen's metadata
     */
    public final float readBrightness(final HashMap metadata) {
        LandingUtils.checkParameterNotNull(metadata, "metadata");
        // The value is read as a "numerator/denominator" string. Below Android N, or when the key
        // is absent, it falls back to "0/100", which yields 0.
        final String brightnessString = metadata.get("BrightnessValue") != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
            (String) metadata.get("BrightnessValue") : "0/100";
        final String[] brightnessVector = brightnessString != null ?
            (String[]) StringsKt.split(brightnessString, new String[]{"/"}, false, 0).toArray(new String[0]) : null;
        // The condition reduces to "the split produced exactly two parts": "250/100" gives 2.5,
        // "5" gives 0, "5/0" gives Infinity, and a non-numeric part throws NumberFormatException.
        return (brightnessVector != null && (brightnessVector.length == 0 ? 1 : 0) == 0 ? 0 : 1) == 0 && brightnessVector.length == 2 ?
            Float.parseFloat(brightnessVector[0]) / Float.parseFloat(brightnessVector[1]) : 0.0F;
    }

    /**
     * Extract real path from uri
     *
     * @param context android context
     * @param uri     android uri
     */
    public final String getRealPathFromUri(final Context context, final Uri uri) {
        // Scheme matching ignores case. A content Uri returns the DATA column of the first row, or
        // null when there is no cursor or no row.
        if (StringsKt.equals("content", uri.getScheme(), true)) {
            final String[] proj = new String[]{MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, proj, null, null, null);
                return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) :
                    null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (StringsKt.equals("file", uri.getScheme(), true)) {
            return uri.getPath();
        } else {
            // Any other scheme, a missing one included, throws instead of returning null.
            throw new IllegalArgumentException("Can\'t get real uri for uri scheme: " + uri.getScheme());
        }
    }

    public final Bitmap rotateAndScaleBitmap(final Bitmap bitmap, final float rotation, final int targetSize) {
        Bitmap result;
        // A zero rotation returns the same bitmap, neither scaled nor recycled.
        if (rotation == 0.0f) {
            result = bitmap;
        } else {
            double ratio;
            final Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            int newWidth;
            int newHeight;
            // The longer side is fitted to targetSize and the other side keeps the aspect ratio:
            // 4000x3000 with targetSize 1000 gives ratio 4 and 1000x750. Square images take the
            // height branch.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                ratio = bitmap.getWidth() * 1.0D / targetSize;
                newWidth = targetSize;
                newHeight = (int) (bitmap.getHeight() / ratio);
            } else {
                ratio = bitmap.getHeight() * 1.0D / targetSize;
                newWidth = (int) (bitmap.getWidth() / ratio);
                newHeight = targetSize;
            }

            // Scaling applies only when ratio exceeds 1, so smaller images are rotated but never
            // enlarged.
            if (ratio > 1.0D) {
                matrix.postScale((float) newWidth / (float) bitmap.getWidth(), (float) newHeight / (float) bitmap.getHeight());
            }

            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            LandingUtils.checkNotNullValue(result, "createBitmap(\n          \u2026           true\n        )");
            bitmap.recycle();
        }

        return result;
    }

    /**
     * Rotates and scales the bitmap, then stores it as JPEG in the given file.
     *
     * @param source        Bitmap obtained from photo
     * @param targetFile    Reference to the create file where we will store the bitmap
     */
    public final boolean saveBitmapToFile(final Bitmap source, File targetFile, int imageQuality, int imageRotation, int imageMaxSize) {
        boolean success = true;

        try {
            // For a non-zero rotation, rotateAndScaleBitmap recycles source; the result is
            // recycled after compressing. Either way, source is unusable after a successful save.
            final Bitmap bitmap = rotateAndScaleBitmap(source, (float) imageRotation, imageMaxSize);
            FileOutputStream outputStream = new FileOutputStream(targetFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, outputStream);
            bitmap.recycle();
            IOUtils.closeQuietly(outputStream);
        } catch (Throwable exception) {
            // Any Throwable, OutOfMemoryError included, is reported and turned into false.
            CrashTracker.notifyException(new TrackableException("Error in saveing bitmap picture", exception));
            success = false;
        }

        return success;
    }
}
