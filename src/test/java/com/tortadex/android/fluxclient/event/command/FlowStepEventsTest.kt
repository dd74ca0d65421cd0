/*
 * Exercises flow-only step commands by building a two-step flow through StepEventFlow. The test
 * supplies the "GO" observer events, presses the step's button and checks what follows. Outcomes
 * are a move to step "second", data held in OfflineStorage, or WorkManager work together with the
 * Backend's record of uploads. StepEventFlow.TO_SECOND is spliced in as the event list of a chosen
 * event, so routing to that event shows up as a change to "second". Each test starts its own
 * Backend and closes it afterwards.
 */
package com.tortadex.android.fluxclient.event.command

import android.view.View
import android.widget.EditText
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.Backend
import com.tortadex.android.components.event.command.StepEventFlow
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreen
import com.tortadex.android.nfc.storage.OfflineStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.R
import com.tortadex.driver.settle
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Job D4, the flow-only step commands (FlowScreenHelper.getFluxEventCommands): the location checker,
 * the offline save and sync, the output check with attempts and the photo upload, run by a step's
 * button in a module's flow.
 */
@RunWith(RobolectricTestRunner::class)
class FlowStepEventsTest {

    /**
     * Each test instance gets its own Backend.
     */
    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun locationCheckerWithoutLocationPermissionPostsItsErrorEvent() {
        // No location permission is granted here, so the checker must take event_id_error. Only
        // NOT_CHECKED is wired to "second"; NEAR has no handler, so reaching "second" proves that
        // the error path ran.
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "USER_LOCATION_CHECKER_EVENT", "latitude": -34.6, "longitude": -58.4, "radio": 100,
              "event_id_success": "NEAR", "event_id_error": "NOT_CHECKED", "inside": true}],
            "NOT_CHECKED": ${StepEventFlow.TO_SECOND}""")
        flow.pressGo()
        waitFor { flow.stepId() == "second" }
        assertEquals("second", flow.stepId())
    }

    @Test
    fun saveAndSyncKeepsTheStepsOutputsForTheModulesSync() {
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "SAVE_AND_SYNC_OFFLINE_FLOW", "primary_key": "stop-7", "extra": {"receiver": "Ana"}}]""")
        // The module name is read from the shown FlowScreen's configuration, so the lookup uses
        // the same key the command wrote under.
        val module = (flow.shown() as FlowScreen).configuration.dataSource.moduleName
        // This is re-evaluated on each call. runBlocking takes the flow's first value, and a null
        // flow yields null, which the wait below treats as not yet saved.
        val pending = { runBlocking { OfflineStorage.observeDataToSync(module)?.first() } }
        flow.pressGo()
        // The primary_key "stop-7" becomes the pending entry's key, and the entry's value holds
        // the extra map.
        waitFor { pending()?.containsKey("stop-7") == true }
        assertEquals("Ana", (pending()!!["stop-7"] as Map<*, *>)["receiver"])
    }

    /** Failed attempts lock the check out: once they reach the maximum even the right answer takes the locked event. */
    @Test
    fun outputCheckWithAttemptsLocksOutAfterItsFailedAttempts() {
        // The pin starts at "1111", which does not match "4321". With max_attempts 1, a single
        // failure reaches the maximum. RIGHT and WRONG are not routed anywhere; only LOCKED leads
        // to "second".
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "VALIDATE_COMPONENT_OUTPUT_WITH_ATTEMPTS", "validation_id": "pin_check", "output_key": "pin",
              "expected_values": ["4321"], "max_attempts": 1, "event_key_success": "RIGHT", "event_key_error": "WRONG",
              "event_key_reach_max_attempts": "LOCKED", "ignore_case": true, "time_to_expired_attempts": 3600}],
            "LOCKED": ${StepEventFlow.TO_SECOND}""",
            mapOf("pin" to """{"id": "pin", "ui_type": "input_component", "data": {"output": "pin", "current_value": "1111"}}"""))
        // The first press checks "1111" and fails.
        flow.pressGo()
        // settle lets the posted events run, so the next assertion sees the step that the first
        // press leads to.
        settle()
        // The step stays "first", so the failed check did not take LOCKED on this press.
        assertEquals("first", flow.stepId())

        // The right answer is typed into the pin component's text field before the second press.
        flow.shown()!!.requireView().findViewWithTag<View>("pin").findViewById<EditText>(R.id.andes_textfield_edittext).setText("4321")
        // The step's components drop a second tap of the same button within a second.
        Thread.sleep(1100)
        // This press has the right value, but the attempts are already at the maximum, so only
        // LOCKED can move the flow to "second".
        flow.pressGo()
        waitFor { flow.stepId() == "second" }
        assertEquals("second", flow.stepId())
    }

    @Test
    fun initUploadPhotoUploadsTheCachedPhotoInTheBackgroundThenDropsIt() {
        val app = RuntimeEnvironment.getApplication()
        // The upload waits for a validated network and runs at once only in the app's own process.
        AppStartSetup.connect(app, true)
        AppStartSetup.workManager(app)
        // The file sits in the cache folder that the command reads; the event names only the file,
        // "stop-7.jpg".
        val photo = File(app.cacheDir, "driver.experience/photo_custom_cache/stop-7.jpg")
        photo.parentFile!!.mkdirs()
        // 2048 bytes of the pattern 0..255 repeated, since toByte() wraps each index.
        photo.writeBytes(ByteArray(2048) { it.toByte() })
        val flow = StepEventFlow(backend, """"GO": [{"event_type": "INIT_UPLOAD_PHOTO_EVENT", "photo_to_upload": "stop-7.jpg",
            "url_path": "poe/v1/photos", "notification": {"title": "Subiendo foto", "content": "Prueba de entrega", "link": "logistics://home"}}]""")
        flow.pressGo()

        // The upload is unique work named after the file. isNotEmpty() is needed because all{} on
        // an empty list is true, which would count work that was never enqueued as done.
        val done = {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("stop-7.jpg").get()
                .let { infos -> infos.isNotEmpty() && infos.all { it.state == WorkInfo.State.SUCCEEDED } }
        }
        assertTrue(waitFor(done = done))
        // The Backend records each upload as name:size, so 2048 shows that the whole file was
        // sent.
        assertEquals(listOf("stop-7.jpg:2048"), backend.uploadedPhotos())
        // The cached photo is deleted once the upload succeeds.
        assertFalse(photo.exists())
    }
}
