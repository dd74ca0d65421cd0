/*
 * Opens a system picker for files matching the given MIME types and can add a camera capture as an
 * extra choice. The picked files reach a callback as URIs. Launching runs in a coroutine on the
 * supplied scope through launchFileChooserFlow. Results arrive through EventDispatcher:
 * listenOnActivityResult subscribes to a fixed topic and suspends on a SingleChannel until its
 * subscriber fills holder refs, then maps them to a list. Content URIs are copied into the
 * activity's cache directory first, and pendingImageUri holds the camera output target between
 * launch and result.
 */
package com.quanerex.android.mlwebkit.page.ui

import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.fragment.app.FragmentActivity as z
import com.tortadex.driver.R
import com.quanerex.android.mlwebkit.core.config.webview.FileChooserLauncher
import com.quanerex.android.mlwebkit.core.config.webview.`FileChooserLauncher$Mode` as Mode
import com.quanerex.android.mlwebkit.page.navigation.Navigator
import com.quanerex.android.mlwebkit.page.util.ImageUriBuilder
import com.quanerex.android.mlwebkit.pagenativeactions.api.PermissionsNativeApi
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileOutputStream

internal class PageFileChooserLauncher(
    internal val activity: z,
    internal val navigation: Navigator,
    private val imageUriBuilder: ImageUriBuilder,
    internal val permissionsNativeApi: PermissionsNativeApi,
    private val scope: CoroutineScope
) : FileChooserLauncher {

    /**
     * Set on each launch with capture enabled; cleared when an OK result carries neither clip data
     * nor a data URI.
     */
    internal var pendingImageUri: Uri? = null

    override fun launchFileChooser(
        mimeTypes: List<String>,
        mode: Mode,
        isCaptureEnabled: Boolean,
        callback: (List<Uri>) -> Unit
    ) {
        val chooserTitle = activity.getString(R.string.webkit_select_file)
        var fileChooserIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode == Mode.MULTIPLE)
                .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        if (isCaptureEnabled) {
            pendingImageUri = imageUriBuilder.getUriForImage(activity.applicationContext)
            // The camera writes its picture to pendingImageUri, offered as an initial choice
            // beside the picker inside ACTION_CHOOSER.
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, pendingImageUri)
            }
            fileChooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                putExtra(Intent.EXTRA_INTENT, fileChooserIntent)
                putExtra(Intent.EXTRA_TITLE, chooserTitle)
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent))
            }
        }
        // Returns at once; the callback is called later from the result flow.
        scope.launch {
            launchFileChooserFlow(isCaptureEnabled, fileChooserIntent, chooserTitle, callback)
        }
    }

    internal suspend fun listenOnActivityResult(
        function: (List<Uri>) -> Unit
    ) {
        val singleChannel = SingleChannel()
        // Holders let the subscriber store values that are read after receive returns.
        val resultCode: Ref.ObjectRef<Int> = Ref.ObjectRef()
        val resultData: Ref.ObjectRef<Uri?> = Ref.ObjectRef()
        val clipData: Ref.ObjectRef<ClipData?> = Ref.ObjectRef()
        // Stores the published activity result and wakes up the waiting coroutine
        val subscriber = ActivityResultSubscriber(resultCode, resultData, this, clipData, singleChannel)
        EventDispatcher.subscribe(TOPIC_FOR_RESULT, subscriber)
        // A null receive skips the callback entirely. The subscriber leaves the topic even when a
        // copy throws.
        try {
            singleChannel.receive()?.let {
                val code = resultCode.element
                val data = resultData.element
                val clip = clipData.element
                // Order matters: any non-OK code gives an empty list even with data present, and
                // clip data is checked before the single data URI so a multiple selection is not
                // cut down to one item.
                when {
                    code != Activity.RESULT_OK -> function(emptyList())
                    clip != null -> {
                        val size = clip.itemCount
                        val fileList = mutableListOf<Uri>()
                        // Items are copied one by one in clip order, so one failing copy ends the
                        // whole result.
                        for (i in 0 until size) {
                            val uri = clip.getItemAt(i).uri
                            fileList.add(uri.copyToCache())
                        }
                        function(fileList)
                    }
                    data != null -> function(listOf(data.copyToCache()))
                    else -> {
                        pendingImageUri = null
                        function(emptyList())
                    }
                }
            }
        } finally {
            // Runs on cancellation or a failing copy as well, so no subscriber stays on the topic.
            EventDispatcher.unsubscribe(TOPIC_FOR_RESULT, subscriber)
        }
    }

    /**
     * Only content URIs are copied; file and other schemes come back unchanged.
     */
    private fun Uri.copyToCache(): Uri {
        var resultUri: Uri = this
        if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cr = activity.contentResolver
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val randomFileName = mimeTypeMap.getExtensionFromMimeType(cr.getType(this))
            // For example, "image/jpeg" maps to "jpg" and gives ".jpg"; a type with no known
            // extension gives ".null".
            val extension = "." + randomFileName
            // createTempFile adds random characters between prefix and suffix, so each copy gets
            // its own name in cacheDir.
            val localFile = File.createTempFile("melifile", extension, activity.cacheDir)
            val fileStream = cr.openInputStream(this)
            val outputStream = FileOutputStream(localFile)
            // If openInputStream returns null, an empty file is still created and its URI
            // returned.
            outputStream.use { output ->
                if (fileStream != null) {
                    fileStream.copyTo(output)
                }
            }
            fileStream?.close()
            resultUri = Uri.fromFile(localFile)
        }
        return resultUri
    }

    companion object {
        /**
         * Used both to subscribe and to unsubscribe, so the publisher of activity results must use
         * this same topic.
         */
        private const val TOPIC_FOR_RESULT = "page_for_result_topic"
    }
}
