package com.tortadex.android.fluxclient.mvvm.flow

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration
import com.tortadex.android.fluxclient.configuration.FragmentNavOption
import com.tortadex.android.fluxclient.mvvm.initflow.InitFlowFragment
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.R
import com.tortadex.driver.api.RestClientConfigurator
import com.quanerex.android.andesui.button.AndesButton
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

/** A module's init and step fragments, as the modules write theirs. */
class CheckTestInitFlowFragment : InitFlowFragment() {
    override fun getConfiguration(): FluxClientConfigurator = FlowFragmentTest.configurator
}

class CheckTestFlowFragment : FlowFragment() {
    override fun getConfiguration(): FluxClientConfigurator = FlowFragmentTest.configurator
}

/**
 * Job D1, the steps: the flow fragment renders the step's components from the server's flow, and
 * the button's event runs the step's CONNECTION_EVENT: the force-sync connection goes to the server
 * (PUT) and the fragment moves on to the next step's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowFragmentTest {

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
    fun rendersTheStepAndItsButtonMovesTheFlowToTheNextStep() {
        val application = RuntimeEnvironment.getApplication()
        AppStartSetup.startApp(application)
        signIn("mlb")
        RestClientConfigurator().configure(application)
        val path = "/shipping/MLB/stops/check/mobile"
        backend.putFluxFlow(path, """{
            "check_step": {"id": "check_step", "ui_type": "check", "component_order": ["title", "go"],
              "components": {
                "title": {"id": "title", "ui_type": "paragraph_component", "data": {"text": "Paquete 7"}},
                "go": {"id": "go", "ui_type": "action_component", "data": {"text": "Listo", "enable": true,
                  "postable_events": {"ON_CLICK": "GO_NEXT"}}}},
              "connections": {"done": {"id": "done", "force_sync": true, "next_step": "done_step"}},
              "data": {"observer_events": {"GO_NEXT": [{"event_type": "CONNECTION_EVENT", "connection_id": "done"}]}}},
            "done_step": {"id": "done_step", "ui_type": "done", "component_order": [], "components": {}, "data": {}}}""",
            "check_step")
        configurator = FluxClientConfigurator(FluxClientFragmentConfiguration(
            mapOf("check" to FragmentNavOption(CHECK, false), "done" to FragmentNavOption(DONE, false)),
            FragmentNavOption(DONE, false), "CHECK", "2.7.0", backend.url().removeSuffix("/") + path, null,
            emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>()), null)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val navController = host.navController
        val fragments = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        graph.id = 1
        graph.addDestination(fragments.createDestination().apply { id = INIT; className = CheckTestInitFlowFragment::class.java.name })
        graph.addDestination(fragments.createDestination().apply { id = CHECK; className = CheckTestFlowFragment::class.java.name })
        graph.addDestination(fragments.createDestination().apply { id = DONE; className = CheckTestFlowFragment::class.java.name })
        graph.startDestination = INIT
        navController.graph = graph

        waitFor { navController.currentDestination?.id == CHECK && host.childFragmentManager.primaryNavigationFragment?.view?.findViewWithTag<android.view.View>("go") != null }
        val step = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals("Paquete 7", step.findViewById<TextView>(R.id.flux_components_paragraph).text.toString())

        step.findViewWithTag<android.view.View>("go").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()
        waitFor { navController.currentDestination?.id == DONE }

        assertEquals(DONE, navController.currentDestination?.id)
        assertEquals("done_step", navController.currentBackStackEntry?.arguments?.getString("EXTRA_STEP_ID"))
        assertEquals(listOf("POST $path", "PUT $path"), backend.requests().filter { it.contains(path) })
        assertEquals(mapOf("flux-session-1" to "done_step"), backend.fluxSessions())
    }

    companion object {
        lateinit var configurator: FluxClientConfigurator
        const val INIT = 2
        const val CHECK = 3
        const val DONE = 4
    }
}
