/*
 * Tests the app lock raised when the app comes back from the background. toTheBackground and
 * backToTheForeground move both a plain screen and ProcessLifecycleOwner's registry. The process
 * stop sets ScreenLockState.stopped, and on return an enrolled user outside the lock window gets
 * AppLockActivity started from the resumed screen. The lock asks LockScreenActivity for the device
 * lock: RESULT_OK finishes it with RESULT_OK and an authentication on the backend, RESULT_CANCELED
 * keeps it open and counts a failure, and back sends the user home with the lock kept. setUp and
 * tearDown reset the shared lock state, enrolment, window, failure count and session around each
 * test.
 */
package com.quanerex.android.security.security_ui.presentation.applock

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.security.security_preferences.ScreenLockState
import com.quanerex.android.security.security_preferences.SecurityPreferences
import com.quanerex.android.security.security_preferences.SecurityPreferencesManager
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.quanerex.android.userbiometric.LockScreenActivity
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.time.Duration

/** Job I2 (app lock on resume): an app-lock user's screen is locked when the app comes back from the background, and the device's screen lock unlocks it. */
@RunWith(RobolectricTestRunner::class)
class AppLockActivityTest {

    @Before
    fun setUp() {
        // UserBlockerStatus may not exist yet; when it does, its async mode is turned off and its
        // state is reset.
        UserBlockerStatus.instance?.let { it.asyncEnabled = false; it.reset() }
        ScreenLockState.instance.lockSuppressed = false
        ScreenLockState.instance.skipNextCheck = false
    }

    @After
    fun tearDown() {
        SecurityPreferencesManager.instance.setAppEnrolled(false)
        SecurityPreferences.instance.removeFor(SecurityPreferences.APP_LOCK_WINDOW_MILLIS, "42")
        SecurityPreferences.instance.removeFor("user.consecutive.screenlock.failed.{0}", "42")
        AuthenticationManager.getInstance().removeSession()
        ScreenLockState.instance.lockSuppressed = false
    }

    @Test
    fun anEnrolledUsersScreenIsLockedOnReturnAndTheScreenLockUnlocksIt() {
        val app = RuntimeEnvironment.getApplication()
        val keyguard = app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        shadowOf(keyguard).setIsKeyguardSecure(true)
        shadowOf(keyguard).setIsDeviceSecure(true)
        // Only this test connects the app's start setup and runs a backend, and it is the one that
        // checks the authentication the unlock sends.
        AppStartSetup.connect(app)
        Backend.start().use { backend ->
            signIn()
            val screen = Robolectric.buildActivity(Activity::class.java).setup()
            SecurityPreferencesManager.instance.setAppEnrolled(true)

            // The app goes to the background and comes back.
            toTheBackground(screen)
            // The process stop alone has set stopped, before any return.
            assertTrue(ScreenLockState.instance.stopped)
            backToTheForeground(screen)
            val lockIntent = shadowOf(screen.get()).nextStartedActivity
            // The lock is started from the resumed screen rather than launched by the test.
            assertEquals(AppLockActivity::class.java.name, lockIntent?.component?.className)

            // The lock asks for the device's screen lock, and passing it lets the user back in.
            val lock = Robolectric.buildActivity(AppLockActivity::class.java, lockIntent).setup().get()
            var asked: ShadowActivity.IntentForResult? = null
            waitFor(Duration.ofMillis(50)) { asked = shadowOf(lock).nextStartedActivityForResult; asked != null }
            assertNotNull("the lock never asked for the screen lock", asked)
            assertEquals(LockScreenActivity::class.java.name, asked!!.intent.component?.className)
            shadowOf(lock).receiveResult(asked!!.intent, Activity.RESULT_OK, null)
            // Both are awaited because the assertions below read the lock's result and the
            // backend's recorded authentication.
            waitFor(Duration.ofMillis(50)) { lock.isFinishing && backend.lastAuthentication() != null }

            assertTrue(lock.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(lock).resultCode)
            assertNotNull(backend.lastAuthentication())
            // Unlocking clears stopped, so the return counts as handled.
            assertFalse(ScreenLockState.instance.stopped)
            // Once unlocked, the screen's next resume is not locked again.
            while (shadowOf(screen.get()).nextStartedActivity != null) Unit
            // A pause and resume without a process stop does not count as leaving the app.
            screen.pause().resume()
            assertNull(shadowOf(screen.get()).nextStartedActivity)
        }
    }

