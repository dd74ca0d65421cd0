/*
 * Serves a one-step return-to-station flow whose only component, `map`, is a paragraph, then opens
 * the RTS tab and waits for that view. It checks the navigation destination and the fragment
 * class. It then reads the constraint layout params of the view tagged `map` to check the height
 * rule.
 */
package com.tortadex.android.rts

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import backend.Backend
import com.tortadex.android.rts.mvvm.RtsServiceCenterInfoFragment
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job E2, RTS: the return-to-station flow's `service_center_info_layout` step is the service center screen, which
 * gives its map component 60% of the step's height.
 */
@RunWith(RobolectricTestRunner::class)
class RtsServiceCenterStepTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theServiceCenterStepGivesItsMapSixtyPercent() {
        // A `paragraph_component` under the id `map` is all the step holds, and the assertions
        // look only at the view tagged `map`.
        backend.putFluxFlow("/shipping/MLB/stops/rts/mobile", """{
            "center": {"id": "center", "ui_type": "service_center_info_layout", "component_order": ["map"],
              "components": {"map": {"id": "map", "ui_type": "paragraph_component", "data": {"text": "Centro Sur"}}}, "data": {}}}""", "center")
        val host = openModuleTab("logistics://stops-rts")
        // This re-reads the primary navigation fragment on each call, since the shown fragment can
        // change while waiting.
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        waitFor { shown()?.view?.findViewWithTag<View>("map") != null }

        // Both the navigation destination id and the fragment class are checked, so the step must
        // map to this destination and to this screen.
        assertEquals(R.id.rts_stops_service_center_info_step, host.navController.currentDestination?.id)
        assertEquals(RtsServiceCenterInfoFragment::class.java, shown()!!.javaClass)
        val map = shown()!!.requireView().findViewWithTag<View>("map").layoutParams as ConstraintLayout.LayoutParams
        // A height of `MATCH_CONSTRAINT` is what lets the percent size the view; a fixed or wrap
        // height would ignore it.
        assertEquals(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, map.height)
        // The delta of `0f` asks for exactly 0.6.
        assertEquals(0.6f, map.matchConstraintPercentHeight, 0f)
    }
}
