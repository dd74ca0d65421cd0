package com.quanerex.android.pdfviewer

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.Backend
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.pdfviewer.presenter.PDFViewerPresenter
import com.quanerex.android.pdfviewer.view.PDFViewerViewActivity
import com.quanerex.android.restclient.RestClientBuilder
import com.tortadex.driver.R
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
 * Job G3 (share): a PDF opened with `share=true` offers the share action once it is downloaded;
 * the action hands the file to a chooser through the viewer's file provider.
 */
@RunWith(RobolectricTestRunner::class)
class PDFShareTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theDownloadedPdfIsSharedThroughTheFileProvider() {
        SessionManager2.setSession(Session("7", "seller", "MLA", "device", "token", null, null, null, setOf("balance"), emptyList(), null, null))
        val pdf = "%PDF-1.4 shared receipt".toByteArray()
        backend.putDocument("/docs/shared.pdf", pdf)
        val url = Uri.encode("https://static-assets.example/docs/shared.pdf")
        val data = Uri.parse("meli://pdf_viewer/?url=$url&viewer_type=internal&title=Receipt&share=true")
        val activity = Robolectric.buildActivity(PDFViewerViewActivity::class.java, Intent(Intent.ACTION_VIEW, data)).setup().get()
        val presenter = activity.presenterDelegate.presenter as PDFViewerPresenter
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val end = System.currentTimeMillis() + 10_000
        while (downloads.requestCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val id = presenter.downloadState.downloadId
        val request = shadowOf(downloads.getRequest(id))
        val source = RestClientBuilder.backendUrl(HttpUrl.get(request.uri.toString())).toString()
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(URL(source).readBytes())
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shadowOf(activity).clickMenuItem(R.id.ui_components_pdf_viewer_action_receipt_share))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("application/pdf", share.type)
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.tortadex.driver.provider", stream.authority)
        assertArrayEquals(pdf, activity.contentResolver.openInputStream(stream)!!.use { it.readBytes() })
    }
}
