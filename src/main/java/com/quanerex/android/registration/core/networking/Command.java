/*
 * Base for registration network calls, run in two phases. start asks SafetynetService for
 * attestation, and the RetryCallback then registers the command on the restclient EventBus and
 * calls invoke with getResult, uniqueId and the token. Subclass handlers finish through succeed,
 * fail or release. Each of these clears listener, so only one of them may follow each start.
 */
package com.quanerex.android.registration.core.networking;

import android.content.Context;
import android.text.TextUtils;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;
import com.quanerex.android.security.attestation.SafetynetService;

public abstract class Command<T, K, E> implements CommandTarget {

    /**
     * Static, so every command builds its requesterId from the same string, fixed when the class
     * loads.
     */
    public static final String TAG = "Command" + System.currentTimeMillis();
    public CommandListener listener;
    public RetryCallback retryCallback;
    public Context context;
    public RegistrationRestClient observable;
    public RequesterId requesterId;
    public String uniqueId;

    public Command(final Context appContext) {
        super();
        context = appContext.getApplicationContext();
    }

    public abstract RegistrationRestClient createObservable();

    public final void start(final CommandListener commandListener) {
        listener = commandListener;
        observable = createObservable();
        requesterId = RequesterId.from(TAG);
        retryCallback = createRetryCallback();
        uniqueId = Melidata2.instance.trackeable.getUniqueId();
        // The callback starts at 1, so this raises it to 2 before the first attestation request.
        retryCallback.attempts++;
        SafetynetService.getInstance().requestAttestation(retryCallback.context, retryCallback);
    }

    public abstract RetryCallback createRetryCallback();

    public final void release() {
        listener.release();
        listener = null;
    }

    public final void fail(final String message, final E errorCode, final Exception exception) {
        // A non-empty message is passed on, together with the exception when there is one. The
        // listener gets errorCode in every case.
        if (!TextUtils.isEmpty(message)) {
            if (exception == null) {
                com.google.maps.android.clustering.c.p(message);
            } else {
                com.bugsnag.android.d.t(message, exception);
            }
        }
        listener.onError(errorCode);
        listener = null;
    }

    public final void succeed(final T result) {
        listener.onSuccess(result);
        listener = null;
    }

    public abstract K getResult();

    public abstract void invoke(K result, final String deviceFingerprintId, final String jwsToken);
}
