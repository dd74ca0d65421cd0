package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.handler

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.utils.image.ImageUtils
import com.quanerex.android.mlwebkit.utils.coroutines.SingleChannel
import com.quanerex.android.mlwebkit.utils.events.EventDispatcher

/**
 * Turns the camera result into a JsResult for the page. The field photoUri is read when the result
 * arrives, so it must already point at the capture target.
 */
internal class CameraActionHandler {

    val imageUtils = ImageUtils()

    private val photoProcessor = BitmapProcessor()

    var photoUri: Uri? = null

    /**
     * Handles the result of the camera operation after the user returns to the WebKit app or the page.
     * The action returns the type, size and base64 of the photo or an error.
     *
     * @param nativeActionApi The context of the operation to be performed
     * @return the action result
     */
    suspend fun handleResultCamera(nativeActionApi: PageNativeActionContext): JsResult {
        val singleChannel = SingleChannel()
        var callbackResult: JsResult? = null

        // Only request code 432 with RESULT_OK yields a photo. A cancel with any request code maps
        // to the canceled error, and everything else to a generic error. Both close the channel,
        // and callbackResult then wins over the Uri.
        val resultCodeCallback: (Bundle) -> Unit = {
            val requestCode = it.getInt("request_code")
            val resultCode = it.getInt("result_code")

            // 432 is the request code used when launching the camera
            if (requestCode == 432 && resultCode == RESULT_OK) {
                singleChannel.cancel(photoUri)
            } else if (resultCode == RESULT_CANCELED) {
                callbackResult = JsResult.error("The user canceled the action of taking a photo.")
                singleChannel.channel.close()
            } else {
                callbackResult = JsResult.error("There was an error in the native operation of the camera. If the error persists report it to WebKit.")
                singleChannel.channel.close()
            }
        }

        // Subscribing before suspending on receive means the result event can't arrive unheard.
        // Unsubscribing afterwards keeps later results from reaching this callback.
        EventDispatcher.subscribe("page_for_result_topic", resultCodeCallback)
        val photoUri = singleChannel.receive() as Uri?
        EventDispatcher.unsubscribe("page_for_result_topic", resultCodeCallback)

        // Result from resultCodeCallback
        callbackResult?.let { return it }

        if (photoUri == null) return JsResult.error("Could not get the photo. If the error persists report it to WebKit.")

        val contentResolver = nativeActionApi.context.contentResolver
        // Orientation is read from its own stream, separate from the bitmap decode, and handed to
        // toByteArray with the bitmap.
        val orientation = photoProcessor.readExifRotation(contentResolver?.openInputStream(photoUri))
        val bitmap = photoProcessor.decodeBitmap(photoUri, contentResolver)
        val imageBytes = bitmap?.let { photoProcessor.compressToJpeg(it, orientation) }
        // NO_WRAP keeps the whole encoding on one line with no line breaks.
        val base64 = imageBytes?.let { Base64.encodeToString(it, Base64.NO_WRAP) }

        if (base64.isNullOrEmpty()) return JsResult.error("Error processing the photo.")

        // Size of the decoded image, 0 when the base64 can't be decoded
        val decodedBytes = try {
            // Decoding back gives the byte count; for example, "QUJD" decodes to 3 bytes.
            Base64.decode(base64.toByteArray(), Base64.DEFAULT)
        } catch (e: RuntimeException) {
            null
        }
        val size = decodedBytes?.size ?: 0

        val uriString = photoUri.toString()
        // Text after the last dot, so ".../photo.jpg" gives "jpg". With no dot, lastIndexOf is -1
        // and the whole URI string is used.
        val type = uriString.substring(uriString.lastIndexOf(".") + 1)

        val imageData = mapOf<String, Any>(
            "type" to type,
            "size" to size,
            "data" to base64
        )
        return JsResult {
            result(result = imageData)
        }
    }
}
