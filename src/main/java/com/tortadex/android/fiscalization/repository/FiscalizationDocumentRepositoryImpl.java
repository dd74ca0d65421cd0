package com.tortadex.android.fiscalization.repository;

import com.tortadex.android.fiscalization.model.PdfRequestBody;
import com.tortadex.android.fiscalization.network.FiscalizationApi;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class FiscalizationDocumentRepositoryImpl implements FiscalizationDocumentRepository {
    public final FiscalizationApi api;
    public final String site;

    public FiscalizationDocumentRepositoryImpl(FiscalizationApi api, String str) {
        this.api = api;
        this.site = str;
    }

    /**
     * Suspends through withContext on the IO dispatcher; the block receives this repository, scope
     * and body, and its result is returned through the continuation.
     */
    public final java.lang.Object postPdfDocument(PdfRequestBody body, String scope, Continuation continuation) {
        return LandingUtils.runWithContext(Dispatchers.getIO(), (coroutineScope, block) -> FiscalizationDocumentRepositoryImplKt.postPdfDocument(this, body, scope, (Continuation) block), continuation);
    }

}
