/*
 * Lets a web page pick one image from the device gallery and get it back in a JS result, as JPEG
 * bytes or as Base64 text. execute sends an ACTION_PICK intent through the page's action invoker.
 * handleGalleryResponse then subscribes to "page_for_result_topic" and suspends on a SingleChannel
 * until the first event arrives, then turns the returned Bundle into a map. The uri is resolved to
 * a file path through MediaStore, its extension is checked against mime_types, and the image is
 * decoded, compressed and size-checked against max_size. Failures leave resultMap null and usually
 * record errorMessage, which execute turns into an error result.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions

import android.app.Activity
import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.mlwebkit.core.action.ActionFlags
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler.BitmapProcessor
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.regex.Pattern

internal class PickImageAction : PageNativeAction {

    /**
     * Holds the map from the latest handleGalleryResponse run. It is reset to null at the start of
     * each run and stays null on every failure path, which is how a failure is told apart from a
     * success.
     */
    internal var resultMap: HashMap<String, Any>? = null
    /**
     * Reason for the latest failure. Some failure paths leave it null, such as a uri whose file
     * path cannot be resolved, and then execute uses a generic message.
     */
    private var errorMessage: String? = null
    override val action: String = "pick_image"
    override val category: ActionFlags = ActionFlags.FLAG_TWO

    private val imageHandler = BitmapProcessor()

    override suspend fun execute(
        request: NativeActionRequest,
        webViewApi: WebViewApi
    ): JsResult {
        val api = webViewApi as PageNativeActionContext
        val argument = FileUploadArguments(request.args)

        // Launching the Gallery to pick an image
        val intent = Intent(Intent.ACTION_PICK)
            .apply { type = "image/*" }

        // The intent and EXTERNAL_RESULT_CODE go to actionInvoker. The picked image comes back
        // later as a Bundle event, not as a return value here.
        api.actionInvoker?.forwardActivityResult(intent, EXTERNAL_RESULT_CODE)
        val currentActivity = api.context

        // A null from handleGalleryResponse means failure, so the error text is whatever that call
        // stored in errorMessage, or else the generic message.
        return handleGalleryResponse(currentActivity, argument)
            ?: JsResult.error(
                errorMessage
                    ?: "Could not complete the action. try again. if the error persist report it to WebKit.")
    }

    private suspend fun handleGalleryResponse(
        context: Context,
        arguments: FileUploadArguments
    ): JsResult? {

        // Carries the first event published on the result topic from the dispatcher callback into
        // this suspended call.
        val handlerChannel = SingleChannel()

        // Each event is sent from a newly launched IO coroutine, so the callback returns without
        // waiting for the suspending send.
        fun handleGalleryResponseSubscription(channel: SingleChannel): (Any) -> Unit {
            return { result ->
                CoroutineScope(Dispatchers.IO).run {
                    launch { channel.send(result) }
                }
            }
        }

        val handleGalleryResponseSubscription = handleGalleryResponseSubscription(handlerChannel)

        resultMap = null
        errorMessage = null

        EventDispatcher.subscribe(
            "page_for_result_topic", handleGalleryResponseSubscription
        )

        try {
        // Suspends until the first event arrives, and a null skips all handling. Only a
        // RESULT_CODE equal to Activity.RESULT_OK goes on to read the image.
        handlerChannel.receive()?.let { bundle ->
            when ((bundle as Bundle).getInt(RESULT_CODE) == Activity.RESULT_OK) {
                true -> {
                    resultMap = null
                    var selectedFile: File? = null

                    val uri = bundle.getParcelable<Uri>(DATA)
                    val contentResolver = context.contentResolver

                    if (uri != null && contentResolver != null) {
                        try {
                            // Queries the MediaStore DATA column of the picked uri for a file
                            // path, and use closes the cursor. A missing column (index -1), an
                            // empty cursor or a thrown exception leaves selectedFile null, so no
                            // map is built; exceptions are also reported to CrashTracker.
                            contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                                val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)

                                if (columnIndex != -1 && cursor.moveToFirst()) {
                                    selectedFile = cursor.getString(columnIndex)?.let { File(it) }
                                }
                            }
                        } catch (e: Exception) {
                            CrashTracker.notifyException(TrackableException(e.message ?: "Could not get file path.", e))
                        }
                    }

                    /**
                     * If received extras, check the mime type and store it as a map to return.
                     */
                    selectedFile?.let {
                        val file = selectedFile
                        if (file != null && uri != null) {

                            // The EXIF read opens its own stream on the uri, and the rotation it
                            // returns is passed to compressToJpeg with the decoded bitmap.
                            val rotation = imageHandler.readExifRotation(context.contentResolver?.openInputStream(uri))
                            // Each mime_types entry is compared with the file extension. For
                            // example, ["jpg","png"] matches "/sdcard/a.png". A null or empty
                            // list never matches.
                            val selectFileExt = arguments.mimeTypes?.let { extension ->
                                if (extension.isNotEmpty()) {
                                    extension.any { it == file.extension }
                                } else {
                                    false
                                }
                            } ?: false

                            // Matching uses ==, so it is case-sensitive: "JPG" in mime_types does
                            // not match "a.jpg".
                            if (!selectFileExt) {
                                errorMessage =
                                    "Make sure the PickImageOptions's property mime_types is a string list." +
                                            " The values must be the same extension type of the selected images."
                            } else {
                                val maxSize = arguments.maxSize

                                // Both catches store an error and return@let, which leaves the
                                // selectedFile block at once with resultMap still null.
                                val bmp = try {
                                    context.contentResolver?.let { imageHandler.decodeBitmap(uri, it) }
                                } catch (e: FileNotFoundException) {
                                    errorMessage =
                                        "Could not complete the native action due to a native" +
                                                " FileNotFoundException. If the error persist please report it to WebKit"
                                    return@let
                                } catch (e: IOException) {
                                    errorMessage =
                                        "Could not complete the native action due to a native" +
                                                " FileNotFoundException. If the error persist please report it to WebKit"
                                    return@let
                                }


                                // Compression runs only on a decoded bitmap. A null decode makes
                                // bytes null, so no map is built.
                                val bytes = if (bmp != null) {
                                    imageHandler.compressToJpeg(bmp, rotation)
                                } else {
                                    errorMessage =
                                        "Could not complete the action due to the selected image uri is null."
                                    null
                                }

                                // We must notify when the byte array size is greater than max_size param.
                                resultMap = if (maxSize == null || bytes != null && maxSize > 0 && bytes.size.toDouble() <= maxSize) {
                                    bytes?.let {
                                        // size is the length of the compressed JPEG bytes, not of
                                        // the file on disk.
                                        val size = bytes.size
                                        // "type" is the file extension, so "/sdcard/a.jpg" gives
                                        // "jpg". "data" is a Base64
                                        // string without line breaks when isBase64 is set,
                                        // otherwise the raw ByteArray.
                                        hashMapOf<String, Any>(
                                            "filename" to (file.name ?: ""),
                                            "size" to size,
                                            "type" to file.extension,
                                            "data" to arguments.isBase64.let { isBase64 ->
                                                if (isBase64) Base64.encodeToString(
                                                    bytes,
                                                    Base64.NO_WRAP
                                                ) else bytes
                                            }
                                        )
                                    }
                                } else {
                                    // Reached whenever max_size is set and bytes is null, max_size
                                    // is zero or below, or the JPEG is larger. For max_size
                                    // 500000, a 400000-byte result builds the map above, while a
                                    // 600000-byte one ends here.
                                    errorMessage =
                                        "Pick Image action failed. The image pick size is greater than the size specified in the max_size parameter in PickImageOptions."
                                    null
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Any result code other than Activity.RESULT_OK ends here with no map.
                    errorMessage =
                        "Pick Image action failed. No image could be selected."
                    resultMap = null
                }
            }
        }

        } finally {
        // Runs even when receive or the Bundle cast throws, so the callback does not stay
        // subscribed after this call.
        EventDispatcher.unsubscribe("page_for_result_topic", handleGalleryResponseSubscription)
        }
        // null tells execute to build an error result instead.
        return if (resultMap != null) {
            JsResult { resultMap }
        } else {
            null
        }
    }

    companion object {
        private const val EXTERNAL_RESULT_CODE = 1010
        private const val RESULT_CODE = "result_code"
        private const val DATA = "data"
    }
}
