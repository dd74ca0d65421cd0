package com.quanerex.android.userbiometric;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.quanerex.android.userbiometric.interfaces.BiometricStatusProvider;

/**
 * Starts the fingerprint scan of a bottom sheet off the main thread: with no fingerprint manager,
 * failure 501 is tracked and passed on as an attempts change; otherwise the scan runs with a crypto
 * object when the screen reports itself locked, and its events go to the sheet's callback.
 */
final class FingerprintScanRunnable implements Runnable {
    private final BiometricBottomSheet sheet;

    FingerprintScanRunnable(BiometricBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void run() {
        final AuthStateController authFlow = sheet.authFlow;
        final Context context = sheet.context;
        final FingerprintManager fingerprintManager = UserBiometricUtils.getFingerprintManager(context);
        if (fingerprintManager == null) {
            authFlow.security.trackBiometricFailure("biometrics", 501, "BIOMETRIC_DIALOG_INIT").send();
            authFlow.onAttemptsChanged(501);
            return;
        }
        // In the dialog's controller the owner is the cancellation signal, the host the crypto
        // helper and the utils service the fingerprint callback.
        final androidx.core.os.CancellationSignal signal = (androidx.core.os.CancellationSignal) authFlow.owner;
        final CancellationSignal cancellationSignal = signal == null ? null : (CancellationSignal) signal.getCancellationSignalObject();
        final FingerprintCallback callback = (FingerprintCallback) authFlow.utilsService;
        FingerprintManager.CryptoObject cryptoObject = null;
        if (context instanceof BiometricStatusProvider && ((BiometricStatusProvider) context).isLocked()) {
            cryptoObject = ((CryptoUtils) authFlow.host).getCryptoObject(context);
        }
        callback.failureCount = cryptoObject != null ? cryptoObject.hashCode() : -1;
        try {
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, callback, null);
        } catch (NullPointerException exception) {
            callback.onAuthenticationError(5, cryptoObject != null ? "Failure with crypto object" : "Failure without crypto object");
        }
    }
}
