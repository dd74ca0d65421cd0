package com.tortadex.android.fluxclient.mvvm.initflow

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.api.RestClientConfigurator
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A module's init-flow fragment, as the modules write theirs. */
class IntoStationTestInitFlowFragment : InitFlowFragment() {
    override fun getConfiguration(): FluxClientConfigurator = configurator

    companion object {
        lateinit var configurator: FluxClientConfigurator
    }
}

class StepTestFragment : Fragment()

/**
 * Job D1, fragment host: the init fragment recovers the stored session (PUT); the server no longer
 * knows it (419), so a new session is opened (POST) and the fragment navigates to the first step's
 * destination with its step id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InitFlowFragmentTest {

    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = Backend.start()
    }

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun invalidStoredSessionOpensANewOneAndShowsItsFirstStep() {
        val application = RuntimeEnvironment.getApplication()
        // A logged-in driver: the flow requests carry the session's site and headers.
        AppStartSetup.startApp(application)
        signIn("mlb")
        RestClientConfigurator().configure(application)
        val path = "/shipping/MLB/stops/its/mobile"
        backend.putFluxFlow(path, """{"scan_step": {"id": "scan_step", "ui_type": "scan", "component_order": [],
            "components": {}, "data": {}}}""", "scan_step")
        IntoStationTestInitFlowFragment.configurator = FluxClientConfigurator(FluxClientFragmentConfiguration(
            mapOf("scan" to FragmentNavOption(STEP, false)), FragmentNavOption(OTHER, false), "INTO_STATION", "2.7.0",
            backend.url().removeSuffix("/") + path, null,
            emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>()), null)
        application.getSharedPreferences("INTO_STATIONSESSION", 0).edit().putString("session", "expired").commit()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val controller = host.navController
        val fragments = controller.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        val graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        graph.id = 1
        graph.addDestination(fragments.createDestination().apply { id = INIT; className = IntoStationTestInitFlowFragment::class.java.name })
        graph.addDestination(fragments.createDestination().apply { id = STEP; className = StepTestFragment::class.java.name })
        graph.addDestination(fragments.createDestination().apply { id = OTHER; className = StepTestFragment::class.java.name })
        graph.startDestination = INIT
        controller.graph = graph

        waitFor { controller.currentDestination?.id == STEP }

        assertEquals(STEP, controller.currentDestination?.id)
        assertEquals("scan_step", controller.currentBackStackEntry?.arguments?.getString("EXTRA_STEP_ID"))
        assertEquals(listOf("PUT $path", "POST $path"), backend.requests().filter { it.contains(path) })
        assertEquals(mapOf("flux-session-1" to "scan_step"), backend.fluxSessions())
        assertEquals("flux-session-1", application.getSharedPreferences("INTO_STATIONSESSION", 0).getString("session", null))
    }

    private companion object {
        const val INIT = 2
        const val STEP = 3
        const val OTHER = 4
    }
}
