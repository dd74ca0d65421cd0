/*
 * Static helpers: AES encryption of a string to Base64, extraction of an email's domain, and
 * SHA-256 hashing to lowercase hex. encrypt returns null on any exception, and hashSha256 returns
 * null when the algorithm is unavailable.
 */
package com.quanerex.android.devices_sdk.devices.helpers;

import android.util.Base64;

import com.bugsnag.android.d;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class Utils {

    private Utils() {
        // private constructor
    }

    private static final String TAG = "Utils";
    private static final String key = "YOUR-16-BYTE-KEY";


    /**
     * Uses the provider's default mode and padding for "AES" and the platform default charset for
     * both key and input. The output is Base64 without line breaks; any exception yields null.
     */
    public static String encrypt(String StringToBeEncrypted) {
        try {
            SecretKeySpec key = new SecretKeySpec(Utils.key.getBytes(), "AES");
            Cipher c = Cipher.getInstance("AES");
            c.init(Cipher.ENCRYPT_MODE, key);

            byte[] encryptedByteValue = c.doFinal(StringToBeEncrypted.getBytes());
            return Base64.encodeToString(encryptedByteValue, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException
                 | InvalidKeyException
                 | NoSuchPaddingException
                 | BadPaddingException
                 | IllegalBlockSizeException
                 | UnsupportedOperationException
                 | IllegalStateException ignored) {
        } catch (Exception e) {
            d.t("Error encrypting packages info", e);
        }
        return null;
    }

    public static String getEmailDomain(String email) {
        int index = email.indexOf('@');
        if (index == -1) {
            return "";
        }
        return email.substring(index + 1);
    }

    public static String hashSha256(final String string) {
        final String hash;
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            final byte[] byteHash = digest.digest(string.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes BigInteger treat the digest as positive, and %064x pads with zeros so
            // leading zero bytes survive; a non-null result is always 64 lowercase hex digits.
            hash = String.format("%064x", new BigInteger(1, byteHash));
        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
            return null;
        }
        return hash;
    }
}
