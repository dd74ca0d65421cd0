/*
 * Manages an RSA signing key pair in the Android Keystore, with its alias kept in local storage
 * through AliasProvider. ensureKeyExists finds or creates the alias, then generates a pair under
 * it unless the repository already returns a public key. sign and publicKey look up the alias
 * again and read the keys from the repository. removeKeyPair deletes the Keystore entry and then
 * runs a storage transaction on the alias entry. Keystore generation and deletion are serialized
 * on the keyRepository monitor.
 */
package com.quanerex.android.mobile_cryptography.core.infrastructure.service;

import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError;
import com.quanerex.android.mobile_cryptography.core.domain.model.CryptoStorageKeys;
import com.quanerex.android.mobile_cryptography.core.domain.model.DataToSign;
import com.quanerex.android.mobile_cryptography.core.domain.service.KeyManager;
import com.quanerex.android.mobile_cryptography.core.domain.signer.DataSigner;
import com.quanerex.android.mobile_cryptography.core.infrastructure.repository.KeyRepositoryNative;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.util.Objects;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;

public final class RsaKeyService implements KeyManager {
    /**
     * Gives access to the keys and is also the monitor that orders key generation and deletion.
     */
    public final KeyRepositoryNative keyRepository;
    public final AliasProvider aliasProvider;
    public final DataSigner signer;

    public RsaKeyService(DataSigner signer, KeyRepositoryNative keyRepository, AliasProvider aliasProvider) {
        this.signer = signer;
        this.keyRepository = keyRepository;
        this.aliasProvider = aliasProvider;
    }


