package com.quanerex.android.authentication

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes CredentialRequest2.getCredential with the credential of a completed Smart Lock request,
 * or with the request's exception (an ApiException, possibly resolvable) when it failed.
 */
internal class DelegateListener(
    private val request: CredentialRequest2,
    private val continuation: CancellableContinuation<Credential>
) : OnCompleteListener<CredentialRequestResponse> {

    override fun onComplete(task: Task<CredentialRequestResponse>) {
        if (!continuation.isActive) return
        val credential = if (task.isSuccessful) task.result?.credential else null
        if (credential != null) {
            continuation.resume(credential)
        } else {
            continuation.resumeWithException(task.exception ?: IllegalStateException("No credential"))
        }
    }
}
