/*
 * Opens the boosters module tab, selects its second tab and follows the fragment chain down to the
 * finished flow's first step. The page, finishedHost and shown lambdas are evaluated again on
 * every poll, because those fragments are created asynchronously and any link in the chain may
 * still be null. The backend serves a one-step flow whose paragraph text identifies the shown
 * step, and its request log proves the flow was fetched with the finished version.
 */
package com.tortadex.android.boosters

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.quanerex.android.andesui.tabs.AndesTabs
import com.tortadex.android.boosters.mvvm.BoostersFinishedFlowFragment
import com.tortadex.android.boosters.mvvm.FinishedNavigationFragment
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job E2 (boosters, finished): the Finished tab opens the finished challenges' own flow (version=finished) at its first step. */
@RunWith(RobolectricTestRunner::class)
class BoostersFinishedTabTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theFinishedTabShowsTheFinishedFlow() {
        // The flow holds a single step, first, with one paragraph component whose text the test
        // later reads back.
        backend.putFluxFlow("/shipping/MLA/boosters/mobile", """{"first": {"id": "first", "ui_type": "first_layout", "component_order": ["title"],
            "components": {"title": {"id": "title", "ui_type": "paragraph_component", "data": {"text": "Retos cumplidos"}}}, "data": {}}}""", "first")
        val screen = openModuleTab("logistics://boosters", "MLA", R.style.Theme_Driver).childFragmentManager.primaryNavigationFragment!!
        waitFor { screen.view?.findViewById<AndesTabs>(R.id.tabsAndes) != null }
        // Index 1 is the second tab, the one the tabs test expects to be labelled Finished.
        screen.requireView().findViewById<AndesTabs>(R.id.tabsAndes).getTabAt(1)!!.select()

        val page = { screen.childFragmentManager.fragments.filterIsInstance<FinishedNavigationFragment>().firstOrNull() }
        val finishedHost = { page()?.childFragmentManager?.findFragmentById(R.id.boosters_fragment_finished_container) as NavHostFragment? }
        val shown = { finishedHost()?.childFragmentManager?.primaryNavigationFragment }
        waitFor { shown()?.view?.findViewById<TextView>(R.id.flux_components_paragraph) != null }

        assertEquals(BoostersFinishedFlowFragment::class.java, shown()?.javaClass)
        assertEquals("Retos cumplidos", shown()!!.requireView().findViewById<TextView>(R.id.flux_components_paragraph).text.toString())
        // Passing the request list as the message shows every recorded request when no POST to the
        // flow path carried version=finished.
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("POST /shipping/MLA/boosters/mobile") && it.contains("version=finished") })
    }
}
