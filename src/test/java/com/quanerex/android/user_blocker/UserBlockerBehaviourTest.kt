package com.quanerex.android.user_blocker

import android.view.View
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import backend.Backend
import com.quanerex.android.security.native_reauth.ui.challenge.OnBoardingBlockerActivity
import com.quanerex.android.user_blocker.activities.FinishActivity
import com.quanerex.android.user_blocker.data.UserBlockerRepositoryFactory
import com.quanerex.android.user_blocker.data.repositories.UserBlockerRepository
import com.quanerex.android.user_blocker.activities.RedirectActivity
import com.quanerex.android.user_blocker.activities.ShieldActivity
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.quanerex.android.user_blocker.workers.UserBlockerDismissWorker
import com.quanerex.android.user_blocker.workers.UserBlockerRedirectWorker
import com.tortadex.driver.AppStartSetup
import com.tortadex.driver.signIn
import com.tortadex.driver.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executors

/** Job I5 (user blocker shield and workers): a screen's resume checks the user's required actions; the next one opens the shield, whose continue dismisses the action. */
@RunWith(RobolectricTestRunner::class)
class UserBlockerBehaviourTest {

    @Test
    fun aBlockedUsersNextScreenOpensTheShieldAndItsContinueDismissesTheAction() {
        val app = RuntimeEnvironment.getApplication()
        AppStartSetup.connect(app)
        Backend.start().use { backend ->
            signIn()
            backend.putRequiredAction("kyc_flow", true)
            val preferences = UserBlockerPreferences.getInstance(app)

            val screen = Robolectric.buildActivity(OnBoardingBlockerActivity::class.java).setup()
            // The resume enqueued the check; it runs here as WorkManager would run it.
            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("USER-BLOCKER-REDIRECT").get().size)
            assertEquals(ListenableWorker.Result.success(), UserBlockerRedirectWorker(app, parameters(Data.EMPTY)).doWork())
            assertTrue(backend.requests().any { it.startsWith("GET /mobile/v2/users/me/required_actions/redirect") })
            assertFalse(preferences.getBoolean("USER-BLOCKER-ASYNC"))
            assertTrue(UserBlockerStatus.instance.asyncEnabled)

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

            // Continue finishes the blocker: back to the screen, and the action is dismissed.
            shield.binding.shieldPrimaryAction.performClick()
            val finish = Robolectric.buildActivity(FinishActivity::class.java, shadowOf(shield).nextStartedActivity).setup().get()
            assertEquals(OnBoardingBlockerActivity::class.java.name, shadowOf(finish).nextStartedActivity.component?.className)
            // The dismissal that the finish enqueued runs here, with its input, as WorkManager would run it.
            val dismissal = WorkManager.getInstance(app).getWorkInfosByTag(UserBlockerDismissWorker::class.java.name).get().single()
            val input = Executors.newSingleThreadExecutor().submit<Data> {
                WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(dismissal.id.toString()).input
            }.get()
            UserBlockerDismissWorker(app, parameters(input)).doWork()
            assertEquals(emptyList<String>(), backend.requiredActions())
            assertFalse(UserBlockerStatus.instance.asyncEnabled)
            // A check that WorkManager itself started ends against this server, not after it.
            waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("USER-BLOCKER-REDIRECT").get().none { it.state == WorkInfo.State.RUNNING } }
        }
    }

    @After
    fun tearDown() {
        // The checks that this test's screens enqueued and the blocker's state must not reach the next test.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().result.get()
        UserBlockerStatus.instance.asyncEnabled = false
        UserBlockerStatus.instance.reset()
        // The blocker's client keeps the first server's address: the next test's server is another.
        UserBlockerRepositoryFactory::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        UserBlockerRepository.instance = null
    }

    private fun parameters(input: Data): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
    }
}
