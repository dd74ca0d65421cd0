package com.quanerex.android.mlwebkit.webkitcomponent.commands;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Where a downloaded or shared image is written, and the stream it is written through, closed
 * once the image is saved.
 */
public final class ImageFileSaver {
    public OutputStream stream;

    public File targetDirectory(Context context) {
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory == null) {
            directory = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        directory.mkdirs();
        return directory;
    }

    public void close(Bitmap bitmap) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
                // the image is already written or failed; nothing is left to release
            }
            stream = null;
        }
    }
}
