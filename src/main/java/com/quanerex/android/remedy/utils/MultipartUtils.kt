package com.quanerex.android.remedy.utils

import android.content.ContentResolver
import android.net.Uri
import com.quanerex.android.remedy.dtos.InputStreamRequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody

/**
 * Builds the multipart parts of an upload from content URIs, each streamed from the resolver.
 */
object MultipartUtils {

    /**
     * One part per uri, all under [partName], named by the uri's last path segment and typed by
     * what the resolver reports (application/octet-stream when it reports nothing).
     */
    @JvmStatic
    fun createParts(contentResolver: ContentResolver, partName: String, uris: List<Uri>): List<MultipartBody.Part> =
        uris.map { uri ->
            val mediaType = MediaType.parse(contentResolver.getType(uri) ?: "application/octet-stream")!!
            MultipartBody.Part.createFormData(partName, uri.lastPathSegment ?: partName, InputStreamRequestBody(mediaType, contentResolver, uri))
        }
}
