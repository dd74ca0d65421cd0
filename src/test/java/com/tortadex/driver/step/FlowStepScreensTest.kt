package com.tortadex.driver.step

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry
import com.tortadex.driver.BaseApplication
import com.tortadex.driver.model.event.RemoveInvalidLabelsEvent
import com.tortadex.driver.settle
import com.tortadex.driver.step.deeplink.DeeplinkActivity
import com.tortadex.driver.step.detail.view.PickupDetailActivity
import com.tortadex.driver.step.scanerror.ScanErrorActivity
import com.tortadex.driver.step.webview.WebviewActivity
import com.tortadex.driver.step.congrats.view.CongratsActivity
import com.tortadex.driver.step.conciliationbakercart.view.ConciliationBakerCartActivity
import com.tortadex.driver.step.keyword.view.KeywordFormActivity
import com.tortadex.driver.step.listing.ListingActivity
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import com.tortadex.driver.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Jobs: the deeplink, scan error, pickup detail, listing, keyword form, cart conciliation and web page
 * steps, opened by their layout names.
 */
@RunWith(RobolectricTestRunner::class)
class FlowStepScreensTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** The step screens on DriverPermissionActivity ask for these before they show their step. */
    @Before
    fun grantPermissions() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE)

    @After
    fun closeScreens() = screens.forEach { it.pause().stop().destroy() }

    private fun shownTexts(activity: Activity) =
        views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * Loads a flow whose current step "a" has the given layout, components and data, and whose "next"
     * leads to a congrats step, and opens its screen.
     */
    private fun openStep(uiType: String, components: String, order: String, data: String): Activity {
        val json = """{"session_id":"s1","current_step":"a","steps":{
            "a":{"id":"a","ui_type":"$uiType","components":{$components},"component_order":[$order],
                 "connections":{"next":{"next_step":"b"}},"data":$data},
            "b":{"id":"b","ui_type":"congrats_layout","components":{"t":{"id":"t","ui_type":"paragraph_component","data":{"text":"Done"}}},
                 "component_order":["t"],"data":{}}}}"""
        val controller = stepScreen(json, uiType)
        screens.add(controller)
        return controller.setup().get().also { settle() }
    }

    private fun tapAndFollow(activity: Activity, label: String) {
        views(activity.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CongratsActivity::class.java.name, next.component?.className)
        assertEquals("b", next.getStringExtra("step_id"))
    }

    @Test
    fun theDeeplinkStepOpensItsLinkAndCloses() {
        val step = openStep("deeplink_layout", "", "", """{"url":"logistics://my-account"}""")
        assertTrue(step is DeeplinkActivity)
        assertEquals("logistics://my-account", shadowOf(step).nextStartedActivity.dataString)
        assertTrue(step.isFinishing)
    }

    @Test
    fun theScanErrorStepShowsItsMessageAndAsksTheScannerToDropTheInvalidLabels() {
        DispatcherRegistry.topicCache.remove(DispatcherLegacyFlowHelper.TOPIC_NAME)
        val step = openStep("scan_error_layout",
            """"p":{"id":"p","ui_type":"paragraph_component","data":{"text":"2 labels are not from this route"}}""", "\"p\"",
            """{"invalid_labels":["L1","L2"]}""")
        assertTrue(step is ScanErrorActivity)
        assertTrue(shownTexts(step).toString(), "2 labels are not from this route" in shownTexts(step))
        val sticky = DispatcherRegistry.topicCache[DispatcherLegacyFlowHelper.TOPIC_NAME]!!
        assertEquals("REMOVE_INVALID_LABELS", sticky.getString(DispatcherLegacyFlowHelper.EVENT_NAME))
        assertEquals(listOf("L1", "L2"), (sticky.getParcelable<RemoveInvalidLabelsEvent>(DispatcherLegacyFlowHelper.DATA))!!.invalidLabels)
    }

    @Test
    fun thePickupDetailStepShowsItsSellerHeader() {
        val step = openStep("pickup_detail_layout",
            """"h":{"id":"h","ui_type":"pickup_detail_header_component","data":{"title":"Seller 7","subtitle":"Main St 10",
                 "collapsed_title":"Seller 7","background_color":"#FFFFE600"}},
               "p":{"id":"p","ui_type":"paragraph_component","data":{"text":"4 packages"}}""", "\"h\",\"p\"", "{}")
        assertTrue(step is PickupDetailActivity)
        val texts = shownTexts(step)
        assertTrue(texts.toString(), texts.containsAll(listOf("Seller 7", "Main St 10", "4 packages")))
    }

    @Test
    fun theListingStepsFooterActionMovesTheFlow() {
        val step = openStep("listing_layout",
            """"p":{"id":"p","ui_type":"paragraph_component","data":{"text":"12 packages to load"}},
               "f":{"id":"f","ui_type":"floating_action_component","data":{"label":"Start loading","type":"primary","connection":"next"}}""",
            "\"p\",\"f\"", "{}")
        assertTrue(step is ListingActivity)
        assertTrue(shownTexts(step).toString(), "12 packages to load" in shownTexts(step))
        tapAndFollow(step, "Start loading")
    }

    @Test
    fun theKeywordFormStepsActionMovesTheFlow() {
        val step = openStep("keyword_form_layout",
            """"c":{"id":"c","ui_type":"action_component","data":{"label":"Confirm keyword","connection":"next"}}""", "\"c\"",
            """{"title":"Keyword"}""")
        assertTrue(step is KeywordFormActivity)
        tapAndFollow(step, "Confirm keyword")
    }

    @Test
    fun theCartConciliationStepsActionMovesTheFlow() {
        val step = openStep("conciliation_baker_cart_layout",
            """"c":{"id":"c","ui_type":"action_component","data":{"label":"Cart checked","connection":"next"}}""", "\"c\"",
            """{"title":"Cart 3"}""")
        assertTrue(step is ConciliationBakerCartActivity)
        tapAndFollow(step, "Cart checked")
    }

    @Test
    fun theWebPageStepLoadsItsComponentsPage() {
        val step = openStep("webview_layout",
            """"w":{"id":"w","ui_type":"webview_component","data":{"url":"https://www.marketplace.example/route-help"}}""", "\"w\"", "{}")
        assertTrue(step is WebviewActivity)
        val page = views(step.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("https://www.marketplace.example/route-help", shadowOf(page).lastLoadedUrl)
    }
}
