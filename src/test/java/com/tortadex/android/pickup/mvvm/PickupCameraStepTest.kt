/*
 * Serves a one-step-plus-end flux flow through the local backend, opens the pickup tab and checks
 * that a `camera_layout` step is shown by `CameraFragment`. The click on the step's send button
 * posts SEND, whose observer runs the connection; the test then checks two things. The navigation
 * must land on the `done` step, and the backend's only flux session must hold the `photo` output.
 */
package com.tortadex.android.pickup.mvvm

import android.view.View
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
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
 * Job E2, pickup's camera step: the pickup flow's `camera_layout` step is the pickup camera screen; its connection
 * event (pickup's own CONNECTION_EVENT) moves the flow with the event's outputs.
 */
@RunWith(RobolectricTestRunner::class)
class PickupCameraStepTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend, which
     * `tearDown` closes.
     */
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theCameraStepsConnectionCarriesItsOutputs() {
        // The last argument, `photo`, is the starting step. SEND maps to the connection `sent`,
        // whose `next_step` is `done`, and it carries the outputs `{"photo": "p-7"}`.
        backend.putFluxFlow("/shipping/MLB/stops/pickup/mobile", """{
            "photo": {"id": "photo", "ui_type": "camera_layout", "component_order": ["send"],
              "components": {"send": {"id": "send", "ui_type": "action_component", "data": {"text": "Enviar", "enable": true,
                "postable_events": {"ON_CLICK": "SEND"}}}},
              "connections": {"sent": {"id": "sent", "force_sync": true, "next_step": "done"}},
              "data": {"observer_events": {"SEND": [{"event_type": "CONNECTION_EVENT", "connection_id": "sent", "outputs": {"photo": "p-7"}}]}}},
            "done": {"id": "done", "ui_type": "done_layout", "component_order": [], "components": {}, "data": {}}}""", "photo")
        val host = openModuleTab("logistics://stops-pickup")
        // This is a lambda and not a value because navigation replaces the primary fragment, so
        // each call reads the one now shown.
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        // Components are found by their id as the view tag, so this waits until the `send`
        // component is laid out.
        waitFor { shown()?.view?.findViewWithTag<View>("send") != null }
        assertEquals(CameraFragment::class.java, shown()!!.javaClass)

        // The click goes to the `AndesButton` inside the component, not to the tagged wrapper
        // view.
        shown()!!.requireView().findViewWithTag<View>("send").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()
        waitFor { shown()?.arguments?.getString("EXTRA_STEP_ID") == "done" }

        assertEquals("done", shown()!!.requireArguments().getString("EXTRA_STEP_ID"))
        // `single()` fails unless exactly one flux session was opened.
        val session = backend.fluxSessions().entries.single().key
        // The outputs string is the failure message, and the match is on the compact JSON pair
        // with no spaces.
        assertTrue(backend.fluxOutputs(session), backend.fluxOutputs(session).contains("\"photo\":\"p-7\""))
    }
}
