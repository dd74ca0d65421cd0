/*
 * Saves a fetched image as a JPEG file in storage and reports the outcome through a
 * ResultCallback. The flow starts in onPermissionsGranted, which asks the ImageFetcher (built
 * around this handler) to fetch requestData. The fetch then ends in onImageReady or
 * imageDownloadFailed. A refused permission reports (null, "permission"), a failure reports (null,
 * "error"), and a saved image reports ("success", null).
 */
package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class DownloadActionHandler implements ActionHandler, PermissionsCallback {

    public final ImageFetcher eventBus;
    public final RequestActionData requestData;
    public final ResultCallback callback;

    public DownloadActionHandler(final RequestActionData requestData,
                                 final ResultCallback callback) {
        this.eventBus = new ImageFetcher(this);
        this.requestData = requestData;
        this.callback = callback;
    }

    @Override
    public final void onImageReady(final Bitmap bitmap, final Context context) {
        final ImageFileSaver saver = new ImageFileSaver();
        try {
            final File targetDirectory = saver.targetDirectory(context);
            // A random UUID prefix gives each saved image its own name, so earlier downloads in
            // the same directory are never overwritten.
            final File image = File.createTempFile(
                UUID.randomUUID().toString(), ".jpg", targetDirectory);
            final FileOutputStream stream = new FileOutputStream(image);
            // The stream is handed to the saver before compressing, so the finally block's
            // saver.close call receives it whether the write succeeds or throws.
            saver.stream = stream;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            // Registers the new file with the media scanner so that gallery apps can list it; no
            // MIME type or completion listener is passed.
            MediaScannerConnection.scanFile(context, new String[]{image.toString()}, null, null);
        } catch (final IOException | IllegalArgumentException e) {
            CrashTracker.notifyException(new TrackableException("There was an error saving image in storage: ", e));
            // The return keeps the success report below from also firing, so the callback gets one
            // result; the finally block still runs before returning.
            this.callback.onResult(null, "error");
            return;
        } finally {
            saver.close(bitmap);
        }
        this.callback.onResult("success", null);
    }

    @Override
    public void imageDownloadFailed(final Context context) {
        this.callback.onResult(null, "error");
    }

    @Override
    public void onPermissionsGranted(final Context context) {
        eventBus.fetch(context, requestData);
    }

    @Override
    public void onPermissionsNotGranted(final Context context) {
        this.callback.onResult(null, "permission");
    }
}
