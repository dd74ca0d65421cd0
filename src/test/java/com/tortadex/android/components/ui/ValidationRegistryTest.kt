package com.tortadex.android.components.ui

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job D3 (validations): step data turns into validations, and the first failing one gives the field's error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidationRegistryTest {

    @Test
    fun firstFailingValidationGivesTheError() {
        // Step data comes in snake case, as GsonParser names the fields.
        val registry = ValidationRegistry(emptyList<Class<*>>(), emptyList<Validator>())
        val validations = registry.parseValidations(
            listOf(
                mapOf("type" to "required_validation", "is_required" to true, "error_msg" to "Required"),
                mapOf("type" to "max_length_validation", "max" to 3, "error_msg" to "Too long"),
            )
        )
        val field = EditText(RuntimeEnvironment.getApplication())

        assertEquals("Required", registry.findError(field, validations))
        field.setText("abcd")
        assertEquals("Too long", registry.findError(field, validations))
        field.setText("abc")
        assertNull(registry.findError(field, validations))
    }
}
