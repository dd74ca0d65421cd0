package com.quanerex.android.barcode.internal.provider.tensor.moduleDownload

import android.content.Context
import androidx.camera.core.impl.utils.executor.h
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
    // With an existing model, the aux file is renamed over it, and the version is saved only if
    // the rename succeeded.
    if (localFile != null) {
        val renamed = auxFile.renameTo(localFile)
        if (renamed) {
            receiver.saveModelVersion(ctx, modelVersion, hashMD5)
        }
    } else {
        var ok = false
        try {
            val newFile = h.j(ctx, "bar_qr_detector")
            if (newFile != null) {
                auxFile.copyTo(newFile, overwrite = true)
            }
            auxFile.delete()
            ok = true
        } catch (io: IOException) {
            ok = false
        } catch (sec: SecurityException) {
            ok = false
        }

        if (ok) {
            receiver.saveModelVersion(ctx, modelVersion, hashMD5)
        }
    }
}
