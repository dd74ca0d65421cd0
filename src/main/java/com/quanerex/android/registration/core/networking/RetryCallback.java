/*
 * Attestation callback that sends a command's request once. On success it passes the token, and
 * when failures run out it sends the failure text instead. The finished flag blocks a second send.
 */
package com.quanerex.android.registration.core.networking;

import android.content.Context;

import com.quanerex.android.restclient.adapter.bus.EventBus;
import com.quanerex.android.security.attestation.AttestationCallback;
import com.quanerex.android.security.attestation.SafetynetService;

public final class RetryCallback implements AttestationCallback {

    public final int maxAttempts;
    public final Context context;
    public int attempts;
    public final CommandTarget command;
    public boolean finished;

    public RetryCallback(final Context context, final CommandTarget command, final int maxRetries) {
        this.context = context.getApplicationContext();
        this.command = command;
        // The limit is clamped to 1..6: 0 gives 1, 10 gives 6, and 3 stays 3.
        maxAttempts = (maxRetries < 1) ? 1 : (maxRetries > 6) ? 6 : maxRetries;
        attempts = 1;
    }

    @Override
    public final void onSuccess(final String s) {
        if (!finished) {

            final Command castedCommand = (Command)command;
            // Registering before invoke lets the command's handlers receive the response events
            // for its requesterId.
            EventBus.register(castedCommand, castedCommand.requesterId);
            castedCommand.invoke(castedCommand.getResult(), castedCommand.uniqueId, s);
            finished = true;
        }
    }

    @Override
    public final void onFailure(final String s) {
        // Command.start raises attempts to 2 before the first request, so a limit of 3 allows one
        // retry and a limit of 1 allows none.
        if (attempts < maxAttempts) {
            attempts++;
            SafetynetService.getInstance().requestAttestation(context, this);
        } else if (!finished) {
            final Command castedCommand = (Command)command;
            EventBus.register(castedCommand, castedCommand.requesterId);
            castedCommand.invoke(castedCommand.getResult(), castedCommand.uniqueId, s);
            finished = true;
        }
    }
}
