package com.quanerex.android.registration

import backend.Backend
import com.quanerex.android.registration.core.model.RegistrationFlow
import com.quanerex.android.registration.core.networking.CommandListener
import com.quanerex.android.registration.core.networking.GetStepsCommand
import com.quanerex.android.registration.core.networking.RegisterUserCommand
import com.quanerex.android.registration.core.networking.UpdateUserCommand
import com.quanerex.android.registration.core.networking.dtos.DeviceProfileData
import com.quanerex.android.registration.core.networking.dtos.FlowParamsDTO
import com.quanerex.android.registration.core.networking.dtos.SessionDataBuilder
import com.quanerex.android.registration.core.networking.dtos.SyncDTO
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job J2, the server-driven form's update (the form's load and save, and its refusals: RegistrationScreenTest): a
 * registered user's update is saved, an unknown one's refused. The update command runs as the registration presenter
 * builds it for its congrats step.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationFormTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backend.close()

    /** What a command hands its listener: the flow, or the error code (null for a network error). */
    private class Outcome : CommandListener {
        var flow: RegistrationFlow? = null
        var error: Any? = "none"
        var done = false
        override fun onSuccess(result: Any?) { flow = result as RegistrationFlow; done = true }
        override fun onError(errorCode: Any?) { error = errorCode; done = true }
        override fun release() { error = null; done = true }
    }

    private fun run(start: (Outcome) -> Unit): Outcome {
        val outcome = Outcome()
        start(outcome)
        waitFor { outcome.done }
        return outcome
    }

    private fun steps(siteId: String) = run {
        GetStepsCommand(app, "normal", FlowParamsDTO(siteId, SessionDataBuilder(DeviceProfileData()).build())).start(it)
    }.flow ?: error("no steps; the backend got " + backend.requests())

    private fun register(flow: RegistrationFlow, email: String, password: String) = run {
        val data = mapOf("user_registration-0.user.email" to email, "user_registration-0.user.password" to password,
            "user_registration-0.user.first_name" to "Ana")
        RegisterUserCommand(app, "normal", SyncDTO(flow.sessionId, "MLA", "user_registration", data, "ml",
            "native_mobile", "android", listOf("account"), emptyMap())).start(it)
    }

    @Test
    fun aRegisteredUserUpdatesTheirDataAndAnUnknownOneIsRefused() {
        register(steps("MLA"), "ana@example.com", "secret1")
        fun update(email: String) = run {
            val data = mapOf("user_registration-0.user.email" to email, "user_registration-0.user.first_name" to "Ana María")
            UpdateUserCommand(app, "shield", SyncDTO(steps("MLA").sessionId, "MLA", "user_update", data, "ml",
                "native_mobile", "android", listOf("account"), emptyMap())).start(it)
        }

        assertEquals("successfulUpdate", update("ana@example.com").flow!!.currentStepUiType)
        assertEquals("Ana María", backend.registeredUser("ana@example.com")!!["user_registration-0.user.first_name"])
        assertEquals(404, update("bob@example.com").error)
    }
}
