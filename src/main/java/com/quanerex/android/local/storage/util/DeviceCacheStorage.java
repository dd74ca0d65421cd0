/*
 * Works with files under the app's cache directory, taken from the stored Context. It can delete
 * one file or a whole path folder, and it looks up files in one fixed cache subfolder.
 * LocalFileRepository also reads context directly to write files into the cache.
 */
package com.quanerex.android.local.storage.util;

import android.content.Context;

import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.File;

import kotlin.io.FilesKt;

public final class DeviceCacheStorage {

  public final Context context;

  /**
   * With a fileName, returns File.delete()'s result. With null, the folder result comes from
   * FilesKt.deleteRecursively, and a missing folder returns false.
   */
  public final boolean deleteFromCache(String fileName, String path) {
    LandingUtils.checkParameterNotNull(path, "path");

    if (fileName != null) {
      File file = new File(context.getCacheDir().getAbsolutePath()
        + "/" + path, fileName);

      return file.delete();
    } else {
      File file = new File(context.getCacheDir().getAbsolutePath() + "/" + path);

      if (file.exists()) {
        return FilesKt.deleteRecursively(file);
      }
    }

    return false;
  }

  public final File getCacheFile(String fileName)
    throws LocalStorageError.UnableToGetFile {
    // Lookups always use this fixed subfolder, so fileName is resolved against it and not against
    // a caller-chosen path.
    final String FILE_PATH = "driver.experience/photo_custom_cache/";

    String absolutePath = context.getCacheDir().getAbsolutePath();
    String cachePath = absolutePath + "/" + FILE_PATH;
    File file = new File(cachePath + "/" + fileName);

    // A missing file raises UnableToGetFile, so callers never receive a File that does not exist.
    if (!file.exists()) {
      throw new LocalStorageError.UnableToGetFile("File " + fileName + " does not exist");
    }

    return file;
  }

  public DeviceCacheStorage(Context context) {
    LandingUtils.checkParameterNotNull(context, "context");
    this.context = context;
  }
}
