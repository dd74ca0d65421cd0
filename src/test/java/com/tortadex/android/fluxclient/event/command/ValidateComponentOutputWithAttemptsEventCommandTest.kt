package com.tortadex.android.fluxclient.event.command

import android.app.Application
import android.content.Context
import android.os.Looper
import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage
import com.tortadex.android.fluxclient.entities.event.ValidateComponentOutputWithAttemptsEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job D4 (flow-only): a validation locks the step out after its allowed failed attempts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidateComponentOutputWithAttemptsEventCommandTest {

    @Test
    fun failedAttemptsLockOutUntilAnswerIsRight() {
        val app = RuntimeEnvironment.getApplication()
        val session = SharedPreferencesStorage(app.getSharedPreferences("session", Context.MODE_PRIVATE))
        var typed = "1111"
        val posted = mutableListOf<String>()
        val command = ValidateComponentOutputWithAttemptsEventCommand(
            session, { mapOf("pin" to typed) }, { _, key, _ -> posted += key }
        )
        val event = ValidateComponentOutputWithAttemptsEvent(
            "pin_check", "pin", listOf("4321"), 2, "ok", "wrong", "locked", true, 3600
        )

        repeat(3) {
            command.execute(event, null)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Locked: even the right answer is refused until the lock-out time has passed.
        typed = "4321"
        command.execute(event, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("wrong", "wrong", "locked", "locked"), posted)
    }
}
