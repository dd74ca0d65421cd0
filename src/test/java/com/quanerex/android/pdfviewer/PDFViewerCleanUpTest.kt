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
import org.junit.After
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

/**
 * Job G3: leaving the PDF viewer hands its downloaded file to the clean-up service that the manifest declares, which
 * deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class PDFViewerCleanUpTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start()
        SessionManager2.setSession(Session("7", "seller", "MLA", "device", "token", null, null, null, setOf("balance"), emptyList(), null, null))
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun leavingTheViewerDeletesTheDownloadedFile() {
        backend.putDocument("/docs/receipt.pdf", "%PDF-1.4 receipt".toByteArray())
        val data = Uri.parse("meli://pdf_viewer/?url=${Uri.encode("https://static-assets.example/docs/receipt.pdf")}&viewer_type=internal&title=Receipt")
        val activity = Robolectric.buildActivity(PDFViewerViewActivity::class.java, Intent(Intent.ACTION_VIEW, data)).setup().get()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val end = System.currentTimeMillis() + 10_000
        while (downloads.requestCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val pdf = (activity.presenterDelegate.presenter as PDFViewerPresenter).internalPdfFile
        pdf.writeBytes("%PDF-1.4 receipt".toByteArray())

        activity.onBackPressed()

        val cleanUp = shadowOf(activity).nextStartedService
        assertNotNull(activity.packageManager.resolveService(cleanUp, 0))
        Robolectric.buildIntentService(FileDeletionService::class.java, cleanUp).create().get().onHandleIntent(cleanUp)
        assertTrue(activity.isFinishing)
        assertFalse(File(pdf.path).exists())
    }
}
