package androidx.activity.result.contract;

import android.util.Base64;

import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.mobile_cryptography.core.domain.model.CryptoStorageKeys;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;

/**
 * A class merged by the code optimiser (not the androidx result contract). Written: the
 * holder of one value in a_3, which the enrollment strategies keep their SecretKeyService in, and,
 * built with no value, the secret key source of SecretKeyService: a_3 is then the AES-256 key
 * generator and d reads the stored secret key.
 */
public final class a {

    public final Object a_3;

    public a(Object value) {
        this.a_3 = value;
    }

    public a() {
        this(aesKeyGenerator());
    }

    private static KeyGenerator aesKeyGenerator() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            return generator;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The secret key stored under secretKeyEntry (NO_WRAP Base64 text), or null when storage
     * gives none.
     */
    public byte[] d() {
        StorageResult transaction = io.reactivex.internal.operators.observable.b.H(CryptoStorageKeys.secretKeyEntry, CryptoStorageKeys.cryptoStore);
        if (!(transaction instanceof Success)) {
            return null;
        }
        StorageResult read = ((DefaultKvsTransaction) ((Success) transaction).value).read();
        if (!(read instanceof Success) || ((Success) read).value == null) {
            return null;
        }
        return Base64.decode((String) ((Success) read).value, Base64.NO_WRAP);
    }
}
