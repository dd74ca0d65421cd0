/*
 * Drives the driver's home through its real start. openHome signs in at MLB, serves a two-tab
 * navigation, runs the splash and opens its redirection intent on the home. tab() waits until a
 * tab's navigation host shows a screen. The tests then check the tab bar, a link routed to the tab
 * that knows it, a push routed through the notification tap to the running home, and the location
 * disclaimer after recreation. Each test starts and closes its own backend.
 */
package com.tortadex.driver.mvvm.home

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.messaging.RemoteMessage
import com.quanerex.android.notifications.commons.services.MeliFirebaseMessagingService
import com.quanerex.android.notifications.handlers.NotificationContentHandler
import com.tortadex.android.its.mvvm.IntoStationInitFlowFragment
import com.tortadex.android.myaccount.mvvm.menu.AccountMenuFragment
import com.tortadex.driver.R
import com.tortadex.driver.await
import com.tortadex.driver.di.Logistics
import com.tortadex.driver.di.Monolito
import com.tortadex.driver.mvvm.home.persmission.PermissionDialog
import com.tortadex.driver.mvvm.splash.SplashActivity
import com.tortadex.driver.openByIntent
import com.tortadex.driver.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Job C1, the driver's home: the splash stores the tabs that the backend stand-in serves and opens their link, which
 * the manifest routes to the home; a module link, opened by intent or from a push, lands in the tab that knows it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a new server, and tearDown
     * closes it.
     */
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    /**
     * A signed-in driver whose navigation has the tabs "stops" (into-station; its checkpoint link purges the driver's
     * module) and "account" (my-account), and opens at [link].
     */
    private fun openHome(link: String): ActivityController<HomeActivity> {
        // A session and a site the backend offers let the splash go past the country selector to
        // the redirection.
        signIn("MLB")
        backend.setSites("MLB")
        // The link is both the deeplink and the default. The stops tab knows only a checkpoint
        // link, whose modules_to_purge is checked at the end of the push test. text_visibility
        // SELECTED is checked against the bar's label mode.
        backend.putNavigation("HYBRID", """{"deeplink": "$link", "default_deeplink": "$link", "root_tab": 0,
            "style": {"max_height": 56, "background_color": "#FFFFFF", "pressed_color": "#3483FA", "unpressed_color": "#999999", "text_visibility": "SELECTED"},
            "single": {"deeplink": "$link", "default_deeplink": "$link", "known_links": []},
            "tabs": [{"id": "stops", "default_deeplink": "logistics://into-station", "icon": "", "text": "Stops",
                "known_links": [{"link": "logistics://into-station-checkpoint", "is_checkpoint": true, "modules_to_purge": ["monolito"]}]},
              {"id": "account", "default_deeplink": "logistics://my-account", "icon": "", "text": "Account",
                "known_links": [{"link": "logistics://my-account", "is_checkpoint": false}]}]}""")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek leaves the intent in the app-wide list so clear can drop it. Then the push test's
        // nextStartedActivity read cannot return this redirection.
        val redirection = await { shadowOf(splash).peekNextStartedActivity() }!!
        shadowOf(splash).clearNextStartedActivities()
        // openByIntent also asserts that the manifest routes the redirection to HomeActivity.
        return openByIntent(HomeActivity::class.java, redirection)
    }

    /** The navigation host of the home's tab at [position], once it shows a screen. */
    private fun tab(home: HomeActivity, position: Int): NavHostFragment = await {
        (home.supportFragmentManager.findFragmentByTag(FragmentTabPageAdapter.FRAGMENTS_TAGS_PREFIX + position)?.childFragmentManager
            ?.findFragmentById(R.id.logistics_fragment_container) as NavHostFragment?)?.takeIf { it.childFragmentManager.primaryNavigationFragment != null }
    }!!

    @Test
    fun theServedTabsShowAndALinkLandsInItsTabWithTheDriversVehicle() {
        // An empty account menu gives the account tab's request an answer.
        backend.putAccountScreen("menu", """{"component_order": [], "components": {}}""")
        // The vehicle and carrier in this first link are expected again later in the account tab's
        // request.
        val controller = openHome("logistics://into-station?vehicle_id=V1&carrier_id=C7")
        val home = controller.get()
        val bar = home.findViewById<BottomNavigationView>(R.id.melidriver_home_tabs)
        assertEquals(View.VISIBLE, bar.visibility)
        // The titles follow the order in which the tabs were served.
        assertEquals(listOf("Stops", "Account"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
        assertEquals(NavigationBarView.LABEL_VISIBILITY_SELECTED, bar.labelVisibilityMode)
        // The into-station link lands on tab 0's first step.
        assertEquals(R.id.into_station_init_flow_step, tab(home, 0).navController.currentDestination?.id)

        // The account link goes to its tab, whose page opens it with the vehicle and carrier of the first link.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("logistics://my-account")))
        // newIntent's routing is posted to the main looper, so it runs here.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.findViewById<ViewPager2>(R.id.melidriver_home_pager).currentItem)
        assertTrue(tab(home, 1).childFragmentManager.primaryNavigationFragment is AccountMenuFragment)
        // The account screen asks the backend asynchronously, so await polls the request log. The
        // query must carry V1 and C7 from the first link, although the account link had none.
        val asked = await { backend.requests().firstOrNull { it.startsWith("GET /shipping/user/MLB/account/menu/mobile?") } }!!
        assertTrue(asked, asked.contains("vehicle_id=V1") && asked.contains("carrier_id=C7"))
    }

    @Test
    fun aPushWithAModuleLinkOpensItInItsTab() {
        // Opening on the account tab (page 1) makes the push's move to tab 0 visible.
        val controller = openHome("logistics://my-account?vehicle_id=V1&carrier_id=C7")
        assertEquals(1, controller.get().findViewById<ViewPager2>(R.id.melidriver_home_pager).currentItem)
        val link = "logistics://into-station-checkpoint?id=1"
        // A deep_linking message whose url is the checkpoint link; setupService creates the
        // messaging service so it can post the notification.
        Robolectric.setupService(MeliFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("driver@fcm.googleapis.com")
            .setData(mapOf("notification_type" to "deep_linking", "news_id" to "n1", "title" to "Route ready", "text" to "Check in", "url" to link)).build())
        shadowOf(Looper.getMainLooper()).idle()
        val tray = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails unless exactly one notification was posted; its content intent holds what
        // a tap would send.
        val tap = shadowOf(shadowOf(tray).allNotifications.single().contentIntent).savedIntent
        // Only create() is run on the tap handler: the intent it starts is the one checked to
        // resolve to HomeActivity.
        val opened = shadowOf(Robolectric.buildActivity(NotificationContentHandler::class.java, tap).create().get()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(opened, 0)?.activityInfo?.name)

        // The running home takes it (one home a task): the stops tab opens the checkpoint, noted, and purges the driver's module.
        controller.newIntent(opened)
        val home = controller.get()
        // The checkpoint link belongs to the stops tab, so the pager goes back from 1 to 0.
        assertEquals(0, home.findViewById<ViewPager2>(R.id.melidriver_home_pager).currentItem)
        val shown = tab(home, 0).childFragmentManager.primaryNavigationFragment!!
        assertTrue(shown is IntoStationInitFlowFragment)
        // The link's query, id=1, reaches the fragment as a map in its "data" argument.
        assertEquals("1", (shown.requireArguments().getSerializable("data") as Map<*, *>)["id"])
        // is_checkpoint true makes the link the stops tab's current checkpoint.
        assertEquals(link, Logistics.getAppNavigation(home.application).getCurrentCheckpoint("stops")?.link)
        // The purge of "monolito" leaves no vehicle or carrier: V1 and C7 from the opening link
        // read back as two empty strings.
        assertEquals(Pair("", ""), Monolito.getCurrentVehicleAndCarrier(home.application))
    }

    /** A home recreated while the location disclaimer shows keeps one disclaimer, whose button asks for the permission. */
    @Test
    fun theLocationDisclaimerOfARecreatedHomeStillAsksForThePermission() {
        backend.putAccountScreen("menu", """{"component_order": [], "components": {}}""")
        val controller = openHome("logistics://into-station?vehicle_id=V1&carrier_id=C7")
        // Recreation happens while the disclaimer from the first start is showing.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val home = controller.get()
        // A lambda, so each call reads the fragment manager's current fragments again.
        val disclaimers = { home.supportFragmentManager.fragments.filterIsInstance<PermissionDialog>() }
        // Each disclaimer found is clicked; after the idle, the empty-list check and the
        // permission check are read from the recreated home.
        disclaimers().forEach { it.requireView().findViewById<View>(R.id.melidriver_button_dialog).performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<PermissionDialog>(), disclaimers())
        assertTrue(shadowOf(home).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION))
    }
}
