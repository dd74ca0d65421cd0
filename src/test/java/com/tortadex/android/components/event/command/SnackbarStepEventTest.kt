package com.tortadex.android.components.event.command

import android.widget.TextView
import backend.Backend
import com.quanerex.android.andesui.snackbar.SnackbarView
import com.tortadex.driver.texts
import com.tortadex.driver.viewIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job D4, the snackbar command: a step's button posts an event whose SNACKBAR_EVENT shows the
 * snackbar on the module's flow screen; its action posts the action's event id, whose connection
 * moves the flow to the next step.
 */
@RunWith(RobolectricTestRunner::class)
class SnackbarStepEventTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aSnackbarShowsItsTextAndItsActionPostsItsEvent() {
        val flow = StepEventFlow(backend, """
            "GO": [{"event_type": "SNACKBAR_EVENT", "text": "Sin conexion", "type": "ERROR", "duration": "INFINITE",
              "action": {"text": "Seguir", "event_id": "GO_ON"}}],
            "GO_ON": ${StepEventFlow.TO_SECOND}""")
        val activity = flow.activity

        flow.pressGo()
        waitFor { viewIn<SnackbarView>(activity.window.decorView) != null }
        val bar = viewIn<SnackbarView>(activity.window.decorView)!!
        assertEquals(listOf("Sin conexion", "Seguir"), texts(bar))

        (bar.getChildAt(1) as TextView).performClick()
        waitFor { flow.stepId() == "second" }

        assertEquals("second", flow.stepId())
        assertEquals(null, viewIn<SnackbarView>(activity.window.decorView))
    }
}
