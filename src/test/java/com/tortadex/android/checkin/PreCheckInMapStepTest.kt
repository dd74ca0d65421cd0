/*
 * Opens the pre-check-in link in a module tab and checks its map info step. Flows are seeded per
 * path, under 42 and 7. The first test waits for a view tagged map, then checks the destination,
 * the fragment class and that the map's height is match-constraint. The second test shows that
 * which flow is fetched follows the signed-in session: after clearing the modules' sessions and
 * saving a session for driver 7, navigating to the same link again shows the other path's flow,
 * told apart by its place text.
 */
package com.tortadex.android.checkin

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.tortadex.android.checkin.mvvm.PreCheckInMapInfoFragment
import com.tortadex.driver.ModuleHub
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.texts
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job E2, `pre-check-in-rts`: the link opens the pre-check-in graph; its `map_info_layout` step is the map info
 * screen, which stretches the component named "map" to the constraints of the step's container.
 */
@RunWith(RobolectricTestRunner::class)
class PreCheckInMapStepTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theRtsLinkShowsTheMapStepWithItsMapStretched() {
        backend.putFluxFlow("/shipping/42/precheckin/mobile", """{
            "map_step": {"id": "map_step", "ui_type": "map_info_layout", "component_order": ["map"],
              "components": {"map": {"id": "map", "ui_type": "paragraph_component", "data": {"text": "Base Norte"}}}, "data": {}}}""", "map_step")
        val host = openModuleTab("logistics://pre-check-in-rts")
        val shown = { host.childFragmentManager.primaryNavigationFragment }
        waitFor { shown()?.view?.findViewWithTag<View>("map") != null }

        assertEquals(R.id.check_in_map_step, host.navController.currentDestination?.id)
        assertEquals(PreCheckInMapInfoFragment::class.java, shown()!!.javaClass)
        val map = shown()!!.requireView().findViewWithTag<View>("map")
        // MATCH_CONSTRAINT is 0 in ConstraintLayout, so the map's height comes from its
        // constraints rather than from its content.
        assertEquals(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, map.layoutParams.height)
    }

    /** After a logout, the driver who signs in next gets their own pre-check-in flow. */
    @Test
    fun afterALogoutTheNextDriverGetsTheirOwnFlow() {
        // Builds a one-step flow whose map paragraph shows the given place, so the two seeded
        // flows differ only in that text.
        val flow = { place: String -> """{"map_step": {"id": "map_step", "ui_type": "map_info_layout", "component_order": ["map"],
            "components": {"map": {"id": "map", "ui_type": "paragraph_component", "data": {"text": "$place"}}}, "data": {}}}""" }
        backend.putFluxFlow("/shipping/42/precheckin/mobile", flow("Base Norte"), "map_step")
        backend.putFluxFlow("/shipping/7/precheckin/mobile", flow("Base Sur"), "map_step")
        val host = openModuleTab("logistics://pre-check-in-rts")
        // Evaluated again on each poll because the shown fragment is replaced after the second
        // navigation; it stays null until the map view exists.
        val place = { host.childFragmentManager.primaryNavigationFragment?.view?.findViewWithTag<View>("map")?.let(::texts) }
        waitFor { place()?.contains("Base Norte") == true }

        // The logout clears each module's session; driver 7 signs in and opens the link again.
        ModuleHub.clearSessionModules(RuntimeEnvironment.getApplication())
        // A session for user 7 on site MLB with its remaining fields null; the flow seeded under 7
        // is what the next navigation is expected to show.
        AuthenticationManager.getInstance().saveSession(Session("7", "driver", "MLB", null, "token", null, null, null, null, null, null, null))
        // Navigates through the same nav controller instead of opening a new tab, so the changed
        // flow can come only from the new session.
        ModuleHub.navigateToModule(Uri.parse("logistics://pre-check-in-rts"), Bundle(), host.navController)
        waitFor { place()?.contains("Base Sur") == true }
        assertTrue(place().toString(), place()!!.contains("Base Sur"))
    }
}
