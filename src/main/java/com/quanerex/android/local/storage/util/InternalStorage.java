/*
 * Deletes and writes files under the app's internal files directory, taken from the stored
 * Context, with path always relative to that directory. It handles LocalFileRepository's
 * internal-storage calls, and a write creates any missing folders and replaces an existing file.
 */
package com.quanerex.android.local.storage.util;

import android.content.Context;

import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.io.FilesKt;

public final class InternalStorage {

  public final Context context;

  public final boolean deleteInternalFile(String fileName, String path) {
    LandingUtils.checkParameterNotNull(path, "path");

    if (fileName != null) {
      File file = new File(context.getFilesDir().getAbsolutePath() + "/" + path, fileName);
      // Returns File.delete()'s result, so a missing file gives false.
      return file.delete();
    } else {
      // If filename is null delete everything in the folder
      File file = new File(context.getFilesDir().getAbsolutePath() + "/" + path);

      if (file.exists()) {
        // deleteRecursively also removes the folder itself and returns false if any entry could
        // not be deleted.
        boolean deleted = FilesKt.deleteRecursively(file);
        return deleted;
      }
    }

    // Reached only when fileName is null and the folder does not exist.
    return false;
  }

  public final void saveInternalFile(String fileName, String path, byte[] data)
    throws LocalStorageError.UnableToSaveFile {
    LandingUtils.checkParameterNotNull(fileName, "fileName");
    LandingUtils.checkParameterNotNull(path, "path");
    LandingUtils.checkParameterNotNull(data, "data");

    try {
      File internalDir = context.getFilesDir();
      String absoluteDir = internalDir.getAbsolutePath() + "/" + path;
      File dir = new File(absoluteDir);

      if (!dir.exists()) {
        dir.mkdirs();
      }

      File file = new File(absoluteDir, fileName);
      FileOutputStream outputStream = new FileOutputStream(file);
      // The finally block closes the stream even when write or flush throws.
      try {
        outputStream.write(data);

        outputStream.flush();
      } finally {
        outputStream.close();
      }
    } catch (Exception e) {
      // Every exception, including the one thrown when the folder could not be created and the
      // stream fails to open, is wrapped with its message.
      throw new LocalStorageError.UnableToSaveFile("Unable to save: " + fileName + " error is:"
        + e.getMessage());
    }
  }

  public InternalStorage(Context context) {
    LandingUtils.checkParameterNotNull(context, "context");

    this.context = context;
  }
}
