package com.tortadex.android.fiscalization

import backend.Backend
import com.tortadex.android.fiscalization.mvvm.FiscalizationFlowActivity
import com.tortadex.android.fiscalization.mvvm.FiscalizationInitFlowActivity
import com.tortadex.driver.await
import com.tortadex.driver.openByLink
import com.tortadex.driver.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job E2 (fiscalization): the fiscalization link's init screen opens a session on the audit flow at the backend
 * stand-in and hands the first step to the fiscalization flow screen.
 */
@RunWith(RobolectricTestRunner::class)
class FiscalizationInitFlowTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun initFlowOpensTheFirstStepOnTheFlowScreen() {
        signIn("MLB")
        backend.putFluxFlow("/shipping/MLB/fiscalization/audit/mobile", """{"first": {"id": "first", "ui_type": "first_layout", "component_order": [],
            "components": {}, "data": {}}}""", "first")
        val activity = openByLink(FiscalizationInitFlowActivity::class.java, "logistics://fiscalization?route_id=7").get()

        val next = await { shadowOf(activity).nextStartedActivity }!!
        assertEquals(FiscalizationFlowActivity::class.java.name, next.component!!.className)
        assertEquals("first", next.getStringExtra("EXTRA_STEP_ID"))
        assertTrue(backend.requests().contains("POST /shipping/MLB/fiscalization/audit/mobile"))
        assertTrue(activity.isFinishing)
    }
}
