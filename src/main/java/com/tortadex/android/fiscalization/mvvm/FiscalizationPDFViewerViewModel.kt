package com.tortadex.android.fiscalization.mvvm

import com.quanerex.android.authentication.SessionManager2
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows EmptyScreenState before the request, then replaces it with ScreenInfoState on success or an
 * error state on failure.
 */
suspend fun FiscalizationViewModel.loadPdF(data: Map<String, String>?) {
    state.value = EmptyScreenState.instance
    // postPdfDocument is an extension on FiscalizationDocumentRepositoryImpl, so the cast throws
    // ClassCastException for any other repository implementation.
    // The request runs on the IO dispatcher, as the repository's own postPdfDocument does.
    when (val res = withContext(Dispatchers.IO) {
        (repository as FiscalizationDocumentRepositoryImpl).postPdfDocument(
            pdfRequestBody = PdfRequestBody(
                data = data
            ),
            siteId = SessionManager2.getSiteId().toString()
        )}) {
        is SuccessResult -> state.value = ScreenInfoState(res.data)
        is ErrorResult -> {
            state.value = LoadingState.instance
            // Only NetworkError maps to NETWORK; every other exception is treated as SERVICE.
            state.value = ErrorTypeState(
                if (res.error is NetworkError) ScreenState.ErrorType.NETWORK else ScreenState.ErrorType.SERVICE
            )
        }
    }
}
