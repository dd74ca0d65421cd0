package com.tortadex.driver.mvvm.home

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.tortadex.android.its.mvvm.IntoStationInitFlowFragment
import com.tortadex.driver.R
import com.tortadex.driver.manager.nav.TabConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A home tab opens its link: the tab's nav host (host graph) reaches the module graph's start screen. */
@RunWith(RobolectricTestRunner::class)
class HomeTabNavigationTest {

    // The module's start screen asks the backend stand-in for its flow.
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun tabLinkOpensTheModuleStartScreenInTheTabHost() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = TabConfiguration("its", "logistics://into-station-checkpoint?id=1", "", "", emptyList())
        val fragment = FragmentTabPageAdapter(activity, listOf(tab)).createFragment(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val host = fragment.childFragmentManager.findFragmentById(R.id.logistics_fragment_container) as NavHostFragment
        assertEquals(R.id.into_station_init_flow_step, host.navController.currentDestination?.id)
        assertEquals(R.id.into_station_navigation, host.navController.currentDestination?.parent?.id)
        val shown = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(shown is IntoStationInitFlowFragment)
        // The link's query and the tab's checkpoint flag reach the module's screen.
        assertEquals("1", (shown.requireArguments().getSerializable("data") as Map<*, *>)["id"])
        assertTrue(shown.requireArguments().getBoolean("is_checkpoint"))
    }
}
