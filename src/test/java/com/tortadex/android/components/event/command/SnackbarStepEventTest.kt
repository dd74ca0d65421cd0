package com.tortadex.android.components.event.command

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.snackbar.SnackbarView
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.tortadex.driver.R
import com.tortadex.driver.manager.nav.TabConfiguration
import com.tortadex.driver.mvvm.home.FragmentTabPageAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job D4, the snackbar command: a step's button posts an event whose SNACKBAR_EVENT shows the
 * snackbar on the module's flow screen; its action posts the action's event id, whose connection
 * moves the flow to the next step.
 */
@RunWith(RobolectricTestRunner::class)
class SnackbarStepEventTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aSnackbarShowsItsTextAndItsActionPostsItsEvent() {
        AuthenticationManager.getInstance().saveSession(Session("42", "driver", "MLB", null, "token", null, null, null, null, null, null, null))
        backend.putFluxFlow("/shipping/MLB/loyalty/mobile", """{
            "first": {"id": "first", "ui_type": "first_layout", "component_order": ["go"],
              "components": {"go": {"id": "go", "ui_type": "action_component", "data": {"text": "Avisar", "enable": true,
                "postable_events": {"ON_CLICK": "WARN"}}}},
              "connections": {"undo": {"id": "undo", "next_step": "second"}},
              "data": {"observer_events": {
                "WARN": [{"event_type": "SNACKBAR_EVENT", "text": "Sin conexion", "type": "ERROR", "duration": "INFINITE",
                  "action": {"text": "Seguir", "event_id": "GO_ON"}}],
                "GO_ON": [{"event_type": "CONNECTION_EVENT", "connection_id": "undo"}]}}},
            "second": {"id": "second", "ui_type": "second_layout", "component_order": [], "components": {}, "data": {}}}""", "first")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        val tab = FragmentTabPageAdapter(activity, listOf(TabConfiguration("tab", "logistics://loyalty", "", "", emptyList()))).createFragment(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val host = tab.childFragmentManager.findFragmentById(R.id.logistics_fragment_container) as NavHostFragment
        val shown: () -> Fragment? = { host.childFragmentManager.primaryNavigationFragment }

        waitFor { shown()?.view?.findViewWithTag<View>("go") != null }
        shown()!!.requireView().findViewWithTag<View>("go").findViewById<AndesButton>(R.id.flux_components_action_button).performClick()
        waitFor { snackbar(activity.window.decorView) != null }
        val bar = snackbar(activity.window.decorView)!!
        assertEquals(listOf("Sin conexion", "Seguir"), texts(bar))

        (bar.getChildAt(1) as TextView).performClick()
        waitFor { shown()?.arguments?.getString("EXTRA_STEP_ID") == "second" }

        assertEquals("second", shown()!!.requireArguments().getString("EXTRA_STEP_ID"))
        assertEquals(null, snackbar(activity.window.decorView))
    }

    private fun snackbar(view: View): SnackbarView? = when (view) {
        is SnackbarView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { snackbar(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    private fun texts(bar: ViewGroup) = (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
