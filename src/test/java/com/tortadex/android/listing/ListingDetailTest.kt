package com.tortadex.android.listing

import android.view.View
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.tortadex.android.listing.mvvm.UnifiedDetailFragment
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job E2, listing's `stops-listing-detail`: the link opens the listing graph, whose `unified_detail` step is the
 * unified detail screen; a connection taken from it moves the flow to the stop list, which takes the detail's refresh
 * result and runs its `refresh_screen` event.
 */
@RunWith(RobolectricTestRunner::class)
class ListingDetailTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theDetailLinkShowsTheUnifiedDetailAndItsConnectionRefreshesTheStopList() {
        backend.putFluxFlow("/shipping/MLB/stops/listing/mobile", """{
            "detail": {"id": "detail", "ui_type": "unified_detail", "component_order": ["confirm"],
              "components": {"confirm": {"id": "confirm", "ui_type": "action_component", "data": {"text": "Confirmar", "enable": true,
                "postable_events": {"ON_CLICK": "CONFIRM"}}}},
              "connections": {"done": {"id": "done", "next_step": "list"}},
              "data": {"observer_events": {"CONFIRM": [{"event_type": "CONNECTION_EVENT", "connection_id": "done"}]}}},
            "list": {"id": "list", "ui_type": "stop_list", "component_order": [], "components": {},
              "connections": {"again": {"id": "again", "next_step": "refreshed"}},
              "data": {"observer_events": {"refresh_screen": [{"event_type": "CONNECTION_EVENT", "connection_id": "again"}]}}},
            "refreshed": {"id": "refreshed", "ui_type": "refreshed_layout", "component_order": [], "components": {}, "data": {}}}""", "detail")
        val host = openModuleTab("logistics://stops-listing-detail?stop_id=7")
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        waitFor { shown()?.view?.findViewWithTag<View>("confirm") != null }
        assertEquals(UnifiedDetailFragment::class.java, shown()!!.javaClass)
        assertTrue(backend.requests().contains("POST /shipping/MLB/stops/listing/mobile"))

        shown()!!.requireView().findViewWithTag<View>("confirm").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()
        // The stop list takes the detail's result when it resumes, and its refresh_screen event moves the flow on.
        waitFor { shown()?.arguments?.getString("EXTRA_STEP_ID") == "refreshed" }
        assertEquals("refreshed", shown()!!.requireArguments().getString("EXTRA_STEP_ID"))
    }
}
