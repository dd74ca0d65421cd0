/*
 * Holds helpers for the PDF viewer: error-screen configs, file naming, content-type matching, a
 * platform label, and the check that gates a PDF download. validatePDFContentType reads the
 * Content-Type of a URL off the main thread. Then, on the main thread, it either enqueues a
 * DownloadManager request into the app's external Downloads/pdf folder and records the download id
 * in the presenter's download state, or shows a client error. The callback must be a
 * ContentTypeCheckCallback whose target is a PDFViewerPresenter, and failures go to its
 * reportError on the main thread. isPdfContentType and fileNameOf feed that flow.
 */
package com.quanerex.android.pdfviewer.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.maps.android.clustering.c
import com.tortadex.driver.R
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.errorhandler.core.errorscreen.ErrorScreenConfig
import com.quanerex.android.pdfviewer.presenter.PDFViewerPresenter
import com.quanerex.android.pdfviewer.presenter.ContentTypeCheckCallback
import com.quanerex.android.pdfviewer.view.PDFViewerViewActivity
import com.quanerex.android.restclient.RestClientBuilder
import com.quanerex.android.restclient.utils.ErrorUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl

class UrlUtils {

    companion object {
        fun buildErrorScreen(
            title: String,
            description: String?,
            clickable: Boolean,
            clickListener: View.OnClickListener?
        ): ErrorScreenConfig {

            // A non-clickable screen drops the listener even when one is given, and a null
            // description becomes an empty string.
            return if (clickable) {
                ErrorScreenConfig(title, description ?: "", clickListener)
            } else {
                ErrorScreenConfig(title, description ?: "", null)
            }
        }

        fun validatePDFContentType(context: Context, url: String, callback: PdfViewerListener) {
            val dispatchers = Dispatchers.Main
            // Catches failures that escape the try block below, such as one thrown by reportError
            // inside the catch, and reports them from a fresh main-thread scope.
            val exceptionHandler = CoroutineExceptionHandler { _, ex ->
                CoroutineScope(dispatchers).launch {
                    (callback as ContentTypeCheckCallback).reportError(ex)
                }
            }
            // The SupervisorJob keeps a failing child from cancelling the scope, and it is
            // cancelled when the launched job completes, so each call's scope ends with its work.
            val superVisorJob = SupervisorJob()
            val uiScope = CoroutineScope(superVisorJob + Dispatchers.Default)
            uiScope.launch(exceptionHandler) {
                try {
                    val contentType = withContext(Dispatchers.IO) {
                        // The given url is passed through RestClientBuilder.backendUrl before the
                        // connection opens; HttpUrl.get throws on a malformed url, and that
                        // exception lands in the catch below.
                        val urlConnection =
                            FirebasePerfUrlConnection.instrument(URL(RestClientBuilder.backendUrl(HttpUrl.get(url)).toString()).openConnection()) as URLConnection
                        val httpConnection = urlConnection as? HttpURLConnection
                        // A connection that is not HTTP, or a response without a Content-Type,
                        // yields an empty string, which isPdfContentType rejects, so the flow ends
                        // in the error branch.
                        val type = httpConnection?.contentType ?: ""
                        httpConnection?.disconnect()
                        return@withContext type
                    }
                    val isPDF = isPdfContentType(contentType)
                    withContext(dispatchers) {
                        // If the callback's target is not a PDFViewerPresenter, this throws a
                        // ClassCastException, which the catch below reports.
                        val presenter = (callback as ContentTypeCheckCallback).target as PDFViewerPresenter
                        if (isPDF) {
                            val dir = File(
                                presenter.context.getExternalFilesDir(
                                    Environment.DIRECTORY_DOWNLOADS
                                ),
                                "pdf"
                            )
                            if (!dir.exists()) {
                                dir.mkdirs()
                            }
                            // The presenter's own file name wins; otherwise the url's last path
                            // segment is used, falling back to the view's default-name string
                            // resource, or "Documento" when there is no view.
                            var filename =
                                if (TextUtils.isEmpty(presenter.fileName)) {
                                    fileNameOf(
                                        presenter.url,
                                        if (presenter.view == null) "Documento"
                                        else (presenter.view as PDFViewerViewActivity)
                                            .getString(R.string.ui_components_pdf_viewer_default_file_name)
                                    )
                                } else {
                                    presenter.fileName
                                }
                            // The name is chosen before this check; with no view there is no
                            // DownloadManager, so nothing is enqueued and the download state stays
                            // as it was.
                            if (presenter.view == null) {
                                c.p("getView() on PDFViewerPresenter is null! Cannot continue")
                                return@withContext
                            }
                            val manager = (presenter.view as PDFViewerViewActivity).downloadManager
                            val pdfUrl = Uri.parse(presenter.url)
                            // The download uses presenter.url as given, not the backend-rewritten
                            // url used for the content-type check.
                            val req = DownloadManager.Request(pdfUrl)
                            // The file is saved into the same Downloads/pdf folder created above,
                            // under filename, and roaming is not allowed.
                            req
                                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                                .setAllowedOverRoaming(false)
                                .setTitle(filename)
                                .setDestinationInExternalFilesDir(
                                    presenter.context,
                                    Environment.DIRECTORY_DOWNLOADS,
                                    "pdf/$filename"
                                )
                            // The session's access token is sent in the Authorization header of
                            // the download request.
                            val token: String? = SessionManager2.getAccessToken()
                            req.addRequestHeader(
                                "Authorization",
                                " Bearer $token"
                            )
                            val id = manager.enqueue(req)
                            // Resets the download state for the new request: state 0, no error,
                            // not retryable, the enqueued id, and filePath holding the bare file
                            // name rather than a full path.
                            presenter.downloadState.apply {
                                state = 0
                                errorType = null
                                retryable = false
                                downloadId = id
                                this.filePath = filename
                            }
                            presenter.showPdfView(presenter.view)
                        } else {
                            // The error message carries the rejected type, for example text/html,
                            // and showError receives false as its third argument.
                            val e = InvalidContentTypeException(presenter.url, contentType)
                            presenter.showError(
                                ErrorUtils.ErrorType.CLIENT,
                                e,
                                false
                            )
                        }
                    }
                } catch (ex: Throwable) {
                    // Any failure in the check or in the download setup is reported to the
                    // callback on the main thread.
                    withContext(dispatchers) {
                        (callback as ContentTypeCheckCallback).reportError(ex)
                    }
                }
            }.invokeOnCompletion {
                // Runs whether the job finished normally, failed or was cancelled.
                superVisorJob.cancel()
            }
        }

        /** The url's last path segment, or the default name when it has none. */
        fun fileNameOf(url: String?, defaultName: String): String =
            Uri.parse(url ?: "").lastPathSegment?.takeIf { it.isNotBlank() } ?: defaultName

        /**
         * Lowercases the value, then compares it exactly: Application/PDF matches, but
         * application/pdf; charset=utf-8 (with a space) or any other parameters do not.
         */
        fun isPdfContentType(contentType: String) =
            contentType.lowercase() == "application/pdf" || contentType.lowercase() == "application/pdf;charset=utf-8"

        @JvmStatic
        fun getPlatform(context: Context): String {
            // Only the exact package name com.quanerex maps to Marketplace; every other package,
            // including suffixed variants, maps to Payments.
            val platform =
                if (context.packageName == "com.quanerex") "Marketplace" else "Payments"
            return platform
        }
    }
}
