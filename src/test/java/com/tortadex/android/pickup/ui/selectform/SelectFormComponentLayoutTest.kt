package com.tortadex.android.pickup.ui.selectform

import android.app.Activity
import android.os.Looper
import com.tortadex.android.components.ui.EventTriggerListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A pickup select form binds the step's raw data as the layout manager hands it on: the hint
 * heads the spinner but can't be chosen, so the first option is selected, and that option's
 * input configuration fills the field that the form's output reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectFormComponentLayoutTest {

    @Test
    fun theHintIsSkippedAndTheChosenOptionConfiguresTheField() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val form = SelectFormComponentLayout(activity)
        activity.setContentView(form)
        val data = mapOf(
            "label" to "Documento",
            "output" to "document",
            "select" to mapOf("values" to listOf("DNI", "CUIT"), "default_value" to 0, "hint" to "Elegir"),
            "input_configs" to mapOf(
                "DNI" to mapOf("output" to "dni", "current_value" to "30111222"),
                "CUIT" to mapOf("output" to "cuit", "current_value" to "20-30111222-5")
            )
        )

        form.applyData("document_form", form, data, EventTriggerListener { })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            Pair("document", "{\"spinner_value\":\"DNI\",\"form_value\":\"30111222\"}"),
            form.output
        )
    }
}
