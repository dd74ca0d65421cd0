/*
 * Writes the fetched bitmap as a PNG into the app's external pictures directory and opens a system
 * chooser to share it. The chooser gets a content URI from FileProvider under the authority
 * package name + ".provider". The file name comes from the request, or a default when it is
 * absent. resolveInside rejects names that would land outside the pictures directory. The callback
 * gets ("success", null) once the chooser starts, or (null, "error") on failure.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActionHandler implements ActionHandler {

    /**
     * One saver per handler, and each onImageReady call hands it a new stream.
     */
    public final ImageFileSaver saver;
    public final ImageFetcher eventBus;
    public final RequestActionData requestData;
    public final ResultCallback callback;

    public ShareActionHandler(final ResultCallback callback, final RequestActionData requestData) {
        this.requestData = requestData;
        this.callback = callback;
        saver = new ImageFileSaver();
        eventBus = new ImageFetcher(this);
    }

    @Override
    public final void onImageReady(final Bitmap bitmap, final Context context) {
        // Stays null when the bitmap is null, so the chooser is still launched, with a null
        // EXTRA_STREAM, and success is still reported.
        Uri sharedFile = null;
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String fileName = requestData.getFilename();
        if (fileName == null) {
            fileName = "QR_Sample_Store.jpg";
        }
        if (bitmap != null) {
            try {
                // getExternalFilesDir can return null; resolveInside then checks the name against
                // the working directory instead.
                final File imagePath = resolveInside(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                final FileOutputStream stream = new FileOutputStream(imagePath);
                saver.stream = stream;
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                // Only IOException is caught, so an IllegalArgumentException from getUriForFile,
                // thrown when no provider with this authority covers the path, leaves this method
                // after the finally block runs.
                sharedFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imagePath);
            } catch (IOException e) {
                CrashTracker.notifyException(new TrackableException("There was an error sharing the image: ", e));
                this.callback.onResult(null, "error");
                return;
            } finally {
                saver.close(bitmap);
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not
        // an Activity.
        final Intent chooserIntent = Intent.createChooser(shareIntent
            .putExtra(Intent.EXTRA_STREAM, sharedFile), context.getResources().getText(R.string.webkit_component_sent_to))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooserIntent);
        this.callback.onResult("success", null);
    }

    @Override
    public void imageDownloadFailed(final Context context) {
        this.callback.onResult(null, "error");
    }

    /**
     * Builds base/name and rejects it when its canonical path is not under base. For example, base
     * /data/pics with name "../x.png" gives /data/x.png, which fails the prefix test and throws
     * IOException.
     */
    private static File resolveInside(final File base, final String name) throws IOException {
        final File file = new File(base, name);
        final String root = (base != null ? base : new File("")).getCanonicalPath();
        // The trailing separator stops a sibling such as /data/pics2/a from passing as inside
        // /data/pics; a root such as "/" already ends with one, so it is not doubled.
        final String prefix = root.endsWith(File.separator) ? root : root + File.separator;
        if (!file.getCanonicalPath().startsWith(prefix)) {
            throw new IOException("File name resolves outside the pictures directory: " + name);
        }
        return file;
    }
}
