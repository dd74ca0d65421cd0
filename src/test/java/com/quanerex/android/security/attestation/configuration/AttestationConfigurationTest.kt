package com.quanerex.android.security.attestation.configuration

import com.quanerex.android.security.attestation.AttestationCallback
import com.quanerex.android.security.attestation.SafetynetService
import com.quanerex.android.security.attestation.playIntegrity.AttestationServiceImpl
import com.tortadex.driver.BackendAtStart
import com.tortadex.driver.await
import com.tortadex.driver.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Device attestation from the app's start (AttestationConfiguration among the start's configurables) against the
 * backend stand-in: the attest token that the server issues is linked with the integrity token of its nonce (the
 * integrity service's stand-in answers, as the host has no Play Store), and the app hands it out signed with the
 * link seed. With the Play Integrity standard flag at its default (on), the start prepares the standard provider that
 * answers the server's STANDARD token request.
 */
@RunWith(RobolectricTestRunner::class)
class AttestationConfigurationTest : BackendAtStart() {

    @Test
    fun theStartsAttestTokenIsLinkedAndHandedOutSigned() {
        assertTrue(backend.requests().toString(), waitFor { backend.linkedAttestTokens().isNotEmpty() })
        // The app stores the token once the server's answer to the link has come back.
        assertTrue(waitFor { AttestationServiceImpl.eventBus.token?.token == backend.linkedAttestTokens().single() })
        assertNotNull(AttestationServiceImpl.repository.tokenProvider)

        var signature: String? = null
        SafetynetService.getInstance().requestAttestation(RuntimeEnvironment.getApplication(), object : AttestationCallback {
            override fun onSuccess(result: String) { signature = result }
            override fun onFailure(error: String) { signature = "failure: $error" }
        })

        val token = backend.linkedAttestTokens().single()
        assertEquals(token, await { signature }?.substringBefore('.'))
        assertTrue(signature!!.length > token.length + 1)
    }
}
