package com.tortadex.android.gorgory

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tortadex.android.gorgory.domain.ChangedHour
import com.tortadex.android.gorgory.domain.Restriction
import com.tortadex.android.gorgory.ui.RestrictionActivity
import com.tortadex.driver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job D10 (device restrictions): the app checks its restrictions whenever a screen resumes; a
 * violated HIGH one opens the restriction screen, whose button opens the settings that fix it; lower ones wait behind it and keep to their cooldown.
 */
@RunWith(RobolectricTestRunner::class)
class RestrictionScreenTest {

    @Test
    fun airplaneModeOpensTheRestrictionScreenAndItsButtonTheWirelessSettings() {
        val app = RuntimeEnvironment.getApplication()
        RestrictionManager.registry.restrictions = setOf(Restriction.AirplaneMode(Restriction.Priority.HIGH))
        Settings.System.putInt(app.contentResolver, "airplane_mode_on", 1)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Driver)
        val screen = controller.setup().get()
        val opened = started().single()
        assertEquals(RestrictionActivity::class.java.name, opened.component?.className)

        val restriction = Robolectric.buildActivity(RestrictionActivity::class.java, opened).apply { get().setTheme(R.style.Theme_Driver) }.setup().get()
        assertEquals("Airplane mode is on", restriction.findViewById<TextView>(R.id.gorgory_title).text.toString())
        assertEquals(View.GONE, restriction.findViewById<View>(R.id.gorgory_disclaimer).visibility)
        val button = restriction.findViewById<TextView>(R.id.gorgory_action_button)
        assertEquals("Turn off", button.text.toString())

        started()
        button.performClick()
        assertEquals(listOf("android.settings.WIRELESS_SETTINGS"), started().map { it.action })
        assertTrue(restriction.isFinishing)
    }

    @Test
    fun aLowRestrictionShowsOncePerCooldownAndNotBesideAHighOne() {
        val app = RuntimeEnvironment.getApplication()
        RestrictionManager.registry.restrictions = emptySet<Restriction>()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Driver)
        val screen = controller.setup().get()
        started()

        // A HIGH violation is the only one shown: the LOW one waits.
        Settings.System.putInt(app.contentResolver, "airplane_mode_on", 1)
        RestrictionManager.instance.enforce(setOf(ChangedHour(Restriction.Priority.LOW), Restriction.AirplaneMode(Restriction.Priority.HIGH)), screen)
        assertEquals(1, started().size)
        assertEquals(0, ShadowToast.shownToastCount())

        // Alone, the LOW one is shown as a toast, then not again within its five minutes.
        RestrictionManager.instance.enforce(setOf(ChangedHour(Restriction.Priority.LOW)), screen)
        RestrictionManager.instance.enforce(setOf(ChangedHour(Restriction.Priority.LOW)), screen)
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Automatic date and time are off", ShadowToast.getTextOfLatestToast())
    }

    /** The intents started since the last call, oldest first. */
    private fun started(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().reversed()
}
