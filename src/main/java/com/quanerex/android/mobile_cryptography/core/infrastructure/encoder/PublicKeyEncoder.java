package com.quanerex.android.mobile_cryptography.core.infrastructure.encoder;

import android.util.Base64;

import com.quanerex.android.mobile_cryptography.core.domain.encoder.SymmetricCipher;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The key encoder that SecretKeyService holds (the role k of the merged
 * com.facebook.gamingservices.cloudgaming.b).
 */
public final class PublicKeyEncoder implements SymmetricCipher {

    /**
     * Encrypts dataToEncrypt with the given RSA public key and returns the ciphertext as Base64
     * text. Nothing is caught here, so every failure reaches the caller as one of the declared
     * exceptions.
     */
    @Override
    public String encode(byte[] dataToEncrypt, byte[] publicKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // publicKey must be the DER bytes of an X.509 SubjectPublicKeyInfo. PEM text or a bare
        // PKCS#1 key is rejected by generatePublic with InvalidKeySpecException.
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
        // The decrypting side must use exactly this padding. OAEP adds random bytes, so encrypting
        // the same data twice gives different output, and results cannot be compared for equality.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, pubKey);
        // OAEP with SHA-1 reserves 42 bytes of the key size. With a 2048-bit key at most 256 - 42
        // = 214 bytes of input fit, and longer input throws IllegalBlockSizeException instead of
        // being split.
        byte[] encryptedData = cipher.doFinal(dataToEncrypt);
        // DEFAULT breaks lines every 76 characters and ends with a line
        // break. A 2048-bit key gives 256 bytes of ciphertext, which is 344 Base64 characters over
        // 5 lines, so the receiving side must decode with matching flags.
        String encoded = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        return encoded;
    }
}
