package com.tortadex.android.myaccount

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.tortadex.android.myaccount.mvvm.qr.AccountQrFragment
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

/** Job E2 (my account): a my-account link opens its screen in the home tab, loaded from the server for the driver's carrier and vehicle. */
@RunWith(RobolectricTestRunner::class)
class MyAccountScreensTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun theQrLinkShowsTheDriversQrScreen() {
        AuthenticationManager.getInstance().saveSession(Session("42", "driver", "MLA", null, "token", null, null, null, null, null, null, null))
        backend.putAccountScreen("qr_scan", """{"component_order": ["code"], "components": {
            "code": {"id": "code", "ui_type": "paragraph_component", "data": {"text": "Show this code at the station"}}}}""")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Driver)
        val activity = controller.setup().get()
        val tab = TabConfiguration("account", "logistics://my-account/qr_scan?carrier_id=C1&vehicle_id=V1", "", "", emptyList())
        val fragment = FragmentTabPageAdapter(activity, listOf(tab)).createFragment(0)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val host = fragment.childFragmentManager.findFragmentById(R.id.logistics_fragment_container) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.flux_components_paragraph) != null }

        assertEquals(R.id.my_account_qr_fragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(screen is AccountQrFragment)
        assertEquals("Show this code at the station", screen.requireView().findViewById<TextView>(R.id.flux_components_paragraph).text.toString())
        val asked = backend.requests().filter { it.contains("/account/") }
        assertEquals(1, asked.size)
        assertTrue(asked[0], asked[0].startsWith("GET /shipping/user/MLA/account/qr_scan/mobile?carrier_id=C1&vehicle_id=V1"))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
