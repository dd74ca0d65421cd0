/*
 * Checks each step type of the driver flow. openStep serves a flow whose step "a" has a given
 * layout and whose connection "next" leads to congrats step "b". The tests assert which screen
 * class opens, which texts show, and that tapping an action starts CongratsActivity for "b"
 * (tapAndFollow). Other tests cover sticky events in DispatcherLegacyFlowHelper, scans reaching
 * the scanner step, and logout clearing what the modules keep. Some of that state lives in the
 * process rather than the app (DispatcherRegistry, ListingModule.stepMap, SessionManager2), so
 * tests leave it behind for the next one unless tearDown or the test clears it.
 */
package com.tortadex.driver.step

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.webkit.WebView
import android.widget.TextView
import backend.Backend
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.quanerex.android.data_dispatcher.core.Subscriber
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher
import com.tortadex.android.boosters.BoostersCurrentModule
import com.tortadex.android.boosters.BoostersFinishedModule
import com.tortadex.android.deliver.DeliverModule
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.mvvm.flow.bindScanServer
import com.tortadex.android.golf.event.geofence.GeofenceData
import com.tortadex.android.golf.event.geofence.GeofenceTrigger
import com.tortadex.android.listing.ListingModule
import com.tortadex.android.login.LoginModule
import com.tortadex.android.rts.RtsModule
import com.tortadex.android.transferscan.TransferScanModule
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.LastLocationKnown
import com.tortadex.driver.R
import com.tortadex.driver.model.event.RemoveInvalidLabelsEvent
import com.tortadex.login.model.event.AcceptTermAndConditionEvent
import com.tortadex.driver.mvvm.splash.SplashActivity
import com.tortadex.driver.step.congrats.view.CongratsActivity
import com.tortadex.driver.step.conciliationbakercart.view.ConciliationBakerCartActivity
import com.tortadex.driver.step.deeplink.DeeplinkActivity
import com.tortadex.driver.step.detail.view.PickupDetailActivity
import com.tortadex.driver.step.keyword.view.KeywordFormActivity
import com.tortadex.driver.step.list.view.FirstmileListActivity
import com.tortadex.driver.step.list.view.ListActivity
import com.tortadex.driver.step.listing.ListingActivity
import com.tortadex.driver.step.scanerror.ScanErrorActivity
import com.tortadex.driver.step.scanner.model.ScannedEvent
import com.tortadex.driver.step.scanner.view.PackageScannerActivity
import com.tortadex.driver.step.webview.WebviewActivity
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import com.tortadex.driver.view.components.scanner.implementation.CilicoScanner
import com.tortadex.driver.views
import com.tortadex.helper_role.HelperRoleModule
import com.tortadex.role_selector.RoleSelectorModule
import com.tortadex.scan.ScanModule
import com.tortadex.vehicle_login.VehicleLoginModule
import com.tortadex.driver.waitFor
import com.velderel.scan.BarCodeJni
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Jobs C2, C3, C5 and C7, the driver's flow: its link (logistics://flow) opens the first-step screen, which syncs the flow
 * that the backend stand-in serves and opens the screen that the step's layout name maps to; a step's action moves the
 * flow to the next step's screen. The form, delivery list, first-mile list, deeplink, scan error, pickup detail, listing,
 * keyword form, cart conciliation, selection, web page, package scanner (a scan or a handheld's read) and logout steps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppStartSetup.PlayServicesPresent::class, LastLocationKnown::class])
class StepScreensTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own Backend, closed in
     * tearDown.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // The screens close before the Backend, so none is left listening to the flow once the
        // next test starts.
        closeDriverFlow()
        backend.close()
        // The scan error step's sticky event outlives the test's app in the process: the next scanner step would get it.
        DispatcherRegistry.topicCache.remove(DispatcherLegacyFlowHelper.TOPIC_NAME)
    }

    /**
     * Walks every view under the window, keeps the TextViews that are actually shown and returns
     * their texts in walk order. The tests pass the list as the failure message too.
     */
    private fun shownTexts(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * The flow whose current step "a" has the layout [uiType], [components] in [order] and [data], and whose "next" leads
     * to a congrats step: the screen of "a" ([beforeStep] runs before it opens).
     */
    private fun openStep(uiType: String, components: String, order: String, data: String = "{}", beforeStep: () -> Unit = {}): Activity = openDriverFlow("""
        {"session_id":"s1","current_step":"a","steps":{
          "a":{"id":"a","ui_type":"$uiType","components":{$components},"component_order":[$order],
               "connections":{"next":{"next_step":"b"}},"data":$data},
          "b":{"id":"b","ui_type":"congrats_layout","components":{"t":{"id":"t","ui_type":"paragraph_component","data":{"text":"Done"}}},
               "component_order":["t"],"data":{}}}}""", beforeStep)

    /** Taps the shown text [label] of [activity]; the congrats step "b" opens on its screen, which is given. */
    private fun tapAndFollow(activity: Activity, label: String): Activity {
        // The match is exact and case-sensitive, and first() throws if no shown TextView has the
        // label. That is why tests that compare texts in upper case still tap with the label as
        // sent.
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == label }.performClick()
        // Lets the click's posted step change run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the intent off the shadow's queue, so a later read sees only what is started after
        // this.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CongratsActivity::class.java.name, next.component?.className)
        assertEquals("b", next.getStringExtra("step_id"))
        // Opens the congrats screen from that intent, so the caller can check its "Done" text.
        return openStepScreen(next)
    }

    @Test
    fun aFormStepsActionOpensTheNextStepOnTheScreenItsLayoutNames() {
        // Connection "next" is the one openStep's flow leads to "b".
        val form = openStep("form_layout", """"c":{"id":"c","ui_type":"action_component","data":{"label":"Continue","connection":"next"}}""",
            "\"c\"", """{"title":"Deliveries"}""")
        assertTrue(shownTexts(form).toString(), "Deliveries" in shownTexts(form))
        val congrats = tapAndFollow(form, "Continue")
        assertTrue(shownTexts(congrats).toString(), "Done" in shownTexts(congrats))
    }

    @Test
    fun aSelectionStepsActionMovesTheFlowWithTheGpsOff() {
        // beforeStep turns off the GPS provider before the selection screen is created, so the
        // screen starts with GPS already off.
        val selection = openStep("selection_layout", """"c":{"id":"c","ui_type":"action_component","data":{"label":"Continue","connection":"next"}}""",
            "\"c\"") { shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false) }
        tapAndFollow(selection, "Continue")
    }

    @Test
    fun anActionWhoseConditionTheAppDoesNotKnowOpensAndMovesTheFlow() {
        // The action carries a condition. The test expects the step to open anyway and the tap
        // still to move the flow.
        val form = openStep("form_layout", """"c":{"id":"c","ui_type":"action_component","data":{"label":"Continue","connection":"next",
            "condition":{"id":"schedule_condition"}}}""", "\"c\"")
        tapAndFollow(form, "Continue")
    }

    @Test
    fun aDeliveryRowShowsItsStopAndItsActionMovesTheFlow() {
        // Two row types share one table. Only the first row's action is tapped, and the second
        // row's label just has to show.
        val list = openStep("profile_layout", """"c":{"id":"c","ui_type":"table_component","data":{"values":[
            {"id":"r1","ui_type":"delivery_row_component","data":{"title":"Stop 1","subtitle":"Main St 10","action":{"label":"Arrived","connection":"next"}}},
            {"id":"r2","ui_type":"delivery_row_end_action_component","data":{"action":{"label":"End trip","connection":"next"}}}]}}""", "\"c\"")
        // containsAll ignores order and extra texts.
        assertTrue(shownTexts(list).toString(), shownTexts(list).containsAll(listOf("Stop 1", "Main St 10", "End trip")))
        tapAndFollow(list, "Arrived")
    }

    @Test
    fun theDeliveryListShowsItsHeaderAndTabsAndARowsActionMovesTheFlow() {
        // The tab component holds a table under "pending" and a paragraph under "done". Only the
        // tab names and the pending row are checked.
        val list = openStep("delivery_list_layout", """
            "h":{"id":"h","ui_type":"home_header_component","data":{"title":"Route 12","subtitle":"3 stops",
                 "progress_bar":{"size":3,"completed":1},"background_color":"#FFFFE600"}},
            "t":{"id":"t","ui_type":"tab_component","data":{"tab_order":["pending","done"],
                 "tab_name":{"pending":"Pending","done":"Done"},
                 "tab_contents":{
                   "pending":{"id":"l","ui_type":"table_component","data":{"values":[
                     {"id":"r1","ui_type":"delivery_row_component","data":{"title":"Stop 1","subtitle":"Main St 10","action":{"label":"Arrived","connection":"next"}}}]}},
                   "done":{"id":"p","ui_type":"paragraph_component","data":{"text":"Nothing delivered yet"}}}}}""", "\"h\",\"t\"")
        assertTrue(list is ListActivity)
        // Texts are compared in upper case, so the check holds whatever letter case the views
        // show.
        val texts = shownTexts(list).map { it.uppercase() }
        assertTrue(texts.toString(), texts.containsAll(listOf("ROUTE 12", "3 STOPS", "PENDING", "DONE", "STOP 1")))
        tapAndFollow(list, "Arrived")
    }

    @Test
    fun aHomeHeaderWithoutABackgroundColourShowsItsRoute() {
        // The same header as above without background_color, which the header must do without.
        val list = openStep("delivery_list_layout",
            """"h":{"id":"h","ui_type":"home_header_component","data":{"title":"Route 12","subtitle":"3 stops"}}""", "\"h\"")
        val texts = shownTexts(list).map { it.uppercase() }
        assertTrue(texts.toString(), "ROUTE 12" in texts)
    }

    @Test
    fun aListFocusedOnItsLastRowOpensWithoutRows() {
        // The table asks to focus its last row but has no rows. The screen must get through a
        // second of main-looper time without finishing.
        val list = openStep("delivery_list_layout",
            """"l":{"id":"l","ui_type":"table_component","data":{"identification_focused_row":"last_item","values":[]}}""", "\"l\"")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(list is ListActivity && !list.isFinishing)
    }

    @Test
    fun theFirstmileListShowsItsHeaderAndItsFooterActionMovesTheFlow() {
        val list = openStep("firstmile_list_layout", """
            "h":{"id":"h","ui_type":"pickup_list_header_component","data":{"title":"Pickups","subtitle":"2 sellers","background_color":"#FFFFE600"}},
            "f":{"id":"f","ui_type":"floating_action_component","data":{"label":"Start pickup","type":"primary","connection":"next"}}""", "\"h\",\"f\"")
        assertTrue(list is FirstmileListActivity)
        val texts = shownTexts(list).map { it.uppercase() }
        assertTrue(texts.toString(), texts.containsAll(listOf("PICKUPS", "2 SELLERS")))
        tapAndFollow(list, "Start pickup")
    }

    @Test
    fun theDeeplinkStepOpensItsLinkAndCloses() {
        // No components at all: the empty strings give "components":{} and "component_order":[].
        val step = openStep("deeplink_layout", "", "", """{"url":"logistics://my-account"}""")
        assertTrue(step is DeeplinkActivity)
        // The started intent carries the step's url as its data.
        assertEquals("logistics://my-account", shadowOf(step).nextStartedActivity.dataString)
        assertTrue(step.isFinishing)
    }

    @Test
    fun theScanErrorStepShowsItsMessageAndAsksTheScannerToDropTheInvalidLabels() {
        // The step data lists the labels that the scanner is asked to drop.
        val step = openStep("scan_error_layout",
            """"p":{"id":"p","ui_type":"paragraph_component","data":{"text":"2 labels are not from this route"}}""", "\"p\"",
            """{"invalid_labels":["L1","L2"]}""")
        assertTrue(step is ScanErrorActivity)
        assertTrue(shownTexts(step).toString(), "2 labels are not from this route" in shownTexts(step))
        // The scan error screen leaves a sticky Bundle cached under the topic, and !! fails if
        // none was cached.
        val sticky = DispatcherRegistry.topicCache[DispatcherLegacyFlowHelper.TOPIC_NAME]!!
        assertEquals("REMOVE_INVALID_LABELS", sticky.getString(DispatcherLegacyFlowHelper.EVENT_NAME))
        assertEquals(listOf("L1", "L2"), (sticky.getParcelable<RemoveInvalidLabelsEvent>(DispatcherLegacyFlowHelper.DATA))!!.invalidLabels)
    }

    /** The scan error's sticky event reaches each screen that subscribes to it once: a later subscriber gets it alone. */
    @Test
    fun aStickyEventReachesEachLaterSubscriberOnce() {
        val received = mutableListOf<String>()
        // Each subscriber only records its name. With ThreadMode.CALLER it is called on the thread
        // that delivers, so no looper idling is needed before the assertion.
        fun subscriber(name: String) = object : Subscriber {
            override fun onEvent(data: Bundle) { received += name }
            override fun threadMode() = ThreadMode.CALLER
            override fun engineClass(): Class<*> = EventDispatcher::class.java
        }
        val first = subscriber("first")
        val second = subscriber("second")
        // The event is posted before anyone subscribes, so only the sticky cache can deliver it.
        DispatcherLegacyFlowHelper.removeInvalidLabels(RemoveInvalidLabelsEvent(listOf("L1")))
        DispatcherLegacyFlowHelper.subscribeSticky(DispatcherLegacyFlowHelper.TOPIC_NAME, first)
        DispatcherLegacyFlowHelper.subscribeSticky(DispatcherLegacyFlowHelper.TOPIC_NAME, second)
        // Both unsubscribe before the check, so neither stays registered in the process-wide
        // registry.
        DispatcherLegacyFlowHelper.unsubscribe(DispatcherLegacyFlowHelper.TOPIC_NAME, first)
        DispatcherLegacyFlowHelper.unsubscribe(DispatcherLegacyFlowHelper.TOPIC_NAME, second)
        // Exactly one delivery for each, in subscription order. A second delivery to "first" would
        // make three entries.
        assertEquals(listOf("first", "second"), received)
    }

    @Test
    fun thePickupDetailStepShowsItsSellerHeader() {
        // collapsed_title repeats the title, so "Seller 7" may show twice, and containsAll still
        // passes.
        val step = openStep("pickup_detail_layout",
            """"h":{"id":"h","ui_type":"pickup_detail_header_component","data":{"title":"Seller 7","subtitle":"Main St 10",
                 "collapsed_title":"Seller 7","background_color":"#FFFFE600"}},
               "p":{"id":"p","ui_type":"paragraph_component","data":{"text":"4 packages"}}""", "\"h\",\"p\"")
        assertTrue(step is PickupDetailActivity)
        assertTrue(shownTexts(step).toString(), shownTexts(step).containsAll(listOf("Seller 7", "Main St 10", "4 packages")))
    }

    @Test
    fun theListingKeywordAndCartStepsActionsMoveTheFlow() {
        // Three flows open in turn in one test, and each openDriverFlow puts a new flow on the
        // Backend before its link opens.
        val listing = openStep("listing_layout",
            """"p":{"id":"p","ui_type":"paragraph_component","data":{"text":"12 packages to load"}},
               "f":{"id":"f","ui_type":"floating_action_component","data":{"label":"Start loading","type":"primary","connection":"next"}}""",
            "\"p\",\"f\"")
        assertTrue(listing is ListingActivity)
        assertTrue(shownTexts(listing).toString(), "12 packages to load" in shownTexts(listing))
        tapAndFollow(listing, "Start loading")

        val keyword = openStep("keyword_form_layout",
            """"c":{"id":"c","ui_type":"action_component","data":{"label":"Confirm keyword","connection":"next"}}""", "\"c\"", """{"title":"Keyword"}""")
        assertTrue(keyword is KeywordFormActivity)
        tapAndFollow(keyword, "Confirm keyword")

        val cart = openStep("conciliation_baker_cart_layout",
            """"c":{"id":"c","ui_type":"action_component","data":{"label":"Cart checked","connection":"next"}}""", "\"c\"", """{"title":"Cart 3"}""")
        assertTrue(cart is ConciliationBakerCartActivity)
        tapAndFollow(cart, "Cart checked")
    }

    @Test
    fun theWebPageStepLoadsItsComponentsPage() {
        val step = openStep("webview_layout",
            """"w":{"id":"w","ui_type":"webview_component","data":{"url":"https://www.marketplace.example/route-help"}}""", "\"w\"")
        assertTrue(step is WebviewActivity)
        // single() requires exactly one WebView on the screen.
        val page = views(step.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://www.marketplace.example/route-help", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun aScanThatIsNoLabelIsShownAsInvalid() {
        // openQrScannerStep puts the scanner next to a scanned list, which is where the invalid
        // scan's text shows.
        val step = openQrScannerStep("""{"id":"s","ui_type":"scanner_component","data":{}}""")
        assertTrue(step is PackageScannerActivity)

        // The scan is sent through the same helper the scanner uses, and the idle lets the screen
        // handle it.
        DispatcherLegacyFlowHelper.onScannedEvent(ScannedEvent("not a label"))
        shadowOf(Looper.getMainLooper()).idle()
        // The expected text is read from the app's resources, so it follows whatever the string
        // resource holds.
        assertTrue(shownTexts(step).toString(), step.getString(R.string.melidriver_label_scanned_invalid_QR) in shownTexts(step))
    }

    /** The handheld_scanner_component picks the Cilico handheld by the server's type; a read of its scan service (its broadcast) reaches the step. */
    @Test
    fun aHandheldReadReachesTheStep() {
        // The scan server is bound before the step opens, so it exists when the step's scanner is
        // set up.
        val server = bindScanServer()
        val step = openQrScannerStep("""{"id":"s","ui_type":"handheld_scanner_component","data":{"title":"Scan","supported_handhelds":[{"type":"cilico","models":[]}]}}""")
        assertTrue(views(step.window.decorView).any { it is CilicoScanner })

        // The device: a code in front of the engine's window, then the trigger (a single read).
        BarCodeJni.present("not a label")
        // The interface token is written first because an AIDL stub checks it before reading the
        // call.
        server.transact(4, Parcel.obtain().apply { writeInterfaceToken("com.velderel.scan.aidl.IScanServer") }, Parcel.obtain(), 0)
        val invalid = step.getString(R.string.melidriver_label_scanned_invalid_QR)
        // The read reaches the screen asynchronously, so the test waits for the invalid-label text
        // to show.
        assertTrue(waitFor { views(step.window.decorView).any { it is TextView && it.isShown && it.text.toString() == invalid } })
    }

    /** The logout step of a signed-in driver (soft: its step data says so) and the screen that it goes back to. */
    private fun logout(soft: Boolean): Intent {
        // Signs a driver in, so the logout has a session and an access token to end.
        SessionManager2.setSession(Session("7", "driver", "MLA", "device", "token", null, null, null, emptySet(), emptyList(), null, null))
        // The step data's "soft" flag is what decides whether the session survives.
        val step = openStep("logout_loading_layout", "", "", """{"soft":$soft}""")
        // Runs the logout work that the step posted before its started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(step).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component?.className)
        // Both logout kinds go back to the splash with a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, next.action)
        return next
    }

    /**
     * The logout ends the session, clears what each module keeps for it (its flow session and geofences, the listing's cache
     * and step map, the login's accepted terms) and goes back to the splash.
     */
    @Test
    fun theLogoutStepEndsTheSessionAndClearsTheModulesSessions() {
        val session = app.getSharedPreferences("INTO_STATIONSESSION", 0)
        // commit writes synchronously, so the value is there before the logout runs.
        session.edit().putString("session", "\"S-1\"").commit()
        val geofences = FluxClientConfigurator.defaultConfig.getModuleStorage(app, "INTO_STATION")
        geofences.storage.putValue("GEOFENCE_PREF_KEY", listOf(GeofenceData("G1", -23.5, -46.6, 100f, null, 30L, GeofenceTrigger.ENTER, null, null)))
        val listingCache = app.getSharedPreferences("STOPS-LISTINGsession-cache", 0)
        listingCache.edit().putString("session_id", "s-1").commit()
        // stepMap is exposed as a read-only Map, so the cast is what lets the test seed an entry.
        @Suppress("UNCHECKED_CAST")
        (ListingModule.stepMap as MutableMap<String, String>)["stop-1"] = "deliver"
        val terms = LoginModule.instance.getSessionStorage(app)
        // The accepted terms are kept in the login module's session storage, which the logout must
        // empty.
        terms.putValue("TYC_ACCEPTED", AcceptTermAndConditionEvent("logistics://my-account", 60_000L))

        logout(soft = false)

        // Each check below matches one value seeded above, in the same order.
        assertNull(SessionManager2.getAccessToken())
        assertTrue(session.all.isEmpty())
        assertTrue(geofences.geofences.isEmpty())
        assertTrue(listingCache.all.isEmpty())
        assertTrue(ListingModule.stepMap.isEmpty())
        assertNull(terms.getValue("TYC_ACCEPTED", AcceptTermAndConditionEvent::class.java, AcceptTermAndConditionEvent::class.java))
    }

    /** A logout drops what the modules built for the session: the next session's flows ask for its own site. */
    @Test
    fun afterALogoutTheModulesFlowsAskForTheNextSessionsSite() {
        logout(soft = false)
        // A second session on another site. Any module configuration that kept what it built for
        // the previous session would still hold that session's site in its base URL.
        SessionManager2.setSession(Session("8", "driver", "MLB", "device", "token", null, null, null, emptySet(), emptyList(), null, null))
        listOf(HelperRoleModule.INSTANCE.fluxClientConfiguration, ScanModule.instance.fluxClientConfiguration,
            VehicleLoginModule.INSTANCE.fluxConfiguration, RtsModule.INSTANCE.configuration, DeliverModule.INSTANCE.fluxConfiguration,
            TransferScanModule.INSTANCE.configuration, RoleSelectorModule.instance.fluxClientConfiguration,
            BoostersCurrentModule.INSTANCE.configurator, BoostersFinishedModule.INSTANCE.configurator
        ).forEach { assertTrue(it.dataSource.baseUrl, "/MLB/" in it.dataSource.baseUrl) }
    }

    @Test
    fun aSoftLogoutStepKeepsTheSession() {
        logout(soft = true)
        // A soft logout leaves the access token in SessionManager2.
        assertNotNull(SessionManager2.getAccessToken())
    }
}
