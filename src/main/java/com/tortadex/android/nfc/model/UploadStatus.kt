package com.tortadex.android.nfc.model

/**
 * Outcome of an offline-module load or sync: FAILED is a transient failure (server or network),
 * UNKNOWN_ERROR one that a retry won't mend.
 */
enum class UploadStatus {
    SUCCESS,
    FAILED,
    UNKNOWN_ERROR,
}
