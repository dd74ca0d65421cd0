/*
 * Bridges a Play services credential Task to a suspended coroutine. When the task completes, it
 * resumes the continuation exactly once: with the Credential on success, or with a failure
 * otherwise.
 */
package com.quanerex.android.authentication;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class CredentialCompleteListener implements OnCompleteListener<CredentialRequestResponse> {

    public final kotlinx.coroutines.CancellableContinuation continuation;

    public CredentialCompleteListener(final CredentialRequest2 credentialRequest, final kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onComplete(final Task<CredentialRequestResponse> task) {
        LandingUtils.checkNotNullParameter(task, "task");
        final boolean successful = task.isSuccessful();
        kotlin.Unit result = null;
        Task successfulTask;
        if (successful) {
            successfulTask = task;
        }
        else {
            successfulTask = null;
        }
        // A successful task with no credential still fails, with "Smartlock: credential is empty".
        // result is set to Unit on this path, so the failure branch below is skipped.
        if (successfulTask != null) {
            final kotlin.coroutines.Continuation continuation = this.continuation;
            final Credential credential = ((CredentialRequestResponse) successfulTask.getResult()).getCredential();
            if (credential != null) {
                continuation.resumeWith(credential);
                result = kotlin.Unit.INSTANCE;
            }
            if (result == null) {
                continuation.resumeWith(kotlin.ResultKt.createFailure(new Exception("Smartlock: credential is empty")));
            }
            result = kotlin.Unit.INSTANCE;
        }
        // Reached only for an unsuccessful task; its own exception is passed on, or a generic
        // "Smartlock: unknown exception" when it has none.
        if (result == null) {
            final kotlin.coroutines.Continuation continuation = this.continuation;
            final Exception exception = task.getException();
            continuation.resumeWith(kotlin.ResultKt.createFailure(exception == null
                    ? new Exception("Smartlock: unknown exception") : exception));
        }
    }
}
