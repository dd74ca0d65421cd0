/*
 * Encrypts data under a caller-supplied AES key and packs the nonce with the sealed output, so one
 * string carries all that decryption needs; calls share no state.
 */
package com.quanerex.android.mobile_cryptography.core.infrastructure.encoder;

import android.util.Base64;

import com.quanerex.android.mobile_cryptography.core.domain.encoder.SymmetricCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The key encoder of the public-key update: the data encrypted with the device's symmetric secret
 * key (AES/GCM, a random 12-byte IV ahead of the ciphertext), as NO_WRAP Base64 text.
 */
public final class SecretKeyEncoder implements SymmetricCipher {

    @Override
    public String encode(byte[] data, byte[] secretKey) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A fresh random IV on each call keeps IVs from repeating under one key, which GCM
        // requires.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the tag length in bits; secretKey must be 16, 24 or 32 bytes, or init throws
        // InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secretKey, "AES"), new GCMParameterSpec(128, iv));
        // The 16-byte tag is appended, so 20 bytes of data give 36.
        byte[] encrypted = cipher.doFinal(data);
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        // With 12 + 36 = 48 bytes, NO_WRAP gives 64 characters with no line breaks.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
