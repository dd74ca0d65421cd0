package com.tortadex.android.gorgory

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import com.tortadex.android.gorgory.ui.RestrictionActivity
import com.tortadex.driver.R
import com.tortadex.driver.mvvm.splash.SplashActivity
import com.tortadex.driver.openByIntent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job D10 (device restrictions): the restrictions that the app registers are checked whenever one of its screens
 * resumes; a violated HIGH one opens the restriction screen, whose button opens the settings that fix it; a MEDIUM
 * one shows its modal only beside no HIGH one, and once within its cooldown.
 */
@RunWith(RobolectricTestRunner::class)
class RestrictionScreenTest {

    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = backend.close()

    @Test
    fun automaticTimeOffOpensTheRestrictionScreenWhoseButtonOpensTheDateSettings() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        launch()
        val opened = started().first { it.component?.className == RestrictionActivity::class.java.name }

        val restriction = Robolectric.buildActivity(RestrictionActivity::class.java, opened).apply { get().setTheme(R.style.Theme_Driver) }.setup().get()
        assertEquals("Automatic date and time are off", restriction.findViewById<TextView>(R.id.gorgory_title).text.toString())
        assertEquals(View.GONE, restriction.findViewById<View>(R.id.gorgory_disclaimer).visibility)
        val button = restriction.findViewById<TextView>(R.id.gorgory_action_button)
        assertEquals("Turn on", button.text.toString())

        started()
        button.performClick()
        assertTrue(started().any { it.action == Settings.ACTION_DATE_SETTINGS })
        assertTrue(restriction.isFinishing)
    }

    @Test
    fun airplaneModesModalWaitsBehindDeveloperOptionsThenShowsOncePerCooldown() {
        Settings.System.putInt(app.contentResolver, "airplane_mode_on", 1)
        Settings.Secure.putInt(app.contentResolver, "development_settings_enabled", 1)
        val blocked = launch()
        assertTrue(started().any { it.component?.className == RestrictionActivity::class.java.name })
        assertNull(blocked.supportFragmentManager.findFragmentByTag("RestrictionModal"))

        Settings.Secure.putInt(app.contentResolver, "development_settings_enabled", 0)
        val warned = launch()
        assertNotNull(warned.supportFragmentManager.findFragmentByTag("RestrictionModal"))
        assertTrue(started().none { it.component?.className == RestrictionActivity::class.java.name })
        assertNull(launch().supportFragmentManager.findFragmentByTag("RestrictionModal"))
    }

    /** The app's launcher, as the device opens it. */
    private fun launch(): AppCompatActivity =
        openByIntent(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get()

    /** The intents started since the last call, oldest first. */
    private fun started(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
}
