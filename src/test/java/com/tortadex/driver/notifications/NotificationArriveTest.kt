package com.tortadex.driver.notifications

import android.view.View
import androidx.fragment.app.Fragment
import backend.Backend
import com.google.firebase.messaging.RemoteMessage
import com.quanerex.android.notifications.commons.services.MeliFirebaseMessagingService
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.tortadex.driver.waitFor

/**
 * Job C6, the arrive handler: a push that reaches the app's messaging service is posted as ARRIVE;
 * the driver's NotificationHandler hands it on to "notification_arrive_topic" with its type, and the
 * shown pre-check-in flow follows the step's output of that type to its next step.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationArriveTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun anArrivingPushMovesTheShownFlowByItsType() {
        backend.putFluxFlow("/shipping/42/precheckin/mobile", """{
            "first": {"id": "first", "ui_type": "first_layout", "component_order": [], "components": {},
              "connections": {"ready": {"id": "ready", "next_step": "second"}},
              "data": {"postable_events": {"route_ready": "ROUTE_READY"},
                "observer_events": {"ROUTE_READY": [{"event_type": "CONNECTION_EVENT", "connection_id": "ready"}]}}},
            "second": {"id": "second", "ui_type": "second_layout", "component_order": [], "components": {}, "data": {}}}""", "first")
        val host = openModuleTab("logistics://pre-check-in")
        val shown: () -> Fragment? = { host.childFragmentManager.primaryNavigationFragment }
        waitFor { shown()?.arguments?.getString("EXTRA_STEP_ID") == "first" && shown()?.view?.findViewById<View>(R.id.charlie_progressbar) == null }

        Robolectric.setupService(MeliFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("driver@fcm.googleapis.com")
            .setData(mapOf("notification_type" to "route_ready", "news_id" to "n1", "title" to "Route ready", "url" to "logistics://home")).build())
        waitFor { shown()?.arguments?.getString("EXTRA_STEP_ID") == "second" }

        assertEquals("second", shown()!!.requireArguments().getString("EXTRA_STEP_ID"))
    }
}
