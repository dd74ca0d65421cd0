/*
 * Shares a downloaded bitmap through the system chooser. The bitmap is written as a JPEG at
 * quality 80 into the app's external Pictures folder, exposed as a FileProvider content Uri and
 * attached to an ACTION_SEND intent. The save goes through resolveInsideFolder, which refuses
 * names whose canonical path leaves that folder. An IOException while saving is reported to
 * CrashTracker and becomes an error JsResult, and no share is started.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.core.js.message.JsResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.ActionHandler;
import com.quanerex.android.mlwebkit.pagenativeactions.model.RequestActionData;
import com.quanerex.android.mlwebkit.pagenativeactions.utils.image.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareActionHandler implements ActionHandler {

    public final com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.service.ImageDownloadHelper downloadHelper =
        new com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.service.ImageDownloadHelper(this);

    public final ImageUtils imageUtils = new ImageUtils();

    @Override
    public final JsResult handleImageDownloaded(final Bitmap bitmap, final Context context,
        final RequestActionData actionData) {
        LandingUtils.checkParameterNotNull(context, "context");
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The filename is null when actionData is missing or carries no name; both cases get the
        // default name in saveBitmapForSharedStorage.
        final String filename = actionData != null ? actionData.getFilename() : null;
        final Uri imageUri = saveBitmapForSharedStorage(bitmap, context, filename);
        if (imageUri == null) {
            return JsResult.Companion.error("Could not save image for sharing");
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        final CharSequence text = context.getResources().getText(R.string.webkit_page_native_actions_sent_to);
        LandingUtils.checkNotNullValue(text, "context.resources.getTex\u2026e_native_actions_sent_to)");
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        context.startActivity(Intent.createChooser(shareIntent, text).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return JsResult.Companion.success();
    }

    private Uri saveBitmapForSharedStorage(final Bitmap bitmap, final Context context, final String filename) {
        Uri generatedUri = null;
        // Falls back to a default file name when the page sends none
        final String imageFileName = filename == null ? "QR_Example_Shop.jpg" : filename;
        try {
            File file = resolveInsideFolder(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFileName);
            // The stream is stored in imageUtils.currentStream before compressing.
            // closeStreamAndRecycle runs in finally on both the success path and the IOException
            // path.
            final FileOutputStream stream = imageUtils.currentStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            generatedUri =
                FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (IOException e) {
            final TrackableException exception = new TrackableException("There was an error sharing the image: ", e);
            CrashTracker.notifyException(exception);
        } finally {
            imageUtils.closeStreamAndRecycle(bitmap);
        }
        return generatedUri;
    }

    /**
     * Resolves name against baseDir and compares canonical paths, so ".." segments and symlinks
     * are followed before the check. With baseDir /pics, "a.jpg" gives /pics/a.jpg and passes,
     * while "../a.jpg" gives /a.jpg and throws. The separator is appended so that a sibling such
     * as /pics2 does not pass as a prefix match for /pics. A null baseDir falls back to the
     * working directory.
     */
    private static File resolveInsideFolder(final File baseDir, final String name) throws IOException {
        final File file = new File(baseDir, name);
        final String basePath = (baseDir == null ? new File("") : baseDir).getCanonicalPath();
        final String filePath = file.getCanonicalPath();
        if (!filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException("Invalid image file name: " + name);
        }
        return file;
    }

    @Override
    public JsResult imageDownloadFailed(final Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        return JsResult.Companion.error("Could not download image. Check if image exists");
    }
}
