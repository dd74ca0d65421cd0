package com.quanerex.android.authentication

import android.content.Context
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.Credentials
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Responsible for interacting with Smart Lock credentials.
 *
 * @property application the context used to obtain the credentials client
 */
class CredentialRequest2(private val application: Context) {

    /**
     * Sends a request for credentials. Gives up with a TimeoutCancellationException after 1.5 s.
     */
    suspend fun getCredential() = withTimeout(1500L) { suspendCancellableCoroutine<Credential> { continuation ->
        val mCredentialsClient = Credentials.getClient(application)

        // Request Smart Lock for credentials
        val mCredRequest = CredentialRequest.Builder()
            .setPasswordLoginSupported(true)
            .build()

        // Password login is enabled so saved password credentials can be returned. The coroutine
        // stays suspended until the listener registered here resumes the continuation.
        mCredentialsClient.request(mCredRequest)
            .addOnCompleteListener(
                CredentialCompleteListener(this@CredentialRequest2, continuation))
    } }
}
