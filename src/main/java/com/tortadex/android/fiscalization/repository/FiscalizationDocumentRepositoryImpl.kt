/*
 * Sends a PDF request body for a site through the repository's api and wraps the outcome as a
 * Result, with SuccessResult holding the raw response; loadPdF calls it on the IO dispatcher and
 * maps the result to screen states.
 */
package com.tortadex.android.fiscalization.repository

import androidx.constraintlayout.widget.s
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.Result
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.fiscalization.model.PdfRequestBody
import kotlin.coroutines.cancellation.CancellationException

suspend fun FiscalizationDocumentRepositoryImpl.postPdfDocument(
    pdfRequestBody: PdfRequestBody,
    siteId: String
): Result {
    // Any Throwable from postPdf, except coroutine cancellation, comes back as ErrorResult
    // instead of propagating.
    return try {
        val response = api.postPdf(
            siteId,
            pdfRequestBody,
            site
        )
        SuccessResult(response)
    } catch (e: CancellationException) {
        // Rethrowing lets the caller's coroutine finish cancelling instead of showing an error
        // screen.
        throw e
    } catch (e: Throwable) {
        ErrorResult(s.W(e))
    }
}
