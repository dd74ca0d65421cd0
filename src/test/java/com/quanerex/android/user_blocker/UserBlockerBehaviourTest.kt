package com.quanerex.android.user_blocker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import backend.Backend
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.Session
import com.quanerex.android.security.native_reauth.ui.challenge.OnBoardingBlockerActivity
import com.quanerex.android.user_blocker.utils.UserBlockerPreferences
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import com.quanerex.android.user_blocker.workers.UserBlockerDismissWorker
import com.quanerex.android.user_blocker.workers.UserBlockerRedirectWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.UUID
import java.util.concurrent.Executors

/** Job I5 (user blocker shield and workers): a screen's resume checks the user's required actions; a dismissed shield clears its action. */
@RunWith(RobolectricTestRunner::class)
class UserBlockerBehaviourTest {

    @Test
    fun aScreensResumeFindsTheBlockerAndTheDismissalClearsIt() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        Backend.start().use { backend ->
            AuthenticationManager.getInstance().saveSession(Session("42", "driver", "MLA", null, "token", null, null, null, null, null, null, null))
            backend.putRequiredAction("kyc_flow", true)
            val preferences = UserBlockerPreferences.getInstance(app)

            Robolectric.buildActivity(OnBoardingBlockerActivity::class.java).setup()
            // The resume enqueued the check; it runs here as WorkManager would run it.
            assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("USER-BLOCKER-REDIRECT").get().size)
            assertEquals(ListenableWorker.Result.success(), UserBlockerRedirectWorker(app, parameters(Data.EMPTY)).doWork())

            assertTrue(backend.requests().any { it.startsWith("GET /mobile/v2/users/me/required_actions/redirect") })
            assertFalse(preferences.getBoolean("USER-BLOCKER-ASYNC"))
            assertTrue(UserBlockerStatus.instance.asyncEnabled)

            UserBlockerDismissWorker(app, parameters(workDataOf("flow_id" to "kyc_flow"))).doWork()
            assertEquals(emptyList<String>(), backend.requiredActions())
        }
    }

    private fun parameters(input: Data): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
    }
}
