/*
 * Checks that a module's link opens the module's own flow fragment at its navigation destination
 * with the flow's first step rendered. Every case goes through opensFirstStep. It loads a one-step
 * flow with a "Paso uno" paragraph into the Backend at the module's path and opens the host
 * through a lambda. It then waits for the paragraph and asserts the destination id, fragment
 * class, step id, text and the POST that opened the session. Several cases run it twice with
 * ModuleHub's session modules cleared in between, or after seeding a stored session, to check
 * which site goes into the path and how a stale session is replaced.
 */
package com.tortadex.android.fluxclient.mvvm.flow

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.tortadex.android.checkin.mvvm.PreCheckInFlowFragment
import com.tortadex.android.deliver.mvvm.DeliverFlowFragment
import com.tortadex.android.its.mvvm.IntoStationFlowFragment
import com.tortadex.android.listing.mvvm.ListingFlowFragment
import com.tortadex.android.loyalty.core.fragment.LoyaltyFlowFragment
import com.tortadex.android.pickup.mvvm.PickupFlowFragment
import com.tortadex.android.registration.mvvm.RegistrationContainingActivity
import com.tortadex.android.registration.mvvm.RegistrationFlowFragment
import com.tortadex.android.rts.mvvm.RtsFlowFragment
import com.tortadex.android.transferscan.mvvm.TransferScanFragment
import com.tortadex.android.userprofile.mvvm.UserProfileFragment
import com.tortadex.helper_role.mvvm.HelperRoleFlowFragment
import com.tortadex.role_selector.mvvm.RoleSelectorFlowFragment
import com.tortadex.scan.mvvm.ScanSelectorFragment
import com.tortadex.vehicle_login.mvvm.VehicleLoginFlowFragment
import com.tortadex.driver.ModuleHub
import com.tortadex.driver.R
import com.tortadex.driver.openByLink
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job E2: a home tab's module link (or the registration's link, its own screen) opens the module's init screen, which opens a session on the
 * module's flow at the backend stand-in, and the module's own flow screen shows the first step.
 */
@RunWith(RobolectricTestRunner::class)
class ModuleFlowScreensTest {

    /**
     * Each test instance gets its own Backend, closed after the test.
     */
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun intoStation() = opensFirstStep("logistics://into-station", "/shipping/MLB/stops/its/mobile", R.id.into_station_flow_step, IntoStationFlowFragment::class.java)

    @Test
    fun listing() = opensFirstStep("logistics://stops-listing", "/shipping/MLB/stops/listing/mobile", R.id.listing_flow_step, ListingFlowFragment::class.java)

    @Test
    fun deliver() = opensFirstStep("logistics://stops-deliver", "/shipping/MLB/stops/deliver/mobile", R.id.deliver_flow_step, DeliverFlowFragment::class.java)

    @Test
    fun returnToStation() = opensFirstStep("logistics://stops-rts", "/shipping/MLB/stops/rts/mobile", R.id.rts_stops_flow_step, RtsFlowFragment::class.java)

    /**
     * Pre-check-in's path has "42" where the other modules have the site.
     */
    @Test
    fun preCheckIn() = opensFirstStep("logistics://pre-check-in", "/shipping/42/precheckin/mobile", R.id.check_in_flow_fragment, PreCheckInFlowFragment::class.java)

    @Test
    fun loyalty() = opensFirstStep("logistics://loyalty", "/shipping/MLB/loyalty/mobile", R.id.loyalty_flow_step, LoyaltyFlowFragment::class.java)

    @Test
    fun pickup() = opensFirstStep("logistics://stops-pickup", "/shipping/MLB/stops/pickup/mobile", R.id.pickup_flow_step, PickupFlowFragment::class.java)

    @Test
    fun transferScan() = opensFirstStep("logistics://transfer-scan", "/shipping/MLB/stops/transfer/scanner/mobile", R.id.transfer_scan_flow_step, TransferScanFragment::class.java)

    @Test
    fun userProfile() = opensFirstStep("logistics://user-profile", "/shipping/MLB/user/profile/mobile", R.id.user_profile_flow_step, UserProfileFragment::class.java)

    @Test
    fun roleSelector() = opensFirstStep("logistics://role-selector", "/shipping/MLB/role/selector/mobile", R.id.role_selector_flow_step, RoleSelectorFlowFragment::class.java)

    @Test
    fun helperRole() = opensFirstStep("logistics://helper-role", "/shipping/MLB/helper/role/mobile", R.id.helper_role_flow_step, HelperRoleFlowFragment::class.java)

    @Test
    fun vehicleLogin() = opensFirstStep("logistics://vehicle-login", "/shipping/MLB/vehicle/login/mobile", R.id.vehicle_login_flow_step, VehicleLoginFlowFragment::class.java)

    @Test
    fun scanSelector() = opensFirstStep("logistics://scan-selector", "/shipping/MLB/scan/selector/mobile", R.id.scan_selector_flow_step, ScanSelectorFragment::class.java)

