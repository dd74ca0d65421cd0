package com.quanerex.android.authentication_enrollment

import backend.Backend
import com.quanerex.android.authentication.AccessTokenEnvelope
import com.quanerex.android.authentication.Session
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.AliasProvider
import com.tortadex.driver.await
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyStore

/**
 * Job I5 (key services): a session stored as the login stores it, with the marketplace and wallet tokens, is
 * enrolled; with the service's enrollment flag on, CryptoKeysInitializer creates the device's key pair in the key
 * store under an alias that it keeps in storage.
 */
@RunWith(RobolectricTestRunner::class)
class CryptoKeysTest {

    private val backend = Backend.start()

    @After
    fun tearDown() = backend.close()

    @Test
    fun enrolledSessionCreatesTheDeviceKeys() {
        backend.enableEnrollmentFlag("is_enrollment_devices_enabled")
        val envelopes = listOf(AccessTokenEnvelope("market", "com.quanerex", "sig"), AccessTokenEnvelope("wallet", "com.mercadopago.wallet", "sig"))
        SessionManager2.setSession(Session("42", "driver", "MLA", "device", "token", null, null, null, emptySet(), envelopes, null, null))

        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val alias = await { AliasProvider(Any()).loadAlias()?.takeIf { it.isNotEmpty() && keyStore.containsAlias(it) } }
        assertNotNull(alias)
        assertTrue(keyStore.containsAlias(alias))
        assertTrue(backend.requests().any { it.contains("is_enrollment_devices_enabled") })
    }
}
