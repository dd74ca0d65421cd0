package com.tortadex.android.fluxclient.event.command

import backend.Backend
import com.tortadex.android.components.event.command.StepEventFlow
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreen
import com.tortadex.android.nfc.storage.OfflineStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job D4, the flow-only step commands (FlowScreenHelper.getFluxEventCommands): the location checker
 * and the offline save and sync, run by a step's button in a module's flow.
 */
@RunWith(RobolectricTestRunner::class)
class FlowStepEventsTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun locationCheckerWithoutLocationPermissionPostsItsErrorEvent() {
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "USER_LOCATION_CHECKER_EVENT", "latitude": -34.6, "longitude": -58.4, "radio": 100,
              "event_id_success": "NEAR", "event_id_error": "NOT_CHECKED", "inside": true}],
            "NOT_CHECKED": ${StepEventFlow.TO_SECOND}""")
        flow.pressGo()
        flow.waitFor { flow.stepId() == "second" }
        assertEquals("second", flow.stepId())
    }

    @Test
    fun saveAndSyncKeepsTheStepsOutputsForTheModulesSync() {
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "SAVE_AND_SYNC_OFFLINE_FLOW", "primary_key": "stop-7", "extra": {"receiver": "Ana"}}]""")
        val module = (flow.shown() as FlowScreen).configuration.dataSource.moduleName
        val pending = { runBlocking { OfflineStorage.observeDataToSync(module)?.first() } }
        flow.pressGo()
        flow.waitFor { pending()?.containsKey("stop-7") == true }
        assertEquals("Ana", (pending()!!["stop-7"] as Map<*, *>)["receiver"])
    }
}
