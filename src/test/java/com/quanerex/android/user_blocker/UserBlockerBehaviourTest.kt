package com.quanerex.android.user_blocker

import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quanerex.android.security.native_reauth.ui.challenge.OnBoardingBlockerActivity
import com.quanerex.android.user_blocker.activities.FinishActivity
import com.quanerex.android.user_blocker.activities.RedirectActivity
import com.quanerex.android.user_blocker.activities.ShieldActivity
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job I5 (user blocker shield and workers): a screen's resume checks the user's required actions (the redirect worker,
 * which WorkManager runs); the next one opens the shield, whose continue dismisses the action (the dismiss worker).
 */
@RunWith(RobolectricTestRunner::class)
class UserBlockerBehaviourTest : BackendAtStart() {

    @Test
    fun aBlockedUsersNextScreenOpensTheShieldAndItsContinueDismissesTheAction() {
        val app = RuntimeEnvironment.getApplication()
        AppStartSetup.connect(app, validated = true)
        AppStartSetup.workManager(app)
        signIn()
        backend.putRequiredAction("kyc_flow", true)
        val preferences = UserBlockerPreferences.getInstance(app)

        val screen = Robolectric.buildActivity(OnBoardingBlockerActivity::class.java).setup()
        // The resume enqueued the check, which WorkManager runs.
        assertTrue(backend.requests().toString(), waitFor { UserBlockerStatus.instance.asyncEnabled })
        assertTrue(backend.requests().any { it.startsWith("GET /mobile/v2/users/me/required_actions/redirect") })
        assertFalse(preferences.getBoolean("USER-BLOCKER-ASYNC"))

        // The next resume opens the redirect check over the screen, and the check the shield.
        screen.pause().resume()
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup().get()
        waitFor { shadowOf(redirect).peekNextStartedActivity() != null }
        val shieldLink = shadowOf(redirect).nextStartedActivity
        assertEquals("meli://user-blocker/shield?flow_id=kyc_flow", shieldLink.data.toString())
        val shield = Robolectric.buildActivity(ShieldActivity::class.java, shieldLink).setup().get()
        waitFor { shield.binding.shieldTitle.visibility == View.VISIBLE }
        assertEquals("Required action: kyc_flow", shield.binding.shieldTitle.text.toString())
        assertEquals(View.GONE, shield.binding.shieldCloseIcon.visibility)

        // Continue finishes the blocker: back to the screen, and the dismissal that the finish enqueued dismisses the action.
        shield.binding.shieldPrimaryAction.performClick()
        val finish = Robolectric.buildActivity(FinishActivity::class.java, shadowOf(shield).nextStartedActivity).setup().get()
        assertEquals(OnBoardingBlockerActivity::class.java.name, shadowOf(finish).nextStartedActivity.component?.className)
        assertTrue(backend.requests().toString(), waitFor { backend.requiredActions().isEmpty() && !UserBlockerStatus.instance.asyncEnabled })
        // A check that WorkManager started ends against this server, not after it.
        waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("USER-BLOCKER-REDIRECT").get().none { it.state == WorkInfo.State.RUNNING } }
    }
}
