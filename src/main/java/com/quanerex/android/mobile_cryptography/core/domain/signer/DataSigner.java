package com.quanerex.android.mobile_cryptography.core.domain.signer;

/**
 * Signs data with a private key of the device; RsaKeyService hands its signing to one.
 */
public interface DataSigner {
}