    /**
     * Returns true when the repository already yields a public key for the alias, or when a new
     * pair was generated. With a null argument the stored alias is used. If none is stored, a new
     * one is generated and written first, so later calls without an alias find the same key. An
     * alias passed in by the caller is never stored.
     */
    @Override
    public boolean ensureKeyExists(String aliasInit) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        String alias;
        if (aliasInit == null) {
            alias = this.aliasProvider.loadAlias();
            // isEmpty covers both a missing alias and an empty stored string.
            if (TextUtils.isEmpty(alias)) {
                AliasProvider aliasProvider = this.aliasProvider;
                Objects.requireNonNull(aliasProvider);
                alias = UUID.randomUUID().toString();

                // A generated alias looks like com.quanerex.networking.<random UUID>, so each
                // one is distinct.
                alias = "com.quanerex.networking." + alias;
                // save the new alias
                Object storage = aliasProvider.storage;
                Object appHelper = CryptoStorageKeys.instanceLock;
                PropertyId propertyId = CryptoStorageKeys.keyPairEntry;

                boolean saved;
                // This is the same lock AliasProvider.loadAlias takes, so the new alias is not
                // written while another thread reads it.
                synchronized (storage) {
                    StorageResult h = io.reactivex.internal.operators.observable.b.H(propertyId, CryptoStorageKeys.cryptoStore);
                    TransactionHandler s;
                    if (h instanceof Failure) {
                        s = null;
                    } else if (h instanceof Success) {
                        s = (TransactionHandler) ((Success) h).value;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    // saved is true only for a Success from write. A Failure from b.H leaves s
                    // null, the conditional yields null, and instanceof then gives false.
                    saved = (s != null ? ((DefaultKvsTransaction) s).write(alias) : null) instanceof Success;
                }
                // A failed save leaves alias null. The null check under the lock then returns
                // false instead of generating a pair that no stored alias points to.
                if (!saved) {
                    alias = null;
                }
            }
        } else {
            alias = aliasInit;
        }

        // A non-null public key means the pair exists, so generation and locking are skipped.
        byte[] pubKeyBytes = this.keyRepository.getPublicKeyBytes(alias);
        if (pubKeyBytes != null) {
            // already generated
            return true;
        } else {
            synchronized (this.keyRepository) {
                if (alias == null) return false;

                // The AndroidKeyStore provider creates the pair inside the platform keystore under
                // alias, and the repository later finds it there by that alias.
                KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

                // 12 = sign and verify purposes
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, 12);
                // Keystore keys refuse other digests and paddings, so every signature with this
                // key must use SHA-256 and PKCS#1 padding.
                builder.setDigests("SHA-256");
                builder.setSignaturePaddings("PKCS1");
                KeyGenParameterSpec spec = builder.build();

                kpg.initialize(spec);
                return kpg.generateKeyPair() != null;
            }
        }
    }


    /**
     * Returns false only when loadAlias gives null. A Keystore failure becomes a CryptoError
     * before the storage step runs, so the alias stays stored. Once the entry is deleted, true is
     * returned whatever the storage step yields.
     */
    public final boolean removeKeyPair() {
        //load the alias
        String alias = this.aliasProvider.loadAlias();
        if (alias == null) {
            return false;
        } else {
            synchronized (this.keyRepository) {
                try {
                    this.keyRepository.keyStore.deleteEntry(alias);
                } catch (Exception exception) {
                    String message = exception.getMessage();
                    if (message == null) {
                        message = "Internal error: unable to delete key entry or key entry does not exist";
                    }
                    throw new CryptoError(message);
                }
            }
            //delete the alias
            Object storage = this.aliasProvider.storage;
            Object appHelper = CryptoStorageKeys.instanceLock;
            PropertyId propertyId = CryptoStorageKeys.keyPairEntry;
            Objects.requireNonNull(storage);
            StorageResult h = io.reactivex.internal.operators.observable.b.H(propertyId, CryptoStorageKeys.cryptoStore);
            TransactionHandler s;
            if (h instanceof Failure) {
                s = null;
            } else if (h instanceof Success) {
                s = (TransactionHandler) ((Success) h).value;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            StorageResult result = s != null ? ((DefaultKvsTransaction) s).execute() : (StorageResult) null;
            return true;
        }
    }


    /**
     * Synchronized on this instance, so one service makes one signature at a time. With a null
     * alias the stored one is used. A missing alias or private key ends in a CryptoError.
     */
    public final synchronized String sign(DataToSign dataToSign, String aliasInit) {
        String alias = "";
        String aliasPrivateKey;
        if (aliasInit == null) {
            alias = this.aliasProvider.loadAlias();
            if (alias == null) {
                throw new CryptoError("CryptoRSAServiceImpl: Unable to obtain alias");
            } else {
                aliasPrivateKey = alias;
            }
        } else {
            aliasPrivateKey = aliasInit;
        }
        // Get the Private Key using the alias

        PrivateKey privKey = this.keyRepository.getPrivateKey(aliasPrivateKey);
        if (privKey != null) {
            DataSigner dataSigner = this.signer;
            // The signer is cast to k, so it must have that type at runtime. The String it returns
            // is passed back unchanged.
            return ((k) dataSigner).W(dataToSign, privKey);
        } else {
            throw new CryptoError("CryptoRSAServiceImpl: Unable to obtain PrivateKey");
        }
    }

    /** The encoded public key of the stored key pair as a Success, or a Failure when there is none. */
    public final com.datadog.android.log.internal.logger.b publicKey() {
        // loadAlias throws a CryptoError when storage fails. The catch returns that error, like
        // any other exception, as a Failure with its message instead of throwing.
        try {
            String alias = aliasProvider.loadAlias();
            byte[] key = alias != null ? keyRepository.getPublicKeyBytes(alias) : null;
            // A null alias and a missing public key give the same fallback Failure.
            return key != null ? new com.quanerex.android.mobile_cryptography.core.domain.results.Success(key)
                    : new com.quanerex.android.mobile_cryptography.core.domain.results.Failure(new CryptoError("Internal error: unable to retrieve PublicKey"));
        } catch (Exception e) {
            String message = e.getMessage();
            return new com.quanerex.android.mobile_cryptography.core.domain.results.Failure(
                    new CryptoError(message != null ? message : "Internal error: unable to retrieve PublicKey"));
        }
    }
}
