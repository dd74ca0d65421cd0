/*
 * Static checks for fingerprint hardware, enrolled fingerprints and a secure lock screen, plus key
 * bookkeeping shared with CryptoUtils. authenticationHasChanged calls CryptoUtils.getCipher and
 * then reads the KEY_CREATED flag it maintains. updateCryptoKey deletes the key, may recreate it,
 * and resets that flag. The status getters return fixed strings.
 */
package com.quanerex.android.userbiometric;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import com.quanerex.android.commons.utils.logging.Logger2;

import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.UnrecoverableKeyException;
import java.util.Objects;

public final class UserBiometricUtils {
    /**
     * Cached after the first query and never reset, so it is shared by every later call in the
     * process.
     */
    public static Boolean hardwareDetected;

    public static boolean authenticationHasChanged(Context context) {
        try {
            // The cipher is only built here so that any key exception it throws can be inspected.
            CryptoUtils.getInstance().getCipher(context);
        } catch (NullPointerException e) {
            Logger2.logError(e);
            return false;
        } catch (KeyPermanentlyInvalidatedException | UnrecoverableKeyException unused) {
            return true;
        } catch (GeneralSecurityException unused2) {
            return false;
        }
        Objects.requireNonNull(CryptoUtils.getInstance());
        // With a usable cipher, the answer is the KEY_CREATED flag, which getCipher sets true only
        // when it recreated a missing key whose stored flag was false.
        return context != null
                && context.getSharedPreferences("BIOMETRICS_PREFERENCES", Context.MODE_PRIVATE).getBoolean("KEY_CREATED", false);
    }

    public static boolean isFingerprintHardwareAvailable(FingerprintManager fingerprintManager) {
        if (hardwareDetected == null) {
            hardwareDetected = Boolean.valueOf(fingerprintManager.isHardwareDetected());
        }
        return hardwareDetected.booleanValue();
    }

    /**
     * Checks run in order: no manager gives "error", no hardware gives "not available for
     * hardware", and otherwise the enrollment state decides.
     */
    public static String getFingerprintStatus(Context context) {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        if (fingerprintManager == null) {
            return "error";
        }
        if (!isFingerprintHardwareAvailable(fingerprintManager)) {
            return "not available for hardware";
        }
        return fingerprintManager.hasEnrolledFingerprints() ? "enabled" : "disabled";
    }

    public static String getSystemSecurityStatus(Context context) {
        KeyguardManager keyguardManager = context.getSystemService(KeyguardManager.class);
        if (keyguardManager == null) {
            return "error";
        }
        // "disabled" is returned only when both the device and the keyguard report not secure.
        if (!keyguardManager.isDeviceSecure() && !keyguardManager.isKeyguardSecure()) {
            return "disabled";
        }
        return "enabled pin or password or pattern";
    }

    public static boolean hasEnrolledFingerprint(Context context) {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    public static boolean hasFingerprintHardware(Context context) {
        FingerprintManager fingerprintManager;
        // The null check comes first because getFingerprintManager dereferences the context.
        if (context == null || (fingerprintManager = getFingerprintManager(context)) == null || !isFingerprintHardwareAvailable(fingerprintManager)) {
            return false;
        }
        return true;
    }

    public static boolean isDeviceSecure(Context context) {
        // Unlike the fingerprint checks, this does not guard against a null context.
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            return keyguardManager.isDeviceSecure();
        }
        return false;
    }

    public static boolean isFingerPrintAvailable(Context context) {
        FingerprintManager fingerprintManager;
        if (context != null && (fingerprintManager = getFingerprintManager(context)) != null && isFingerprintHardwareAvailable(fingerprintManager) && fingerprintManager.hasEnrolledFingerprints()) {
            return true;
        }
        return false;
    }

    /**
     * Deletion errors are logged and the method carries on; a new key is made only when a
     * fingerprint is available, and the flag is then reset to false even if createKey returned
     * null.
     */
    public static void updateCryptoKey(Context context) {
        CryptoUtils cryptoUtils = CryptoUtils.getInstance();
        if (cryptoUtils != null) {
            try {
                cryptoUtils.keyStore.deleteEntry("key-user-biometric");
            } catch (KeyStoreException e) {
                Logger2.logError(e);
            }
            if (isFingerPrintAvailable(context)) {
                cryptoUtils.createKey();
                cryptoUtils.setKeyCreated(context, false);
            }
        }
    }

    public static FingerprintManager getFingerprintManager(Context context) {
        // Throws on a null context and may return null when the service is absent.
        return context.getApplicationContext().getSystemService(FingerprintManager.class);
    }

    public static synchronized boolean isFeatureAvailable(Context context) {
        boolean z;
        // The static synchronized method already holds this same class monitor, so the inner block
        // re-enters it; the result is true when a fingerprint is usable or the device is secure.
        synchronized (UserBiometricUtils.class) {
            z = isFingerPrintAvailable(context) || isDeviceSecure(context);
        }
        return z;
    }
}
