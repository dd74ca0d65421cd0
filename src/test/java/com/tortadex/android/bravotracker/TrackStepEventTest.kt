package com.tortadex.android.bravotracker

import android.view.View
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job D10, the analytics facade: a module step's TRACK_EVENT goes through BravoTracker to melidata, whose
 * dispatcher sends the event's path to the tracks endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class TrackStepEventTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aStepsTrackEventReachesTheTracksEndpoint() {
        backend.putFluxFlow("/shipping/MLB/stops/rts/mobile", """{
            "first": {"id": "first", "ui_type": "first_layout", "component_order": ["go"],
              "components": {"go": {"id": "go", "ui_type": "action_component", "data": {"text": "Volver", "enable": true,
                "postable_events": {"ON_CLICK": "TRACK"}}}},
              "data": {"observer_events": {"TRACK": [{"event_type": "TRACK_EVENT",
                "track": {"melidata": {"event": {"path": "/logistics/rts/back", "event_data": [{"name": "stop", "value": "7"}]}}}}]}}}}""", "first")
        val host = openModuleTab("logistics://stops-rts")
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        waitFor { shown()?.view?.findViewWithTag<View>("go") != null }

        shown()!!.requireView().findViewWithTag<View>("go").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()
        waitFor { "/logistics/rts/back" in backend.tracking.paths() }
        assertTrue(backend.tracking.paths().toString(), "/logistics/rts/back" in backend.tracking.paths())
    }
}
