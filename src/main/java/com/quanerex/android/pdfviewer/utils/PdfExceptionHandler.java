/*
 * Serves as a coroutine exception handler for the PDF viewer. Each exception it receives is
 * passed, together with the stored listener, to a job that handleException starts as a new
 * coroutine through LandingUtils.startCoroutineAsync instead of handling it inline.
 */
package com.quanerex.android.pdfviewer.utils;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PdfExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final PdfViewerListener listener;

    public PdfExceptionHandler(final PdfViewerListener pdfViewerListener) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.listener = pdfViewerListener;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, final Throwable exception) {
        LandingUtils.startCoroutineAsync(l.a(context), null, null, new UrlUtils$Companion$validatePDFContentType$exceptionHandler$1$1(this.listener, exception, null), 3);
    }
}
