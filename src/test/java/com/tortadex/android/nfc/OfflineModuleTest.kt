package com.tortadex.android.nfc

import android.widget.TextView
import backend.Backend
import com.google.gson.JsonPrimitive
import com.tortadex.android.components.event.command.StepEventFlow
import com.tortadex.android.nfc.storage.OfflineStorage
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.R
import com.tortadex.driver.openModuleTab
import com.tortadex.driver.waitFor
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offline module as the app starts it, for a driver who signs in after the app's start: a flow step's
 * PRE_LOAD_OFFLINE_MODULE event loads the deliver module's template from the signed-in driver's site and keeps it,
 * and the deliver module's start renders its step from that template when the server fails; a step's
 * TRY_SYNC_OFFLINE_MODULE event sends the outputs that wait for a sync.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineModuleTest {

    private val backend = Backend.start()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppStartSetup.connect(app, true)
        // The app's start made its WorkManager, which runs no work under the host: a new one runs it at once.
        AppStartSetup.workManager(app)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun thePreloadedTemplateRendersTheDeliverStepWhenTheServerFails() {
        val step = """{"session_id": "offline", "current_step": "stop", "steps": {"stop": {"id": "stop", "ui_type": "stop_layout",
            "component_order": ["title"], "components": {"title": {"id": "title", "ui_type": "paragraph_component",
            "data": {"text": "{{name}}"}}}, "data": {}}}}"""
        backend.offline.putOfflineTemplate("""{"data": [{"id": "s1", "data": {"name": "Stop 1"}}],
            "params_for_data_id": ["stop"], "params_for_template_id": ["kind"],
            "templates": [{"id": "deliver", "template": ${JsonPrimitive(step)}}]}""")
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "PRE_LOAD_OFFLINE_MODULE",
            "modules": [{"name": "STOPS-DELIVER", "params": {"stop": "s1", "kind": "deliver"}}]}]""")
        flow.pressGo()
        waitFor { runBlocking { OfflineStorage.templateFlow("STOPS-DELIVER")?.firstOrNull() } != null }
        val fetches = backend.requests().filter { it.contains("/offline-mode") }
        assertEquals(1, fetches.size)
        assertTrue(fetches[0], fetches[0].startsWith("GET /shipping/MLB/stops/deliver/mobile/offline-mode?"))

        // The backend holds no deliver flow, so the module's start is answered 404.
        val host = openModuleTab("logistics://stops-deliver?stop=s1&kind=deliver")
        val title = { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(R.id.flux_components_paragraph) }
        waitFor { title() != null }
        assertEquals("Stop 1", title()?.text.toString())
    }

    @Test
    fun aStepsTrySyncSendsThePendingOutputs() {
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "TRY_SYNC_OFFLINE_MODULE"}]""")
        // What a flow's SAVE_AND_SYNC_OFFLINE_FLOW step stored for the module.
        runBlocking { OfflineStorage.saveDataToSync("STOPS-DELIVER", mapOf("stop-7" to mapOf("receiver" to "Ana"))) }

        flow.pressGo()
        waitFor { backend.offline.synced().isNotEmpty() }
        assertEquals(mapOf("stop-7" to "{\"receiver\":\"Ana\"}"), backend.offline.synced())
        assertTrue(backend.requests().any { it.startsWith("POST /shipping/MLB/stops/deliver/mobile/offline-mode") })
    }
}
