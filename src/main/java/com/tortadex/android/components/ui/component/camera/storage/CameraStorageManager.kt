/*
 * Saves a captured bitmap to the shared image collection, to a cache file store, or to both, and
 * reports the outcome through an event listener. savePicture picks the targets from the storage
 * location and launches one coroutine on the IO dispatcher in this scope, running each target as
 * an async task. Each save returns a success Result holding a flag and the storage name. runSaves
 * waits for all of them, then fires one event, or none if the listener is gone or no event name
 * applies. Callers get nothing back directly.
 */
package com.tortadex.android.components.ui.component.camera.storage

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.tortadex.android.components.ui.EventTrigger2 as EventTrigger
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.android.components.ui.component.camera.storage.catalog.StorageCatalog
import com.tortadex.delta_components.model.component.CameraComponentData
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.local.storage.kvs.defaults.DefaultFileTransaction
import com.quanerex.android.local.storage.result.Success
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * The scope uses the caller's coroutineContext, so cancelling that context also cancels pending
 * saves.
 */
internal class CameraStorageManager(
    private val context: Context,
    eventListener: EventTriggerListener?,
    private val successEvent: String?,
    private val failureEvent: String?,
    private val flowId: String?,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {

    /**
     * Held weakly so this manager does not keep the listener alive; once it is collected, outcomes
     * are dropped without notice.
     */
    private val listener = WeakReference(eventListener)

    fun savePicture(
        bitmap: Bitmap,
        pictureFileName: String,
        storageLocation: CameraComponentData.StorageLocation?
    ) {
        // Any location other than PUBLIC or BOTH, including null, saves to the cache only, and the
        // call returns before any save has run.
        when (storageLocation) {
            CameraComponentData.StorageLocation.PUBLIC -> launch(Dispatchers.IO) {
                val result = listOf(async { saveToPublicStorage(bitmap, pictureFileName) })
                runSaves(result)
            }
            // Both saves run as concurrent async children, and runSaves resumes only after both
            // have finished.
            CameraComponentData.StorageLocation.BOTH -> launch(Dispatchers.IO) {
                val result = listOf(
                    async { saveToPublicStorage(bitmap, pictureFileName) },
                    async { saveToCache(bitmap, pictureFileName) }
                )
                runSaves(result)
            }
            else -> launch(Dispatchers.IO) {
                val result = listOf(async { saveToCache(bitmap, pictureFileName) })
                runSaves(result)
            }
        }
    }

    // Waits for all saves and reports the storages that failed through the listener.
    private suspend fun runSaves(results: List<Deferred<Result<Pair<Boolean, String>>>>) {
        // Collects the names of storages whose flag is false, while a failed Result gives null
        // here and is left out; for example, BOTH with public failing and cache working yields
        // ["public"].
        val savedStorages = results.awaitAll().mapNotNull {
            val result = it.getOrNull()
            if (result?.first == false) {
                result.second
            } else null
        }
        // The failure event needs at least one failed storage and a non-blank failure event name.
        // Otherwise the success event fires, even after a partial failure, with fail_types listing
        // the failed storages or an empty string. A null flowId is sent as an empty string.
        if (savedStorages.isNotEmpty() && !failureEvent.isNullOrBlank()) {
            listener.get()?.trigger(EventTrigger(
                flowId ?: "",
                failureEvent,
                mapOf("fail_types" to savedStorages.joinToString(","))))
        } else successEvent?.let { event ->
            listener.get()?.trigger(EventTrigger(
                flowId ?: "",
                event,
                mapOf("fail_types" to savedStorages.joinToString(","))))
        }
    }

    /**
     * Any lookup result other than Success, or an error from saveData, reports the cache as
     * failed.
     */
    private fun saveToCache(bitmap: Bitmap, fileName: String): Result<Pair<Boolean, String>> {
        val success: Pair<Boolean, String> = Pair(true, STORAGE_CACHE)
        val catalogResult = io.reactivex.internal.operators.observable.b.x(
            StorageCatalog.photoCustomCache,
            StorageCatalog.teamId)
        if (catalogResult is Success) {
            val result = (catalogResult.value as DefaultFileTransaction).saveData(fileName, bitmap)
            val error = result.error
            if (error != null) {
                // The error goes to the crash tracker but is returned as a false flag, not a
                // failed Result.
                CrashTracker.notifyException(TrackableException(
                    "Error saving picture in cache: $fileName",
                    error))
                return Result.success(Pair(false, STORAGE_CACHE))
            }
        } else {
            return Result.success(Pair(false, STORAGE_CACHE))
        }
        return Result.success(success)
    }

    /**
     * Inserts a row in the external images collection, then streams a full-quality JPEG into it,
     * deleting the row whenever the write fails.
     */
    private fun saveToPublicStorage(bitmap: Bitmap, fileName: String): Result<Pair<Boolean, String>> {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // On Android 10 (API 29) and later the file goes under Pictures by relative path;
            // older versions need an absolute path in DATA.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            } else {
                @Suppress("DEPRECATION")
                val imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                put(MediaStore.Images.Media.DATA, "$imagePath/$fileName")
            }
        }

        val contentResolver: ContentResolver = context.contentResolver
        // A null uri means the insert was rejected, so the save ends with a false flag before any
        // stream opens.
        val uri: Uri? = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: return Result.success(Pair(false, STORAGE_PUBLIC))
        uri?.let {
            try {
                // use closes the stream even if compress throws. A null stream or a failed
                // compress writes no image, drops the inserted entry and ends in a false flag.
                val written = contentResolver.openOutputStream(it).use { outputStream ->
                    outputStream?.let {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    } ?: false
                }
                if (!written) {
                    contentResolver.delete(it, null, null)
                    return Result.success(Pair(false, STORAGE_PUBLIC))
                }
            } catch (ex: IOException) {
                contentResolver.delete(it, null, null)
                CrashTracker.notifyException(TrackableException(
                    "Error saving picture $fileName",
                    ex))
                return Result.success(Pair(false, STORAGE_PUBLIC))
            }
        }
        // Reached only when the uri was non-null and its stream received the compressed JPEG.
        return Result.success(Pair(true, STORAGE_PUBLIC))
    }

    /**
     * These names appear in fail_types joined by commas, for example "public,cache" when both
     * saves fail.
     */
    private companion object {
        const val STORAGE_PUBLIC = "public"
        const val STORAGE_CACHE = "cache"
    }
}
