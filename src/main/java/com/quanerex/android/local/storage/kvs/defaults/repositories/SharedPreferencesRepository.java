/*
 * Stores one Java-serialized value per data definition in the SharedPreferences that
 * EncryptedPrefs.TEST_INSTANCE creates, as a Base64 string under a key built from the team and
 * property ids. put serializes the value into an okio Buffer, Base64-encodes the bytes and saves
 * them with apply; get reverses those steps; remove deletes the key. get and put catch every
 * Throwable and return a Failure instead, so callers see their errors only as results. When
 * EncryptedPrefs yields null, get reports an empty Success, put a Failure, and remove does
 * nothing.
 */
package com.quanerex.android.local.storage.kvs.defaults.repositories;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.local.storage.catalog.BaseDataDefinition;
import com.quanerex.android.local.storage.error.LocalStorageError;
import com.quanerex.android.local.storage.kvs.defaults.EncryptedPrefs;
import com.quanerex.android.local.storage.result.Failure;
import com.quanerex.android.local.storage.result.StorageResult;
import com.quanerex.android.local.storage.result.Success;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;

import okio.Buffer;

import unnamed.CameraOptionsHelper;

public final class SharedPreferencesRepository implements KeyValueRepository {

    public final Context context;
    public final BaseDataDefinition definition;

    public SharedPreferencesRepository(final Context context, final BaseDataDefinition definition) {
        this.context = context;
        this.definition = definition;
    }

    /**
     * The team id is upper-cased with Locale.ENGLISH so that the key does not change with the
     * device locale; it is passed to concatThreeStrings with an underscore and the property id.
     */
    public final String getKey() {
        String upperCase = definition.team.id.toUpperCase(Locale.ENGLISH);
        return CameraOptionsHelper.concatThreeStrings(upperCase, "_", definition.property.id);
    }

    @Override
    public final StorageResult get() {
        try {
            SharedPreferences sharedPreferences = EncryptedPrefs.TEST_INSTANCE.create(context);
            String string;
            // An unavailable preferences instance and an absent key both give Success(null), the
            // same result as a stored null value.
            if (sharedPreferences == null || (string = sharedPreferences.getString(getKey(), null)) == null) {
                return new Success(null);
            }

            // DEFAULT is the same flag put uses to encode.
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            Buffer buffer = new Buffer();
            StorageResult result;
            try {
                buffer.write(bytes);
                ObjectInputStream ois = new ObjectInputStream(buffer.inputStream());
                try {
                    Object readableObject = ois.readObject();
                    // A deserialized object that is not Serializable is returned as Success(null),
                    // not as a Failure.
                    Serializable serializable = readableObject instanceof Serializable ? (Serializable) readableObject : null;
                    result = new Success(serializable);
                } catch (Throwable readingBufferException) {
                    l.j(ois, readingBufferException);
                    throw readingBufferException;
                }
                l.j(ois, null);
            } catch (Throwable bufferException) {
                l.j(buffer, bufferException);
                throw bufferException;
            }
            l.j(buffer, null);
            return result;
        } catch (Throwable decodingInMemoryException) {
            String errorMessage = decodingInMemoryException.getMessage();
            return new Failure(new LocalStorageError.UnableToGetData(errorMessage == null ? "" : errorMessage));
        }
    }

    @Override
    public final StorageResult put(final Object any) {
        // The cast runs before the try, so a non-Serializable argument escapes as a
        // ClassCastException instead of becoming a Failure; null passes the cast and is serialized
        // as null.
        Serializable value = (Serializable) any;
        try {
            Buffer buffer = new Buffer();
            StorageResult result;
            try {
                ObjectOutputStream oos = new ObjectOutputStream(buffer.outputStream());
                try {
                    oos.writeObject(value);
                    // ObjectOutputStream buffers its own data, so it is flushed before the
                    // Buffer's bytes are read below.
                    oos.flush();
                } catch (Throwable writingBufferException) {
                    l.j(oos, writingBufferException);
                    throw writingBufferException;
                }
                l.j(oos, null);

                SharedPreferences sharedPreferences = EncryptedPrefs.TEST_INSTANCE.create(context);
                if (sharedPreferences == null) {
                    result = new Failure(new LocalStorageError.UnableToSaveData("EncryptedPrefs is null"));
                } else {
                    // readByteArray drains the buffer into the encoded string. apply saves in the
                    // background, so Success is returned before the value is written to disk.
                    sharedPreferences.edit().putString(getKey(), Base64.encodeToString(buffer.readByteArray(), Base64.DEFAULT)).apply();
                    result = new Success(value);
                }
            } catch (Throwable bufferException) {
                l.j(buffer, bufferException);
                throw bufferException;
            }
            l.j(buffer, null);
            return result;
        } catch (Throwable encodingException) {
            String errorMessage = encodingException.getMessage();
            return new Failure(new LocalStorageError.UnableToSaveData(errorMessage == null ? "" : errorMessage));
        }
    }

    @Override
    public final void remove() {
        // Removal is silent: with no preferences instance or editor nothing happens, and apply
        // gives no result to check.
        SharedPreferences sharedPreferences = EncryptedPrefs.TEST_INSTANCE.create(context);

        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor editExpanded = edit.remove(getKey());
                if (editExpanded != null) {
                    editExpanded.apply();
                }
            }
        }
    }
}
