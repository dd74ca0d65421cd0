/*
 * Keeps one lazily created holder for an Android Keystore AES key generator, the keystore and an
 * AES/GCM cipher. It hands out that cipher initialised for encryption with the key
 * "key-user-biometric", creating the key when it is missing. The key requires user authentication,
 * and getCryptoObject wraps the cipher for FingerprintManager. A KEY_CREATED flag in
 * BIOMETRICS_PREFERENCES records key state, and UserBiometricUtils reads it.
 */
package com.quanerex.android.userbiometric;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;

import com.quanerex.android.commons.utils.logging.Logger2;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class CryptoUtils {

    public Cipher cipher;
    public KeyGenerator keyGenerator;
    public KeyStore keyStore;
    public static CryptoUtils instance;

    /**
     * This is not synchronized; if setup throws, instance stays null, every later call tries
     * again, and callers must handle null.
     */
    public static CryptoUtils getInstance() {
        if (instance == null) {
            try {
                CryptoUtils cryptoUtils = new CryptoUtils();
                cryptoUtils.keyStore = KeyStore.getInstance("AndroidKeyStore");
                cryptoUtils.keyStore.load(null);
                cryptoUtils.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                cryptoUtils.cipher = Cipher.getInstance("AES/GCM/NoPadding");
                instance = cryptoUtils;
            } catch (Exception exc) {
                Logger2.logError(exc);
            }
        }
        return instance;
    }

    public final SecretKey createKey() {
        try {
            // Purpose 3 combines encrypt (1) and decrypt (2), and GCM without padding matches the
            // cipher's transformation.
            keyGenerator.init(new KeyGenParameterSpec.Builder("key-user-biometric", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setUserAuthenticationRequired(true).build());
            return keyGenerator.generateKey();
        } catch (Exception e) {
            // Logs the error and returns null on any failure, so callers cannot tell "not created"
            // from "creation failed".
            Logger2.logError(e);
            return null;
        }
    }

    public final void setKeyCreated(Context context, boolean value) {
        // A null context skips the write silently; apply saves asynchronously.
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("BIOMETRICS_PREFERENCES", Context.MODE_PRIVATE).edit();
            editor.putBoolean("KEY_CREATED", value);
            editor.apply();
        }
    }

    public Cipher getCipher(Context context) throws GeneralSecurityException {
        try {
            SecretKey secretKey = (SecretKey) keyStore.getKey("key-user-biometric", null);
            // This records whether the flag was ever written, not its value.
            boolean containsKey = (context != null && context.getSharedPreferences("BIOMETRICS_PREFERENCES", Context.MODE_PRIVATE).contains("KEY_CREATED"));
            boolean z = false;
            if (secretKey == null) {
                secretKey = createKey();
                boolean keyCreated = context != null && context.getSharedPreferences("BIOMETRICS_PREFERENCES", Context.MODE_PRIVATE).getBoolean("KEY_CREATED", false);
                // When the key had to be created, the flag becomes true only if it existed and was
                // false: absent gives false, false gives true and true gives false.
                if (containsKey && !keyCreated) {
                    z = true;
                }
                setKeyCreated(context, z);
            } else if (!containsKey) {
                // An existing key with no stored flag gets the flag written as false.
                setKeyCreated(context, false);
            }
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKey);
            return cipher;
        } catch (GeneralSecurityException e) {
            Logger2.logError(e);
            throw e;
        } catch (Exception e) {
            return null;
        }
    }

    public FingerprintManager.CryptoObject getCryptoObject(Context context) {
        Cipher cipher2;
        try {
            cipher2 = getCipher(context);
        } catch (GeneralSecurityException e) {
            // Security failures give null, and a null cipher from other failures is passed to
            // CryptoObject as is.
            return null;
        }
        return new FingerprintManager.CryptoObject(cipher2);
    }
}
