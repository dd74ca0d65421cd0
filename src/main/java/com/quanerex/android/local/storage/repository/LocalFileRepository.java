/*
 * Routes file writes and deletes to either the app's cache directory or its internal files
 * directory, using the two storage helpers given to the constructor. Internal-storage calls check
 * their arguments and delegate to InternalStorage. Cache saves instead read DeviceCacheStorage's
 * context and write the file here. Save failures of any kind are reported as
 * LocalStorageError.UnableToSaveFile.
 */
package com.quanerex.android.local.storage.repository;

import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.util.DeviceCacheStorage;
import com.quanerex.android.local.storage.util.InternalStorage;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

public final class LocalFileRepository {

  public final DeviceCacheStorage cacheStorage;
  public final InternalStorage internalStorage;

  public LocalFileRepository(DeviceCacheStorage cacheStorage, InternalStorage internalStorage) {
    this.cacheStorage = cacheStorage;
    this.internalStorage = internalStorage;
  }

  /**
   * fileName may be null, in which case InternalStorage deletes the whole path folder recursively,
   * so only path is checked here.
   */
  public final boolean deleteFromInternal(String fileName, String path) {
    LandingUtils.checkParameterNotNull(path, "path");

    return internalStorage.deleteInternalFile(fileName, path);
  }

  public final void saveToCache(String fileName, String path, byte[] data)
    throws LocalStorageError.UnableToSaveFile {
    LandingUtils.checkParameterNotNull(fileName, "fileName");
    LandingUtils.checkParameterNotNull(path, "path");
    LandingUtils.checkParameterNotNull(data, "data");

    DeviceCacheStorage storage = this.cacheStorage;
    Objects.requireNonNull(storage);
    try {
      // path is relative to the cache directory, so path "a/b" resolves to <cacheDir>/a/b, and it
      // may name nested folders.
      File dir = new File(storage.context.getCacheDir().getAbsolutePath() + "/" + path);

      if (!dir.exists()) {
        // The result of mkdirs is not checked; if the folder still cannot be used, opening the
        // stream throws and the catch turns it into UnableToSaveFile.
        dir.mkdirs();
      }

      File file = new File(dir, fileName);
      // An existing file is truncated and overwritten, and try-with-resources closes the stream
      // even when write or flush throws.
      try (FileOutputStream outputStream = new FileOutputStream(file)) {
        outputStream.write(data);

        outputStream.flush();
      }
    } catch (Exception e) {
      throw new LocalStorageError.UnableToSaveFile("Unable to save: " + fileName + " error is:"
        + e.getMessage());
    }
  }

  public final void saveToInternal(String fileName, String path, byte[] data)
    throws LocalStorageError.UnableToSaveFile {
    LandingUtils.checkParameterNotNull(fileName, "fileName");
    LandingUtils.checkParameterNotNull(path, "path");
    LandingUtils.checkParameterNotNull(data, "data");

    internalStorage.saveInternalFile(fileName, path, data);
  }
}