    @Test
    fun aCancelledScreenLockKeepsTheAppLockedAndItsButtonAsksAgain() {
        val keyguard = RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        shadowOf(keyguard).setIsKeyguardSecure(true)
        shadowOf(keyguard).setIsDeviceSecure(true)
        signIn()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        SecurityPreferencesManager.instance.setAppEnrolled(true)
        toTheBackground(screen)
        backToTheForeground(screen)
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup().get()
        var asked: ShadowActivity.IntentForResult? = null
        waitFor(Duration.ofMillis(50)) { asked = shadowOf(lock).nextStartedActivityForResult; asked != null }

        shadowOf(lock).receiveResult(asked!!.intent, Activity.RESULT_CANCELED, null)
        // Running the main looper's pending work first makes the finishing check see how the lock
        // handled the cancel.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(lock.isFinishing)
        // One consecutive failure is stored for user "42" after a single cancel.
        assertEquals(1L, SecurityPreferences.instance.getLongFor("user.consecutive.screenlock.failed.{0}", "42"))

        lock.binding.validateFingerprintButton.performClick()
        // Cleared so that the wait below sees the new request from the button, not the earlier
        // one.
        asked = null
        waitFor(Duration.ofMillis(50)) { asked = shadowOf(lock).nextStartedActivityForResult; asked != null }
        assertEquals(LockScreenActivity::class.java.name, asked?.intent?.component?.className)
    }

    @Test
    fun backOnTheLockBeforeValidatingGoesHomeAndKeepsTheLock() {
        val keyguard = RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        shadowOf(keyguard).setIsKeyguardSecure(true)
        shadowOf(keyguard).setIsDeviceSecure(true)
        signIn()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        SecurityPreferencesManager.instance.setAppEnrolled(true)
        toTheBackground(screen)
        backToTheForeground(screen)
        val lock = Robolectric.buildActivity(AppLockActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup().get()
        // peek leaves the request in place; clearing the list afterwards makes the home intent the
        // next started activity.
        waitFor(Duration.ofMillis(50)) { shadowOf(lock).peekNextStartedActivityForResult() != null }
        shadowOf(lock).clearNextStartedActivities()

        lock.onBackPressed()
        assertFalse(lock.isFinishing)
        // Back starts a home-category intent instead of finishing, so the lock is still there when
        // the user returns.
        assertTrue(shadowOf(lock).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun aReturnWithinTheLockWindowOrWithoutAppLockIsNotLocked() {
        signIn()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // Not enrolled: the return is let through.
        toTheBackground(screen)
        backToTheForeground(screen)
        // No lock is started for a user who is not enrolled.
        assertNull(shadowOf(screen.get()).nextStartedActivity)

        // Enrolled, with a window of an hour: a return within it is let through as well.
        SecurityPreferencesManager.instance.setAppEnrolled(true)
        // An hour is 3_600_000 ms; the return below follows the stop within milliseconds, well
        // inside that window.
        SecurityPreferences.instance.putLongFor(SecurityPreferences.APP_LOCK_WINDOW_MILLIS, "42", 3_600_000L)
        toTheBackground(screen)
        assertTrue(ScreenLockState.instance.stopped)
        backToTheForeground(screen)
        assertNull(shadowOf(screen.get()).nextStartedActivity)
        // A return let through inside the window still clears stopped.
        assertFalse(ScreenLockState.instance.stopped)
    }

    /**
     * The screen stops and the process lifecycle reports the app's stop, as ProcessLifecycleOwner does on a
     * device (its androidx.startup initializer is a manifest provider, which Robolectric does not start).
     */
    private fun toTheBackground(screen: ActivityController<Activity>) {
        screen.pause().stop()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The registry is set to STARTED first so that ON_STOP really moves it down to CREATED and
        // its observers receive the event.
        process.currentState = Lifecycle.State.STARTED
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    private fun backToTheForeground(screen: ActivityController<Activity>) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Reverses toTheBackground; any lock started on the return is read from this screen
        // afterwards.
        screen.restart().resume()
    }
}