    /** The driver registration's link opens its own screen, which hosts the registration graph. */
    @Test
    fun registration() = opensFirstStep("logistics://registration", "/shipping/MLB/registration/mobile", R.id.registration_flow_step, RegistrationFlowFragment::class.java) {
        // The registration is not opened from a tab. The lambda signs in as MLB, opens its
        // activity by link and returns the NavHostFragment in flux_client_fragment_container for
        // the shared checks.
        signIn("MLB")
        openByLink(RegistrationContainingActivity::class.java, "logistics://registration").get()
            .supportFragmentManager.findFragmentById(R.id.flux_client_fragment_container) as NavHostFragment
    }

    /** Once the modules' session data is cleared, a driver of another site gets the registration of that site. */
    @Test
    fun registrationAfterAClearedSessionUsesTheNewSite() {
        // The MLB registration runs first, so session data exists to be cleared.
        registration()
        ModuleHub.clearSessionModules(RuntimeEnvironment.getApplication())
        // opensFirstStep asserts a POST to the MLA path, so this fails if the cleared MLB session
        // data were still used.
        opensFirstStep("logistics://registration", "/shipping/MLA/registration/mobile", R.id.registration_flow_step, RegistrationFlowFragment::class.java) {
            signIn("MLA")
            openByLink(RegistrationContainingActivity::class.java, "logistics://registration").get()
                .supportFragmentManager.findFragmentById(R.id.flux_client_fragment_container) as NavHostFragment
        }
    }

    /** A session that the module kept and the server no longer knows (419) is replaced by a new one at the first step. */
    @Test
    fun aKeptSessionThatTheServerNoLongerKnowsIsReplaced() {
        // Mode 0 is MODE_PRIVATE. commit() writes synchronously, so the kept session is stored
        // before the screen opens and reads it.
        val sessions = RuntimeEnvironment.getApplication().getSharedPreferences("INTO_STATIONSESSION", 0)
        sessions.edit().putString("session", "expired").commit()
        opensFirstStep("logistics://into-station", "/shipping/MLB/stops/its/mobile", R.id.into_station_flow_step, IntoStationFlowFragment::class.java)
        // Filtered to the its path, the order must be PUT first, for the kept session that the
        // server rejects, then POST to open a new session.
        assertEquals(listOf("PUT /shipping/MLB/stops/its/mobile", "POST /shipping/MLB/stops/its/mobile"), backend.requests().filter { it.contains("/stops/its/") })
        // The stored session is overwritten with the new one, "flux-session-1", instead of keeping
        // "expired".
        assertEquals("flux-session-1", sessions.getString("session", null))
    }

    /** After a logout, a driver of another site gets the into-station flow of their own site. */
    @Test
    fun afterALogoutIntoStationOpensTheNextDriversSite() {
        // An MLB into-station session is opened first, so there is one to clear.
        intoStation()
        ModuleHub.clearSessionModules(RuntimeEnvironment.getApplication())
        opensFirstStep("logistics://into-station", "/shipping/MLA/stops/its/mobile", R.id.into_station_flow_step, IntoStationFlowFragment::class.java) {
            // The second site, "MLA", is passed to the tab opener so the new driver's site goes
            // into the path.
            openModuleTab("logistics://into-station", "MLA")
        }
        // The session modules are cleared again after the MLA run, so this test leaves no MLA
        // session data behind.
        ModuleHub.clearSessionModules(RuntimeEnvironment.getApplication())
    }

    /** [link]'s screen [screen] at [flowStep] of the host that [open] gives (the home's tab by default) shows the first step of the flow at [path]. */
    private fun opensFirstStep(link: String, path: String, flowStep: Int, screen: Class<out Fragment>, open: () -> NavHostFragment = { openModuleTab(link) }) {
        // Every case gets the same one-step flow. Its paragraph text "Paso uno" is what shows that
        // the first step, not some other screen, rendered.
        backend.putFluxFlow(path, """{"first": {"id": "first", "ui_type": "first_layout", "component_order": ["title"],
            "components": {"title": {"id": "title", "ui_type": "paragraph_component", "data": {"text": "Paso uno"}}}, "data": {}}}""", "first")
        val host = open()
        // The paragraph view only exists once the flow fragment has loaded the step from the
        // Backend, so the assertions below wait for it.
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.flux_components_paragraph) != null }

        val shown = host.childFragmentManager.primaryNavigationFragment!!
        // The destination id and fragment class are checked separately, since a screen could sit
        // at the right destination with the wrong fragment.
        assertEquals(flowStep, host.navController.currentDestination?.id)
        assertEquals(screen, shown.javaClass)
        assertEquals("first", shown.requireArguments().getString("EXTRA_STEP_ID"))
        assertEquals("Paso uno", shown.requireView().findViewById<TextView>(R.id.flux_components_paragraph).text.toString())
        // The POST to the module's path shows that a session was opened on that module's flow, not
        // a shared one.
        assertTrue(backend.requests().contains("POST $path"))
    }
}
