/*
 * Listens for a failed Play services task and resumes a suspended coroutine with a failure that
 * wraps the task's exception, so the awaiting caller sees it thrown. The kind picks the wrapper
 * type: the repository passes 0 for preparation, and 1 or 2 for the two token requests.
 */
package com.quanerex.android.security.attestation.playIntegrity.repository;

import com.google.android.gms.tasks.OnFailureListener;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.attestation.exception.PlayIntegrityException;
import com.quanerex.android.security.attestation.exception.PlayIntegrityPrepareException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class FailureResumeListener implements OnFailureListener {
    // 0 resumes with a preparation failure, any other value with a token request failure
    public final int kind;
    public final Continuation continuation;

    public FailureResumeListener(Continuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                LandingUtils.checkParameterNotNull(exc, "it");
                // A SafeContinuation throws IllegalStateException if it is resumed twice. The
                // continuation must therefore not be resumed anywhere else for the same task.
                this.continuation.resumeWith(ResultKt.createFailure(new PlayIntegrityPrepareException(exc)));
                return;
            case 1:
                LandingUtils.checkParameterNotNull(exc, "it");
                this.continuation.resumeWith(ResultKt.createFailure(new PlayIntegrityException(exc)));
                return;
            // Kind 2, used by the standard token request, lands here and is treated the same as
            // kind 1.
            default:
                LandingUtils.checkParameterNotNull(exc, "it");
                this.continuation.resumeWith(ResultKt.createFailure(new PlayIntegrityException(exc)));
                return;
        }
    }
}
