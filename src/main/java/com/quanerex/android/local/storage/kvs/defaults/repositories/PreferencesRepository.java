/*
 * Stores one serializable value per repository in SharedPreferences. put serializes the value with
 * Java object serialization into an okio Buffer, encrypts the bytes with the CryptoHandler that
 * config.securityType builds from the application context, and writes them Base64-encoded under
 * config.property.id; get runs the same steps in reverse. The preferences file name comes from the
 * team id, so all repositories of one team share a file and are told apart by property id. When
 * the flag enable_encrypt_data_catch_error is on, an InvalidEncryptException during put becomes a
 * Failure instead of being thrown.
 */
package com.quanerex.android.local.storage.kvs.defaults.repositories;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.local.storage.catalog.BaseDataDefinition;
import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.io.CryptoHandler;
import com.quanerex.android.local.storage.io.aes.InvalidEncryptException;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import okio.Buffer;

public final class PreferencesRepository implements KeyValueRepository {
    /**
     * Supplies the team id for the file name, the property id used as the key, and the
     * securityType function that builds the cipher handler.
     */
    public final BaseDataDefinition config;
    /**
     * The application context is kept rather than the caller's context, and it is what
     * securityType receives on every read and write.
     */
    public final Context appContext;
    public final SharedPreferences prefs;

    /**
     * Example: team id "pay" opens the private preferences file "LOCAL_STORAGE_KVS_PAY".
     * Uppercasing with Locale.ENGLISH keeps the name the same whatever the device locale, for
     * instance under Turkish case rules for "i".
     */
    public PreferencesRepository(Context context, BaseDataDefinition config) {
        this.config = config;
        this.appContext = context.getApplicationContext();
        String teamId = config.team.id;
        Locale ENGLISH = Locale.ENGLISH;
        LandingUtils.checkNotNullValue(ENGLISH, "ENGLISH");
        String upperCase = teamId.toUpperCase(ENGLISH);
        LandingUtils.checkNotNullValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        this.prefs = context.getSharedPreferences("LOCAL_STORAGE_KVS_" + upperCase, Context.MODE_PRIVATE);
    }

    /**
     * Precondition: buffer holds the serialized form of value. Returns Success wrapping the
     * original value, not the stored text. A new CryptoHandler is built on each call.
     */
    public final StorageResult encryptAndStore(Serializable value, Buffer buffer) {
        Function1 securityType = this.config.securityType;
        Context context = this.appContext;
        LandingUtils.checkNotNullValue(context, "context");
        // readByteArray drains the buffer, so it is empty once this line has run.
        byte[] encrypted = ((CryptoHandler) securityType.invoke(context)).encrypt(buffer.readByteArray());
        // The property id is the key, so storing again overwrites the earlier value. DEFAULT
        // matches the flag used to decode in get.
        this.prefs.edit().putString(this.config.property.id, Base64.encodeToString(encrypted, Base64.DEFAULT)).apply();
        return new Success(value);
    }

    @Override
    public final StorageResult get() throws IOException, ClassNotFoundException {
        // A null default marks the key as absent, which leads to the final Success(null).
        final String string = this.prefs.getString(this.config.property.id, null);
        if (string != null) {
            // Base64.decode throws IllegalArgumentException if the stored text is not valid
            // Base64.
            byte[] decode = Base64.decode(string, Base64.DEFAULT);
            Function1 securityType = this.config.securityType;
            Context context = this.appContext;
            LandingUtils.checkNotNullValue(context, "context");
            // This handler has to reverse what the handler built in encryptAndStore produced, or
            // readObject below fails on the decrypted bytes.
            CryptoHandler crypto = (CryptoHandler) securityType.invoke(context);
            LandingUtils.checkNotNullValue(decode, "bytes");
            byte[] decrypted = crypto.decrypt(decode);
            Buffer buffer = new Buffer();
            Success result;
            // Each stream is closed with the pending error, if any, attached.
            try {
                buffer.write(decrypted);
                ObjectInputStream stream = new ObjectInputStream(buffer.inputStream());
                try {
                    Object read = stream.readObject();
                    // A read object that is not Serializable gives Success(null), the same result
                    // as a missing key.
                    Serializable serializable = read instanceof Serializable ? (Serializable) read : null;
                    result = new Success(serializable);
                } catch (Throwable error) {
                    l.j(stream, error);
                    throw error;
                }
                l.j(stream, null);
            } catch (Throwable error) {
                l.j(buffer, error);
                throw error;
            }
            l.j(buffer, null);
            return result;
        }
        // A missing key is reported as a success with a null value, not as a Failure.
        return new Success(null);
    }

    @Override
    public final StorageResult put(Object value) throws IOException {
        // The cast runs first, so a value that is not Serializable fails with ClassCastException
        // before the null check.
        LandingUtils.checkParameterNotNull((Serializable) value, "value");
        final Serializable obj = (Serializable) value;
        final Buffer buffer = new Buffer();
        StorageResult result;
        // Each stream is closed with the pending error, if any, attached.
        try {
            ObjectOutputStream stream = new ObjectOutputStream(buffer.outputStream());
            try {
                stream.writeObject(obj);
                // Flushing moves any block-buffered serialized bytes into the Buffer before
                // encryptAndStore drains it.
                stream.flush();
            } catch (Throwable error) {
                l.j(stream, error);
                throw error;
            }
            l.j(stream, null);
            Context context = this.appContext;
            LandingUtils.checkNotNullValue(context, "context");
            // With no FlagProvider installed the flag counts as off, and trackFlag still records
            // that value.
            boolean isFlagEnabled = false;
            FlagProvider provider = FeatureFlags.flagProvider;
            if (provider != null) {
                isFlagEnabled = provider.isFlagEnabled(context, "enable_encrypt_data_catch_error", false);
            }
            FeatureFlags.trackFlag("enable_encrypt_data_catch_error", isFlagEnabled);
            if (isFlagEnabled) {
                try {
                    // The exception is raised by the Kotlin crypto code without a declaration.
                    if (false) {
                        throw (InvalidEncryptException) null;
                    }
                    result = encryptAndStore(obj, buffer);
                } catch (InvalidEncryptException encryptException) {
                    String message = encryptException.getMessage();
                    // A null exception message is turned into an empty string for the error.
                    LocalStorageError.UnableToSaveData unableToSaveData = new LocalStorageError.UnableToSaveData(message == null ? "" : message);
                    result = new Failure(unableToSaveData);
                }
            } else {
                // With the flag off, any InvalidEncryptException reaches the caller of put.
                result = encryptAndStore(obj, buffer);
            }
        } catch (Throwable error) {
            l.j(buffer, error);
            throw error;
        }
        l.j(buffer, null);
        return result;
    }

    @Override
    public final void remove() {
        // apply changes the in-memory preferences at once and writes to disk asynchronously.
        // Removing a key that is absent has no effect.
        this.prefs.edit().remove(this.config.property.id).apply();
    }
}
