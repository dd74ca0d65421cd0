/*
 * Starts a device attestation request for the web page; AttestationCallback delivers the answer
 * later through this instance's TaskScope.
 */
package com.quanerex.android.mlwebkit.webkitcomponent.strategy;

import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.ResultCallback;
import com.quanerex.android.mlwebkit.webkitcomponent.interfaces.WebViewHost;
import com.quanerex.android.mlwebkit.webkitcomponent.utils.TaskScope;
import com.quanerex.android.security.attestation.SafetynetService;

public final class AttestationStrategy implements Strategy {
    /**
     * Shared by every callback this strategy creates, each of which submits its reply here.
     */
    public final TaskScope executor = new TaskScope();

    @Override // com.quanerex.android.mlwebkit.webkitcomponent.strategy.Strategy
    public final void handle(WebViewHost linker, Object args, ResultCallback callback) {
        try {
            SafetynetService.getInstance().requestAttestation(linker.getContext(), new AttestationCallback(this, callback));
        } catch (Exception e) {
            callback.onResult(null, e.getMessage());
        }
    }
}
