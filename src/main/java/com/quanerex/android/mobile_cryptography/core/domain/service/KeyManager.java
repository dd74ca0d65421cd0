/*
 * Contract for making sure a key is present. RsaKeyService and SecretKeyService implement it, and
 * both return true when a key exists or was created.
 */
package com.quanerex.android.mobile_cryptography.core.domain.service;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public interface KeyManager {
    boolean ensureKeyExists(String alias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException;
}
