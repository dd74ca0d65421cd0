/*
 * Adapts the attestation service's success and failure callbacks into replies on the bridge
 * ResultCallback. Each reply is wrapped in a ResponseTask and submitted to the owning strategy's
 * TaskScope instead of being sent directly. Mode 0 carries the token as a result, and mode 1
 * carries an error message.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;

public final class AttestationCallback implements com.quanerex.android.security.attestation.AttestationCallback {
    public final AttestationStrategy owner;
    public final ResultCallback callback;

    public AttestationCallback(AttestationStrategy owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override // com.quanerex.android.security.attestation.AttestationCallback
    public final void onSuccess(String str) {
        // A null or empty token is reported as a failure.
        if (str == null || str.isEmpty()) {
            this.owner.executor.submit(new ResponseTask(this.callback, "The attestation token is empty.", 1));
        } else {
            this.owner.executor.submit(new ResponseTask(this.callback, str, 0));
        }
    }

    @Override // com.quanerex.android.security.attestation.AttestationCallback
    public final void onFailure(String str) {
        this.owner.executor.submit(new ResponseTask(this.callback, str, 1));
    }
}
