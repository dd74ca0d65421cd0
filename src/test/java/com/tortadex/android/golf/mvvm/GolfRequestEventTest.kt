package com.tortadex.android.golf.mvvm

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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job E3, the server-sent requests: a step's REQUEST_EVENT sends the step's outputs to its URL,
 * and the server's refusal posts the event mapped to its status code, whose connection moves the
 * flow on.
 */
@RunWith(RobolectricTestRunner::class)
class GolfRequestEventTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aRefusedRequestPostsTheEventOfItsStatusCode() {
        AuthenticationManager.getInstance().saveSession(Session("42", "driver", "MLB", null, "token", null, null, null, null, null, null, null))
        backend.putFluxFlow("/shipping/MLB/loyalty/mobile", """{
            "first": {"id": "first", "ui_type": "first_layout", "component_order": ["go"],
              "components": {"go": {"id": "go", "ui_type": "action_component", "data": {"text": "Enviar", "enable": true,
                "postable_events": {"ON_CLICK": "SEND"}}}},
              "connections": {"gone": {"id": "gone", "next_step": "second"}},
              "data": {"observer_events": {
                "SEND": [{"event_type": "REQUEST_EVENT", "type": "POST", "url": "${backend.url()}shipping/MLB/loyalty/claims",
                  "body": {}, "event_shot_on_error": {"404": "NO_CLAIM"}}],
                "NO_CLAIM": [{"event_type": "CONNECTION_EVENT", "connection_id": "gone"}]}}},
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
        waitFor { shown()?.arguments?.getString("EXTRA_STEP_ID") == "second" }

        assertEquals("second", shown()!!.requireArguments().getString("EXTRA_STEP_ID"))
        assertTrue(backend.requests().contains("POST /shipping/MLB/loyalty/claims"))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
