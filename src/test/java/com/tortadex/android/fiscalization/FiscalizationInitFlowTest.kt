package com.tortadex.android.fiscalization

import android.Manifest
import android.view.View
import android.view.ViewGroup
import com.github.barteksc.pdfviewer.PDFView
import com.quanerex.android.andesui.button.AndesButton
import com.tortadex.android.fiscalization.mvvm.FiscalizationFlowActivity
import com.tortadex.android.fiscalization.mvvm.FiscalizationInitFlowActivity
import com.tortadex.android.fiscalization.mvvm.FiscalizationPDFViewerActivity
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.findText
import com.tortadex.driver.openByIntent
import com.tortadex.driver.openByLink
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job E2 (fiscalization): the fiscalization link's init screen opens a session on the audit flow at the backend
 * stand-in and hands the first step to the fiscalization flow screen. A step's deeplink event opens the fiscal
 * document's viewer (logistics://fiscalization-pdf-viewer), which fetches the PDF of the link's token; without a
 * token the server's error shows instead.
 */
@RunWith(RobolectricTestRunner::class)
class FiscalizationInitFlowTest : BackendAtStart() {

    private fun openFlow(stepsJson: String): FiscalizationInitFlowActivity {
        signIn("MLB")
        backend.putFluxFlow("/shipping/MLB/fiscalization/audit/mobile", stepsJson, "first")
        return openByLink(FiscalizationInitFlowActivity::class.java, "logistics://fiscalization?route_id=7").get()
    }

    @Test
    fun initFlowOpensTheFirstStepOnTheFlowScreen() {
        val activity = openFlow("""{"first": {"id": "first", "ui_type": "first_layout", "component_order": [],
            "components": {}, "data": {}}}""")

        val next = await { shadowOf(activity).nextStartedActivity }!!
        assertEquals(FiscalizationFlowActivity::class.java.name, next.component!!.className)
        assertEquals("first", next.getStringExtra("EXTRA_STEP_ID"))
        assertTrue(backend.requests().contains("POST /shipping/MLB/fiscalization/audit/mobile"))
        assertTrue(activity.isFinishing)
    }

    /**
     * The PDF view draws through pdfium's native library, which is built for Android only: on this host its decoding
     * fails in the view, so the test checks what the screen shows: the document's view, with no spinner and no error.
     */
    @Test
    fun aStepsDeeplinkEventOpensTheViewerWhichShowsThePdf() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        backend.putFiscalToken("F-7")
        val init = openFlow("""{"first": {"id": "first", "ui_type": "first_layout", "component_order": ["pdf"],
            "components": {"pdf": {"id": "pdf", "ui_type": "action_component", "data": {"text": "Ver factura", "enable": true,
              "postable_events": {"ON_CLICK": "PDF"}}}},
            "data": {"observer_events": {"PDF": [{"event_type": "DEEPLINK_EVENT", "is_internal": true,
              "url": "logistics://fiscalization-pdf-viewer?token=F-7&bar_title=Factura"}]}}}}""")
        val flow = Robolectric.buildActivity(FiscalizationFlowActivity::class.java, await { shadowOf(init).nextStartedActivity }!!).setup().get()
        waitFor { flow.window.decorView.findViewWithTag<View>("pdf") != null }
        flow.window.decorView.findViewWithTag<View>("pdf").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()

        val viewer = openByIntent(FiscalizationPDFViewerActivity::class.java, await { shadowOf(app).nextStartedActivity }!!).get()
        val container = viewer.findViewById<ViewGroup>(R.id.fiscalization_pdf_viewer_container)
        assertTrue(waitFor { backend.requests().any { it.startsWith("POST /shipping/MLB/fiscalization/pdf/mobile") } && container.findViewById<View>(R.id.charlie_progressbar) == null })
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is PDFView)
        assertEquals("Factura", viewer.supportActionBar!!.title)
    }

    @Test
    fun theViewerWithoutATokenShowsTheServersError() {
        signIn("MLB")
        val viewer = openByLink(FiscalizationPDFViewerActivity::class.java, "logistics://fiscalization-pdf-viewer").get()
        val container = viewer.findViewById<ViewGroup>(R.id.fiscalization_pdf_viewer_container)
        assertNotNull(await { findText(container, viewer.getString(R.string.flux_client_error_view_server_title)) })
        assertNull(container.findViewById<View>(R.id.charlie_progressbar))
    }
}
