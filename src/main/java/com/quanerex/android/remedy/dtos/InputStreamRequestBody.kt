/*
 * Streams the content behind a Uri as an OkHttp request body, reporting length -1, meaning
 * unknown.
 */
package com.quanerex.android.remedy.dtos

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio

class InputStreamRequestBody(
        private val contentType: MediaType,
        private val contentResolver: ContentResolver,
        private val uri: Uri
) : RequestBody() {
    override fun contentType(): MediaType? {
        return contentType
    }

    override fun contentLength(): Long {
        return -1
    }

    override fun writeTo(sink: BufferedSink) {
        // Each writeTo call opens a fresh stream that use then closes; a null stream throws here.
        val inputStream = contentResolver.openInputStream(uri)!!
        val source = Okio.source(inputStream)
        source.use {
            sink.writeAll(source)
        }
    }
}
