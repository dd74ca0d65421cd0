/*
 * Saves a Bitmap as a JPEG into pictures storage, and builds a FileProvider URI for a new
 * temporary image file. saveBitmap picks its path by API level. Below Android Q it writes a temp
 * file in the app's external pictures album through the currentStream field, then registers that
 * file with MediaStore. On Q and above it inserts a pending MediaStore entry, writes the JPEG into
 * it, and then clears the pending flag. Both paths recycle the bitmap before returning, so callers
 * must not use it afterward. Both report the outcome as a JsResult.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.utils.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.facebook.appevents.codeless.l;
import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

/*
* Utilities related to image handling.
*/

public final class ImageUtils {
    /**
     * The legacy branch of saveBitmap sets this field, and closeStreamAndRecycle closes it. It
     * stays null until the first legacy save.
     */
    public FileOutputStream currentStream;

    /**
     * Closes the legacy stream if there is one and only logs a close failure, then always recycles
     * the image. Because of this it can run from a finally block without throwing an IOException.
     */
    public final void closeStreamAndRecycle(final Bitmap image) {
        try {
            if (currentStream != null) {
                currentStream.close();
            }
        } catch (IOException e) {
            Logger2.debug(ImageUtils.class.getName());
        }
        image.recycle();
    }

    /**
     * Returns an album subfolder, named by a string resource, inside the app-specific external
     * pictures directory. It creates the folder if it is missing. A failed mkdirs is only logged,
     * so the returned File may not exist.
     */
    public final File getPicturesAlbumDir(final Context appContext) {
        final File picturesPublicDir = appContext.getExternalFilesDir(
            Environment.DIRECTORY_PICTURES);
        final File picturesAlbumDir = new File(picturesPublicDir,
            appContext.getString(
                R.string.webkit_page_native_actions_image_gallery_pictures_album_name));

        if (!picturesAlbumDir.exists() && !picturesAlbumDir.mkdirs()) {
            Logger2.debug(ImageUtils.class.getName());
        }

        return picturesAlbumDir;
    }

    public final void addImageToGallery(final Context appContext, final File image) {
        final ContentValues cv = new ContentValues();
        // DATE_TAKEN is the insertion time in milliseconds; it is not read from the file.
        cv.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());

        // The bucket id is the hash of the lowercased folder path, so the same folder always
        // yields the same id.
        cv.put(MediaStore.Images.ImageColumns.BUCKET_ID, image.getParentFile().toString().
            toLowerCase(Locale.US).hashCode());
        // The bucket display name is the lowercased folder name, so a folder "MyAlbum" is listed
        // as "myalbum".
        cv.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, image.getParentFile().getName().
            toLowerCase(Locale.US));
        // The data column holds the absolute file path.
        cv.put(MediaStore.MediaColumns.DATA, image.getAbsolutePath());

        final ContentResolver cr = appContext.getContentResolver();
        // The returned Uri is discarded, so this method does not report a failed registration.
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
    }

    public final JsResult saveBitmap(final Bitmap bitmap, final Context appContext) {
        // API level 29 (Q) is the dividing line between the file-based and MediaStore-insert
        // strategies.
        final boolean legacyStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;

        if (legacyStorage) {
            JsResult result = JsResult.Companion.success();
            try {
                final File absolutePicturesDir = getPicturesAlbumDir(appContext);

                // The UUID prefix is longer than the three characters createTempFile requires. The
                // call creates the empty file before the stream opens it.
                final File image = File.createTempFile(UUID.randomUUID().toString()
                    , ".jpg"
                    , absolutePicturesDir);

                currentStream = new FileOutputStream(image);

                // 80 is the JPEG quality on a scale of 0 to 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, currentStream);
                addImageToGallery(appContext, image);

                result = JsResult.Companion.success();
            } catch (final IOException ioException) {
                CrashTracker.notifyException(new TrackableException(
                    "There was an error saving image in storage: ", ioException));

                return JsResult.Companion.error("The image could not be saved by the follow exception: " + ioException);
            } catch (final IllegalArgumentException illegalArgumentException) {
                CrashTracker.notifyException(new TrackableException(
                    "There was an error saving image in storage: ",
                    illegalArgumentException));

                return JsResult.Companion.error("The image could not be saved by the follow exception: " + illegalArgumentException);
            } finally {
                // This runs on success and on both error returns, so the stream is closed and the
                // bitmap recycled in every handled case.
                closeStreamAndRecycle(bitmap);
            }
            return result;
        } else { //Q and above
            JsResult result = JsResult.Companion.success();
            try {
                final ContentResolver resolver = appContext.getContentResolver();
                final ContentValues values = new ContentValues();

                values.put(MediaStore.MediaColumns.DISPLAY_NAME, UUID.randomUUID().toString());
                // IS_PENDING set to 1 keeps the entry hidden from other apps while it is written.
                // It is reset to 0 once the bytes are in place.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH places the entry under the shared Pictures directory.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                final Uri uri = resolver.insert(
                    MediaStore.Images.Media.getContentUri(
                        MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
                // A null uri means the insert failed. In that case the method returns an error
                // without writing any bytes, and the finally block still recycles the bitmap.
                if (uri != null) {
                    ParcelFileDescriptor pdf = resolver.openFileDescriptor(uri, "w", null);
                    try {
                        // Errors in the inner stream block or the outer descriptor block are
                        // rethrown, and they end in the catch for Exception further down.
                        FileOutputStream fos = new FileOutputStream(pdf != null ? pdf.getFileDescriptor() : null);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            fos.close();
                        } catch (Throwable streamError) {
                            l.j(fos, streamError);
                            throw streamError;
                        }
                        l.j(fos, null);
                    } catch (Throwable descriptorError) {
                        l.j(pdf, descriptorError);
                        throw descriptorError;
                    }

                    l.j(pdf, null);

                    // values is cleared and reused, so the update changes only IS_PENDING and
                    // makes the finished image visible.
                    values.clear();
                    values.put(MediaStore.Images.Media.IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                } else {
                    return JsResult.Companion.error("The image could not be saved");
                }

                result = JsResult.Companion.success();
            } catch (Exception ioException) {
                return JsResult.Companion.error(ioException.getMessage());
            } finally {
                bitmap.recycle();
            }

            return result;
        }
    }

    /**
     * Creates an empty temp JPEG, named from the current time in milliseconds, in the app's
     * external DCIM directory. It returns the content URI that FileProvider gives for it under the
     * authority made of the package name plus ".provider". The result is null when context is null
     * or an IOException occurs.
     */
    public final Uri getUriForImage(Context context) {
        Uri photoURI = null;
        try {
            // With a null context, storageDir is null and createTempFile falls back to the default
            // temp directory. The file is still created, but no URI is returned.
            File storageDir = context != null ? context.getExternalFilesDir(Environment.DIRECTORY_DCIM) : null;
            File photoFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", storageDir);
            // createTempFile has already created the file, so this call finds it present and
            // changes nothing.
            photoFile.createNewFile();
            photoFile.deleteOnExit();

            if (context != null) {
                photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", photoFile);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return photoURI;
    }
}
