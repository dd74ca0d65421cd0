package com.quanerex.android.mobile_cryptography.core.domain.encoder;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface SymmetricCipher {

    /**
     * Decrypts the given bytes with the password and returns the plaintext as a String; every
     * crypto failure reaches the caller as a checked exception.
     */
    public abstract String decrypt(byte[] encrypted, byte[] password) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
