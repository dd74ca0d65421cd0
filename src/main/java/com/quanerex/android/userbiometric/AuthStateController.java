/*
 * Routes authentication events between callbacks and listeners in one of two set-ups, chosen by
 * the constructor and kept in mode. In mode 0, the hosting activity is owner, host and
 * fallbackListener. Lockout-type results 7 and 236 cancel the running authentication, then either
 * open the lock screen or are passed on. In mode 1, the controller registers itself on a
 * FingerprintCallback, and the bottom sheet later makes itself fallbackListener, so events are
 * forwarded unchanged. The untyped owner, host and utilsService fields hold different types per
 * mode and are cast back only on mode 0 paths.
 */
package com.quanerex.android.userbiometric;

import androidx.core.os.CancellationSignal;

import com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner;
import com.quanerex.android.userbiometric.interfaces.BiometricEventListener;
import com.quanerex.android.userbiometric.interfaces.BiometricMarker;
import com.quanerex.android.userbiometric.interfaces.BiometricStatusProvider;

/**
 * Drives the authentication flow, either for the hosting activity or for the fingerprint dialog.
 */
public final class AuthStateController implements BiometricEventListener {

    /**
     * 0 when driving the hosting activity, 1 when forwarding the fingerprint dialog events.
     */
    public final int mode;
    /**
     * The hosting activity in mode 0 and a CancellationSignal in mode 1; launchLockScreen and the
     * mode 0 branches cast it back to the activity types.
     */
    public final Object owner;
    public BiometricEventListener fallbackListener;
    public Object utilsService;
    public Object host;
    public RequestSigner security;

    public AuthStateController(
        CancellationSignal owner,
        RequestSigner security,
        CryptoUtils nonce,
        FingerprintCallback callback
    ) {
        this.mode = 1;
        this.fallbackListener = null;
        this.owner = owner;
        this.security = security;
        this.host = nonce;
        // From here on, every FingerprintCallback event reaches this controller.
        callback.callback = this;
        utilsService = callback;
    }


    public AuthStateController(
        BiometricStatusProvider owner,
        BiometricMarker host,
        BiometricEventListener fallbackListener,
        UtilsSecurityService utilsService,
        RequestSigner security
    ) {
        this.mode = 0;
        this.owner = owner;
        this.host = host;
        this.fallbackListener = fallbackListener;
        this.utilsService = utilsService;
        this.security = security;
    }

    /**
     * Skips the lockout check in onAttemptsChanged and hands the value straight to the listener;
     * it does nothing once onDestroy has cleared the listener.
     */
    public final void notifyError(final int error) {
        if (fallbackListener != null) {
            fallbackListener.onAttemptsChanged(error);
        }
    }


    public final void launchLockScreen() {
        ((BiometricStatusProvider) owner).reset();
    }

    @Override
    public final void onCancel() {

        if (fallbackListener != null) {
            fallbackListener.onCancel();
        }
    }

    @Override
    public final void onAttemptsChanged(final int remainingAttempts) {
        // Example: 7 in mode 0 with canFallback() true cancels the prompt or sheet and opens the
        // lock screen. After onDestroy has set host to null, the same 7 goes to notifyError, which
        // then finds no listener either.
        if (mode == 0 && (remainingAttempts == 7
            || remainingAttempts == 236)) {
            ((BiometricAuthActivity) owner).cancelAuthentication();
            final BiometricMarker marker = (BiometricMarker) host;
            if (marker != null && ((BiometricAuthActivity) marker).canFallback()) {
                launchLockScreen();
            } else {
                notifyError(remainingAttempts);
            }
        } else {
            if (fallbackListener != null) {
                fallbackListener.onAttemptsChanged(remainingAttempts);
            }
        }
    }

    @Override
    public final void onStepChanged(final int step) {
        // A completed step closes any prompt or sheet still open before the listener hears of it.
        if (mode == 0) {
            ((BiometricAuthActivity) owner).cancelAuthentication();
        }
        if (fallbackListener != null) {
            fallbackListener.onStepChanged(step);
        }
    }
}
