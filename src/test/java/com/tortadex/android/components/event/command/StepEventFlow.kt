package com.tortadex.android.components.event.command

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.tortadex.driver.R
import com.tortadex.driver.manager.nav.TabConfiguration
import com.tortadex.driver.mvvm.home.FragmentTabPageAdapter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper for the step-event tests: a signed-in driver opens the loyalty module's tab as the home
 * does; its server-driven flow (from the backend stand-in) starts at step "first", whose button "go"
 * posts the event GO, and whose connection "next" leads to step "second". [events] holds the step's
 * observer events (a JSON object's members) and [components] more components of the first step by id.
 */
class StepEventFlow(backend: Backend, events: String, components: Map<String, String> = emptyMap()) {

    val activity: AppCompatActivity
    private val host: NavHostFragment

    init {
        AuthenticationManager.getInstance().saveSession(Session("42", "driver", "MLB", null, "token", null, null, null, null, null, null, null))
        val order = components.keys.joinToString("") { ",\"$it\"" }
        val more = components.entries.joinToString("") { ", \"${it.key}\": ${it.value}" }
        backend.putFluxFlow("/shipping/MLB/loyalty/mobile", """{
            "first": {"id": "first", "ui_type": "first_layout", "component_order": ["go"$order],
              "components": {"go": {"id": "go", "ui_type": "action_component", "data": {"text": "Ir", "enable": true,
                "postable_events": {"ON_CLICK": "GO"}}}$more},
              "connections": {"next": {"id": "next", "next_step": "second"}},
              "data": {"observer_events": {$events}}},
            "second": {"id": "second", "ui_type": "second_layout", "component_order": [], "components": {}, "data": {}}}""", "first")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        activity = controller.setup().get()
        val tab = FragmentTabPageAdapter(activity, listOf(TabConfiguration("tab", "logistics://loyalty", "", "", emptyList()))).createFragment(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        host = tab.childFragmentManager.findFragmentById(R.id.logistics_fragment_container) as NavHostFragment
        waitFor { shown()?.view?.findViewWithTag<View>("go") != null }
    }

    /** The step screen that the flow shows now. */
    fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** The id of the step shown now. */
    fun stepId(): String? = shown()?.arguments?.getString("EXTRA_STEP_ID")

    /** Presses the first step's button, which posts GO. */
    fun pressGo() = shown()!!.requireView().findViewWithTag<View>("go").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()

    /** Runs the main looper until [done] holds, for 20 seconds at most. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Moves to step "second" when posted. */
    companion object {
        const val TO_SECOND = """[{"event_type": "CONNECTION_EVENT", "connection_id": "next"}]"""
    }
}
