package com.tortadex.android.fiscalization

import android.content.Intent
import android.net.Uri
import backend.Backend
import com.tortadex.android.fiscalization.mvvm.FiscalizationFlowActivity
import com.tortadex.android.fiscalization.mvvm.FiscalizationInitFlowActivity
import com.tortadex.driver.await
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

/**
 * Job E2 (fiscalization): the init screen opens a session on the audit flow at the backend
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
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("logistics://fiscalization?route_id=7"))
            .setClass(RuntimeEnvironment.getApplication(), FiscalizationInitFlowActivity::class.java)
        val activity = Robolectric.buildActivity(FiscalizationInitFlowActivity::class.java, intent).setup().get()

        val next = await { shadowOf(activity).nextStartedActivity }!!
        assertEquals(FiscalizationFlowActivity::class.java.name, next.component!!.className)
        assertEquals("first", next.getStringExtra("EXTRA_STEP_ID"))
        assertTrue(backend.requests().contains("POST /shipping/MLB/fiscalization/audit/mobile"))
        assertTrue(activity.isFinishing)
    }
}
