/*
 * Robolectric tests of PDFViewerViewActivity, opened by link with a document URL on a fixed
 * static-assets host. setUp starts a backend and sets a session before each test. The first test
 * plays the download manager's part by hand: it fetches the queued request's bytes, writes them to
 * the request's destination, marks the request successful and broadcasts completion. It then
 * checks the WebView page, the presenter's file and the share chooser. The other two tests check
 * that a non-PDF document ends in an error with nothing queued, and that going back starts the
 * clean-up service, which deletes the file.
 */
package com.quanerex.android.pdfviewer

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.Backend
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.utils.file.FileDeletionService
import com.quanerex.android.pdfviewer.presenter.PDFViewerPresenter
import com.quanerex.android.pdfviewer.view.PDFViewerViewActivity
import com.quanerex.android.restclient.RestClientBuilder
import com.quanerex.android.ui.widgets.ErrorView
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.waitFor
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * Job G3: the PDF viewer's link (meli://pdf_viewer/?url=...) downloads a document from the server, checks it and shows it; opened with
 * `share=true`, its share action hands the file to a chooser through the viewer's file provider; leaving it hands the
 * downloaded file to the clean-up service that the manifest declares, which deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class PDFViewerTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start()
        SessionManager2.setSession(Session("7", "seller", "MLA", "device", "token", null, null, null, setOf("balance"), emptyList(), null, null))
    }

    @After
    fun tearDown() = backend.close()

    private fun open(path: String): PDFViewerViewActivity {
        // Encoding keeps the whole document URL, slashes and colon included, as one value of the
        // url parameter.
        val url = Uri.encode("https://static-assets.example$path")
        return openByLink(PDFViewerViewActivity::class.java, "meli://pdf_viewer/?url=$url&viewer_type=internal&title=Receipt&share=true").get()
    }

    /** The content check runs off the main thread and comes back to it. */
    @Test
    fun showsThePdfThatItDownloadsAndSharesIt() {
        // The bytes start with the %PDF header, unlike the plain text of the second test, which
        // the viewer refuses.
        val pdf = "%PDF-1.4 receipt".toByteArray()
        backend.putDocument("/docs/receipt.pdf", pdf)
        val activity = open("/docs/receipt.pdf")
        val presenter = activity.presenterDelegate.presenter as PDFViewerPresenter
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Polls until exactly one download is queued, and assertTrue fails if that never happens.
        assertTrue(waitFor { downloads.requestCount == 1 })

        // The device's download manager fetches the request into its destination and reports it.
        val id = presenter.downloadState.downloadId
        // The presenter's downloadId names the request in the shadow manager and in the completion
        // broadcast below.
        val request = shadowOf(downloads.getRequest(id))
        // The shadow manager fetches nothing, so the test reads the bytes itself from the URL
        // RestClientBuilder.backendUrl gives for the request's URI.
        val source = RestClientBuilder.backendUrl(HttpUrl.get(request.uri.toString())).toString()
        // The destination's directories are created first, since writeBytes throws when the parent
        // directory is missing.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(source).readBytes())
        // Status is set before the broadcast, so anything that queries the request on completion
        // reads success.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        // Idling delivers the completion broadcast and runs what the receiver queues.
        shadowOf(Looper.getMainLooper()).idle()

        // The file is shown through the bundled viewer page, with the document passed in its pdf
        // query parameter.
        assertTrue(shadowOf(activity.webView).lastLoadedUrl.startsWith("https://appassets.androidplatform.net/assets/pdf/index.html?pdf="))
        // The presenter's internal file must hold exactly the served bytes.
        assertArrayEquals(pdf, presenter.internalPdfFile.readBytes())

        assertTrue(shadowOf(activity).clickMenuItem(R.id.ui_components_pdf_viewer_action_receipt_share))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/pdf", share.type)
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Reading the stream back through the content resolver shows the provider serves the same
        // bytes that were downloaded.
        assertEquals("com.tortadex.driver.provider", stream.authority)
        assertArrayEquals(pdf, activity.contentResolver.openInputStream(stream)!!.use { it.readBytes() })
    }

    @Test
    fun aDocumentThatIsNoPdfIsAnErrorAndIsNotDownloaded() {
        backend.putDocument("/docs/receipt.txt", "plain text".toByteArray())
        val activity = open("/docs/receipt.txt")
        assertTrue(waitFor { activity.errorViewContainer.childCount > 0 })

        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // Zero requests means the document was refused before any download was queued.
        assertEquals(0, downloads.requestCount)
        // Either the ErrorView itself or its container must be visible.
        assertTrue((activity.errorViewContainer.getChildAt(0) as ErrorView).isShown || activity.errorViewContainer.visibility == android.view.View.VISIBLE)
        // The presenter's download state is -1 when the document was refused.
        assertEquals(-1, (activity.presenterDelegate.presenter as PDFViewerPresenter).downloadState.state)
    }

    @Test
    fun leavingTheViewerDeletesTheDownloadedFile() {
        backend.putDocument("/docs/receipt.pdf", "%PDF-1.4 receipt".toByteArray())
        val activity = open("/docs/receipt.pdf")
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        assertTrue(waitFor { downloads.requestCount == 1 })
        val pdf = (activity.presenterDelegate.presenter as PDFViewerPresenter).internalPdfFile
        // No download completes in this test, so the file is written by hand to give the clean-up
        // something to delete.
        pdf.writeBytes("%PDF-1.4 receipt".toByteArray())

        activity.onBackPressed()

        // The viewer starts the clean-up service on leaving, and resolveService returning non-null
        // shows the manifest declares a service for that intent.
        val cleanUp = shadowOf(activity).nextStartedService
        assertNotNull(activity.packageManager.resolveService(cleanUp, 0))
        // Robolectric records started services without running them, so the service is built and
        // its onHandleIntent called by hand.
        Robolectric.buildIntentService(FileDeletionService::class.java, cleanUp).create().get().onHandleIntent(cleanUp)
        assertTrue(activity.isFinishing)
        // A new File object checks the disk rather than any state held by the presenter's file.
        assertFalse(File(pdf.path).exists())
    }
}
