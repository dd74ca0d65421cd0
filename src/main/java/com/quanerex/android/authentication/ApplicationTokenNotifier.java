/*
 * Relays application-token results to the ApplicationTokenCallback held as the delegate of the
 * AuthenticationRequestManager singleton. A lazily created singleton of this class is the entry
 * point.
 */
package com.quanerex.android.authentication;

import com.quanerex.android.commons.logging.Logger2;

import java.util.Objects;

public final class ApplicationTokenNotifier {

    public static ApplicationTokenNotifier instance;

    public Object deviceSource;

    /**
     * Creation is guarded by the class lock, so concurrent first calls share one instance.
     */
    public static ApplicationTokenNotifier getInstance() {
        synchronized (ApplicationTokenNotifier.class) {
            if (instance == null) {
                instance = new ApplicationTokenNotifier();
            }
            return instance;
        }
    }

    public final void notifyFailure(final ApplicationTokenError applicationTokenError) {
        Logger2.debug(this);
        ((ApplicationTokenCallback) AuthenticationRequestManager.getInstance().delegate).failure(applicationTokenError);
    }

    public final void notifySuccess(final ApplicationToken applicationToken) {
        Logger2.debug(this);
        final AuthenticationRequestManager instance = AuthenticationRequestManager.getInstance();
        Objects.requireNonNull(instance);
        // A null token is reported as an UNKNOWN_ERROR failure, so the callback gets exactly one
        // success or failure per call.
        if (applicationToken != null) {
            ((ApplicationTokenCallback) instance.delegate).success(applicationToken.getAccessToken());
        }
        else {
            final ApplicationTokenError applicationTokenError = ApplicationTokenError.UNKNOWN_ERROR;
            ((ApplicationTokenCallback) instance.delegate).failure(applicationTokenError);
        }
    }
}
