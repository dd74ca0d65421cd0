package com.tortadex.android.fiscalization.mvvm

import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.charlie_toolkit.model.EmptyState2
import com.tortadex.android.charlie_toolkit.model.ErrorResult
import com.tortadex.android.charlie_toolkit.model.ErrorTypeState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkError
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.SuccessResult
import com.tortadex.android.fiscalization.model.PdfRequestBody
import com.tortadex.android.fiscalization.repository.FiscalizationDocumentRepositoryImpl
import com.tortadex.android.fiscalization.repository.postPdfDocument

/**
 * Shows EmptyState2 before the request, then replaces it with ScreenInfoState on success or an
 * error state on failure.
 */
suspend fun FiscalizationPDFViewerViewModel.loadPdF(data: Map<String, String>) {
    state.value = EmptyState2
    // postPdfDocument is an extension on FiscalizationDocumentRepositoryImpl, so the cast throws
    // ClassCastException for any other repository implementation.
    when (val res =
        (repository as FiscalizationDocumentRepositoryImpl).postPdfDocument(
            pdfRequestBody = PdfRequestBody(
                data = data
            ),
            siteId = SessionManager2.getSiteId().toString()
        )) {
        is SuccessResult -> state.value = ScreenInfoState(res.result)
        is ErrorResult -> {
            state.value = LoadingState
            // Only NetworkError maps to NETWORK; every other exception is treated as SERVICE.
            state.value = ErrorTypeState(
                errorType = if (res.exception is NetworkError) ScreenState.ErrorType.NETWORK else ScreenState.ErrorType.SERVICE
            )
        }
    }
}
