package com.quanerex.android.security.attestation.playIntegrity.repository

import android.app.Activity
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.StandardIntegrityManager
import com.quanerex.android.security.attestation.playIntegrity.model.PiToken
import com.quanerex.android.security.attestation.playIntegrity.model.TokenNonce
import com.quanerex.android.security.attestation.playIntegrity.model.TokenPIType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A prepared standard provider answers STANDARD token requests, its token handed on by the standard success listener. */
@RunWith(RobolectricTestRunner::class)
class PlayIntegrityTokenRepositoryTest {

    @Test
    fun aPreparedProviderAnswersAStandardTokenRequestWithTheRequestHash() {
        val repository = PlayIntegrityTokenRepository()
        repository.tokenProvider = StandardIntegrityManager.StandardIntegrityTokenProvider { request ->
            Tasks.forResult(object : StandardIntegrityManager.StandardIntegrityToken() {
                override fun token() = "standard-" + request.requestHash()
                override fun showDialog(activity: Activity, code: Int) = Tasks.forResult(0)
            })
        }
        val token = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            repository.requestIntegrityToken(PiToken(true, TokenNonce("nonce-1"), TokenPIType.STANDARD), RuntimeEnvironment.getApplication())
        }
        // The task's success listener runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("standard-nonce-1", token.getCompleted())
    }
}
