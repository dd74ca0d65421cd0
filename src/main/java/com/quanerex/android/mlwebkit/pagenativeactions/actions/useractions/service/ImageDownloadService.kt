/*
 * Downloads an image for a page action and hands the decoded bitmap to an ActionHandler.
 * imageRequest checks the requested path with isRelativeResourcePath and builds query parameters
 * with buildParams. It then calls the REST client made in init, decodes the response body with
 * BitmapFactory, and returns whatever JsResult the handler produces. A failed response or an
 * undecodable body goes to imageDownloadFailed, and any exception becomes an error JsResult.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.actions.useractions.service

import android.content.Context
import android.graphics.BitmapFactory
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.actions.ActionHandler
import com.quanerex.android.mlwebkit.pagenativeactions.model.RequestActionData
import com.quanerex.android.restclient.RestClientBuilder

class ImageDownloadService {

    /**
     * Created once per instance in init, so every request from this instance shares one client.
     */
    val apiService: ImageDownloadApiService

    init {
        val builder = RestClientBuilder()
        builder.setBaseUrl("https://assets.example/")
        apiService = builder.create(ImageDownloadApiService::class.java)
    }

    suspend fun imageRequest(data: RequestActionData?, context: Context, handler: ActionHandler): JsResult {
        return try {
            // Only resource paths relative to the base URL are accepted, not full URLs
            val path = data?.path
            if (path.isNullOrEmpty() || !isRelativeResourcePath(path)) return JsResult.error(
                "The 'path' cannot be empty or null and should be a valid image resource path for download from https://assets.example"
            )
            // With no params the query map stays empty and buildParams is skipped, so no
            // access_token is sent either.
            val response = apiService.fetchImage(data?.path, data?.params?.let { buildParams(it) } ?: emptyMap())
            if (response.isSuccessful) {
                // use closes the body even if decoding throws, and a null bitmap from decodeStream
                // falls through to imageDownloadFailed.
                val bitmap = response.body()?.use { BitmapFactory.decodeStream(it.byteStream()) }
                bitmap?.let { bmp -> handler.handleImageDownloaded(bmp, context, data) } ?: handler.imageDownloadFailed(context)
            }
            else {
                // The unused error body is closed before failure is reported.
                response.errorBody()?.close()
                handler.imageDownloadFailed(context)
            }
        } catch (e: Exception) {
            JsResult.error("Could not download image. Check if image exists")
        }
    }

    private fun isRelativeResourcePath(path: String): Boolean {
        val trimmed = path.trimStart { it <= ' ' }
        if (trimmed.startsWith("http", ignoreCase = true)) return false
        val leadingSlashes = trimmed.takeWhile { it == '/' || it == '\\' }.length
        return leadingSlashes < 2
    }

    // Build the parameters for the API call.
    fun buildParams(params: List<Map<String, String>>): Map<String, String> {
        // Entries with a blank key or value are dropped, and for duplicate keys toMap keeps the
        // last value, so [w=100, w=200] gives w=200.
        val newParams = params.mapNotNull {
            val key = it["key"]
            val value = it["value"]
            if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
                key to value
            } else {
                null
            }
        }.toMap().toMutableMap()
        // The session token overwrites any caller-supplied access_token entry.
        SessionManager2.getAccessToken()?.let { token ->
            newParams["access_token"] = token
        }
        return newParams
    }
}
