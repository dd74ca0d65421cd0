/*
 * Promotes the auxiliary model file to the main model. It records the version and hash only when
 * that step succeeds.
 */
package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload

import android.content.Context
import java.io.File
import java.io.IOException

internal fun replaceOldModel(
    localFile: File?,
    auxFile: File,
    receiver: ModelDownloader,
    ctx: Context,
    modelVersion: String,
    hashMD5: String
) {
    // When a local file exists, the aux file is renamed over it. The version is saved only if
    // renameTo returns true.
    if (localFile != null) {
        val renamed = auxFile.renameTo(localFile)
        if (renamed) {
            ModelDownloader.saveModelVersion(receiver, ctx, modelVersion, hashMD5)
        }
    } else {
        // Without a local file, a new main file is created and the aux file is copied into it. The
        // aux file is deleted whether or not creation worked. An IOException or SecurityException
        // leaves ok false, so no version is saved.
        var ok = false
        try {
            val newFile = ModelDownloader.createModelFile(ctx, "bar_qr_detector")
            if (newFile != null) {
                auxFile.copyTo(newFile, overwrite = true)
            }
            auxFile.delete()
            ok = newFile != null
        } catch (io: IOException) {
            ok = false
        } catch (sec: SecurityException) {
            ok = false
        }

        if (ok) {
            ModelDownloader.saveModelVersion(receiver, ctx, modelVersion, hashMD5)
        }
    }
}
