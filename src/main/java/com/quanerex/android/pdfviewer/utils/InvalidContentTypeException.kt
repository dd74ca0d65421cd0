/*
 * Builds a PDFErrors.CONTENT_TYPE error for a URL, whose message shows either the rejected content
 * type or a thrown exception's class name and message.
 */
package com.quanerex.android.pdfviewer.utils

class InvalidContentTypeException : PdfError {
        constructor(url: String, contentType: String?) : super(
            PDFErrors.CONTENT_TYPE, url, "Invalid content type is: ${contentType ?: ""}", emptyMap()
        )

        constructor(url: String, exception: Throwable) : super(
            PDFErrors.CONTENT_TYPE, url,
            exception.message?.let { "${exception::class.simpleName}: $it" } ?: exception.toString(), emptyMap()
        )
}
