package com.tortadex.android.components.event.command

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.quanerex.android.andesui.snackbar.SnackbarView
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
        flow.waitFor { snackbar(activity.window.decorView) != null }
        val bar = snackbar(activity.window.decorView)!!
        assertEquals(listOf("Sin conexion", "Seguir"), texts(bar))

        (bar.getChildAt(1) as TextView).performClick()
        flow.waitFor { flow.stepId() == "second" }

        assertEquals("second", flow.stepId())
        assertEquals(null, snackbar(activity.window.decorView))
    }

    private fun snackbar(view: View): SnackbarView? = when (view) {
        is SnackbarView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { snackbar(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    private fun texts(bar: ViewGroup) = (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() }
}
