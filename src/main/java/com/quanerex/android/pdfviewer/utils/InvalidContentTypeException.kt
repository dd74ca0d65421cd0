package com.quanerex.android.pdfviewer.utils

import com.google.mlkit.common.sdkinternal.e

class InvalidContentTypeException : e {
        constructor(url: String, contentType: String?) : super(
            url, "Invalid content type is: ${contentType ?: ""}"
        )

        constructor(url: String, exception: Throwable) : super(
            url,
            exception.message?.let { "${exception::class.simpleName}: $it" } ?: exception.toString()
        )
}
