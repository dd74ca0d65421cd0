/*
 * Opens the boosters module tab and checks the current tab's nested navigation before switching
 * tabs. The page and currentHost lambdas walk from the screen to the current page fragment and
 * then to its nav host on each call, since those fragments appear asynchronously; waitFor holds
 * until that host has a primary fragment. The test then checks the host's destination and fragment
 * type, the two tab labels in order, and that selecting the second tab moves the view pager to
 * item 1.
 */
package com.tortadex.android.boosters

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.quanerex.android.andesui.tabs.AndesTabs
import com.tortadex.android.boosters.mvvm.BoostersCurrentInitFlowFragment
import com.tortadex.android.boosters.mvvm.CurrentNavigationFragment
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job E2 (boosters): the boosters link opens the challenges screen, whose current tab opens the current challenges flow; a tap on a tab turns the page. */
@RunWith(RobolectricTestRunner::class)
class BoostersTabsTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theBoostersLinkShowsTheCurrentChallengesAndTheTabsTurnThePages() {
        // The primary navigation fragment is the screen shown inside the module tab's nav host;
        // the non-null assertion fails if none is set yet.
        val screen = openModuleTab("logistics://boosters", "MLA", R.style.Theme_Driver).childFragmentManager.primaryNavigationFragment!!

        val page = { screen.childFragmentManager.fragments.filterIsInstance<CurrentNavigationFragment>().firstOrNull() }
        val currentHost = { page()?.childFragmentManager?.findFragmentById(R.id.boosters_fragment_current_container) as NavHostFragment? }
        waitFor { currentHost()?.childFragmentManager?.primaryNavigationFragment != null }

        // The current tab opens the current challenges flow at its first screen.
        assertEquals(R.id.boosters_current_init_flow_step, currentHost()!!.navController.currentDestination?.id)
        assertTrue(currentHost()!!.childFragmentManager.primaryNavigationFragment is BoostersCurrentInitFlowFragment)
        val tabs = screen.requireView().findViewById<AndesTabs>(R.id.tabsAndes)
        assertEquals(listOf("Current", "Finished"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(1)!!.select()
        // Idling the main looper runs the queued page change before the pager's current item is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem)
    }
}
