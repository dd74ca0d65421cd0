/*
 * Keeps a device secret key in the secretKeyEntry property of the crypto team as Base64 text
 * without line breaks. ensureKeyExists returns true at once when secretKeyHolder.d() is non-null.
 * Otherwise it takes the KeyGenerator in the holder's a_3, generates a key and writes it.
 * storeSecretKey writes caller-given bytes the same way. hasSecretKey reports whether a
 * transaction on the entry executes with Success, and secretKey wraps the d() value in a Success
 * or Failure.
 */
package com.quanerex.android.mobile_cryptography.core.infrastructure.service;

import android.util.Base64;

import androidx.activity.result.contract.a;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.local.storage.transaction.TransactionHandler;
import com.quanerex.android.mobile_cryptography.core.domain.encoder.SymmetricCipher;
import com.quanerex.android.mobile_cryptography.core.domain.model.CryptoStorageKeys;
import com.quanerex.android.mobile_cryptography.core.domain.service.KeyManager;

import java.security.Key;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import kotlin.NoWhenBranchMatchedException;

public final class SecretKeyService implements KeyManager {

    public final SymmetricCipher keyEncoder;

    /**
     * Read through d() and its a_3 field. a_3 must hold a KeyGenerator, or the cast in
     * ensureKeyExists throws ClassCastException.
     */
    public final a secretKeyHolder;

    public SecretKeyService(SymmetricCipher cipher, a secretKeyHolder) {
        this.keyEncoder = cipher;
        this.secretKeyHolder = secretKeyHolder;
    }

    /**
     * Returns false when the generator yields null or the write does not return Success. The alias
     * argument is not read.
     */
    @Override
    public boolean ensureKeyExists(String alias) {

        if (this.secretKeyHolder.d() != null) {
            return true;
        }

        Key secretKey = ((KeyGenerator) this.secretKeyHolder.a_3).generateKey();
        if (secretKey != null) {
            // The stored text has no line breaks; for example, a
            // 32-byte key encodes to 44 characters.
            String secretKeyStringBase64 = Base64.encodeToString(secretKey.getEncoded(), Base64.NO_WRAP);

            Object appHelper = CryptoStorageKeys.instanceLock;
            PropertyId propertyId = CryptoStorageKeys.secretKeyEntry;

            // A Failure from b.H leaves s null. The write is then skipped, result stays null, and
            // the method falls through to false.
            StorageResult h = io.reactivex.internal.operators.observable.b.H(propertyId, CryptoStorageKeys.cryptoStore);
            TransactionHandler s;
            if (h instanceof Failure) {
                s = null;
            } else if (h instanceof Success) {
                s = (TransactionHandler) ((Success) h).value;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            StorageResult result = s != null ? ((DefaultKvsTransaction) s).write(secretKeyStringBase64) : (StorageResult) null;

            if (result instanceof Success) {
                return true;
            }
        }
            return false;
    }

    /**
     * Returns true only when both b.H and execute return Success. requireNonNull throws if the
     * service was built without a holder.
     */
    public boolean hasSecretKey() {
        a aVar = this.secretKeyHolder;
        Objects.requireNonNull(aVar);
        Object appHelper = CryptoStorageKeys.instanceLock;
        PropertyId propertyId = CryptoStorageKeys.secretKeyEntry;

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
        return result instanceof Success;
    }

    /**
     * Encodes the given bytes as Base64 NO_WRAP; for example, 16 bytes become 24 characters.
     * Returns true only when the write returns Success. A null array throws NullPointerException
     * during encoding.
     */
    public boolean storeSecretKey(byte[] ikm) {
        Objects.requireNonNull(this.secretKeyHolder);
        String secretKeyStringBase64 = Base64.encodeToString(ikm, Base64.NO_WRAP);
        Object appHelper = CryptoStorageKeys.instanceLock;
        PropertyId propertyId = CryptoStorageKeys.secretKeyEntry;

        StorageResult h = io.reactivex.internal.operators.observable.b.H(propertyId, CryptoStorageKeys.cryptoStore);
        TransactionHandler s;
        if (h instanceof Failure) {
            s = null;
        } else if (h instanceof Success) {
            s = (TransactionHandler) ((Success) h).value;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        StorageResult result = s != null ? ((DefaultKvsTransaction) s).write(secretKeyStringBase64): (StorageResult) null;
        return result instanceof Success;

    }

    /** The stored secret key as a Success, or a Failure when there is none or it can't be read. */
    public final com.datadog.android.log.internal.logger.b secretKey() {
        // Exceptions from d() come back as a Failure with their message instead of a throw. A null
        // message falls back to the fixed text.
        try {
            byte[] key = secretKeyHolder.d();
            // Only null counts as missing; an empty array still gives a Success.
            return key != null ? new com.quanerex.android.mobile_cryptography.core.domain.results.Success(key) : new com.quanerex.android.mobile_cryptography.core.domain.results.Failure(new com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError("Internal error: unable to retrieve SecretKey"));
        } catch (Exception e) {
            String message = e.getMessage();
            return new com.quanerex.android.mobile_cryptography.core.domain.results.Failure(new com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError(message != null ? message : "Internal error: unable to retrieve SecretKey"));
        }
    }
}
