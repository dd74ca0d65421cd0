package com.tortadex.android.components.event.command

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor

/**
 * Test helper for the step-event tests: a signed-in driver opens the loyalty module's tab (or [link]'s
 * module, whose flow is at [path]) as the home does; its server-driven flow (from the backend stand-in)
 * starts at step "first", whose button "go" posts the event GO, and whose connection "next" leads to
 * step "second". [events] holds the step's observer events (a JSON object's members), [components] more
 * components of the first step by id, and [stepEvents] the step's postable events (the screen's own
 * events, as START_REFRESH, to observer events).
 */
class StepEventFlow(backend: Backend, events: String, components: Map<String, String> = emptyMap(), stepEvents: String = "",
                    link: String = "logistics://loyalty", path: String = "/shipping/MLB/loyalty/mobile") {

    val activity: AppCompatActivity
    private val host: NavHostFragment

    init {
        val order = components.keys.joinToString("") { ",\"$it\"" }
        val more = components.entries.joinToString("") { ", \"${it.key}\": ${it.value}" }
        backend.putFluxFlow(path, """{
            "first": {"id": "first", "ui_type": "first_layout", "component_order": ["go"$order],
              "components": {"go": {"id": "go", "ui_type": "action_component", "data": {"text": "Ir", "enable": true,
                "postable_events": {"ON_CLICK": "GO"}}}$more},
              "connections": {"next": {"id": "next", "next_step": "second"}},
              "data": {"observer_events": {$events}, "postable_events": {$stepEvents}}},
            "second": {"id": "second", "ui_type": "second_layout", "component_order": [], "components": {}, "data": {}}}""", "first")
        host = openModuleTab(link)
        activity = host.requireActivity() as AppCompatActivity
        waitFor { shown()?.view?.findViewWithTag<View>("go") != null }
    }

    /** The step screen that the flow shows now. */
    fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** The id of the step shown now. */
    fun stepId(): String? = shown()?.arguments?.getString("EXTRA_STEP_ID")

    /** Presses the first step's button, which posts GO. */
    fun pressGo() = shown()!!.requireView().findViewWithTag<View>("go").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()

    /** Moves to step "second" when posted. */
    companion object {
        const val TO_SECOND = """[{"event_type": "CONNECTION_EVENT", "connection_id": "next"}]"""
    }
}
