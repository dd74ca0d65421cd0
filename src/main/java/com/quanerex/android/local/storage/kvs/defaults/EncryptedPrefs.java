/*
 * Builds and caches an encrypted SharedPreferences over the private file
 * ENCRYPTED_LOCAL_STORAGE_KVS. getEncryptedPreferences resolves a master key alias once. It then
 * builds one keyset for preference keys with the AES256_SIV scheme and one for values with the
 * AES256_GCM scheme, both bound to that alias. The file is wrapped with the two primitives that
 * result. create caches the result; when the key store fails, it deletes the master key entry and
 * the file and tries once more.
 */
package com.quanerex.android.local.storage.kvs.defaults;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences$PrefKeyEncryptionScheme;
import androidx.security.crypto.EncryptedSharedPreferences$PrefValueEncryptionScheme;
import androidx.security.crypto.d;

import com.google.crypto.tink.aead.f;
import com.google.crypto.tink.daead.c;
import com.google.crypto.tink.o;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.CharConversionException;
import java.io.File;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public final class EncryptedPrefs
{
	public static SharedPreferences sharedPreferences;
	/**
	 * Cached alias string, set once under the INSTANCE lock and reused by every later call,
	 * including the retry in create.
	 */
	public static volatile String masterKeyAlias;
	public static final EncryptedPrefs INSTANCE = new EncryptedPrefs();

	public final SharedPreferences getEncryptedPreferences(Context context) throws InvalidProtocolBufferException, CharConversionException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		LandingUtils.checkParameterNotNull(context, "context");
		String str;
		// Locks on the object so that two first calls compute the alias only once.
		synchronized (this) {
			str = masterKeyAlias;
			if (str == null) {
				KeyGenParameterSpec keyGenParameterSpec = d.a_3;
				LandingUtils.checkNotNullValue(keyGenParameterSpec, "AES256_GCM_SPEC");
				str = d.a(keyGenParameterSpec);
				LandingUtils.checkNotNullValue(str, "getOrCreate(keyGenParameterSpec)");
				masterKeyAlias = str;
			}
		}
		Context applicationContext = context.getApplicationContext();
		EncryptedSharedPreferences$PrefKeyEncryptionScheme prefKeyEncryptionScheme = EncryptedSharedPreferences$PrefKeyEncryptionScheme.AES256_SIV;
		EncryptedSharedPreferences$PrefValueEncryptionScheme prefValueEncryptionScheme = EncryptedSharedPreferences$PrefValueEncryptionScheme.AES256_GCM;
		int config = com.google.crypto.tink.daead.a.a;
		o.e(new f(9), true);
		o.f(new c());
		com.google.crypto.tink.aead.a.a();
		com.datadog.android.core.configuration.b keyBuilder = new com.datadog.android.core.configuration.b();
		keyBuilder.f = prefKeyEncryptionScheme.getKeyTemplate();
		// The key and value keysets are set up alike and differ only in key template and fixed
		// keyset name. Both get the android-keystore URI built from the cached alias.
		keyBuilder.f(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__");
		keyBuilder.e("android-keystore://" + str);
		com.google.crypto.tink.integration.android.a keyManager = keyBuilder.a();
		com.google.crypto.tink.g keyHandle;
		// The handle is taken while holding the manager's monitor; the same is done for the value
		// manager below.
		synchronized (keyManager) {
			keyHandle = keyManager.a_3.R();
		}
		com.datadog.android.core.configuration.b valueBuilder = new com.datadog.android.core.configuration.b();
		valueBuilder.f = prefValueEncryptionScheme.getKeyTemplate();
		valueBuilder.f(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__");
		valueBuilder.e("android-keystore://" + str);
		com.google.crypto.tink.integration.android.a valueManager = valueBuilder.a();
		com.google.crypto.tink.g valueHandle;
		synchronized (valueManager) {
			valueHandle = valueManager.a_3.R();
		}
		// The key-side handle gives the deterministic primitive and the value-side handle gives
		// the AEAD one, matching the SIV and GCM schemes. Both wrap the plain private preferences
		// file.
		com.google.crypto.tink.c deterministicAead = (com.google.crypto.tink.c) keyHandle.b(com.google.crypto.tink.c.class);
		com.google.crypto.tink.a aeadPrimitive = (com.google.crypto.tink.a) valueHandle.b(com.google.crypto.tink.a.class);
		return new androidx.security.crypto.c(applicationContext.getSharedPreferences("ENCRYPTED_LOCAL_STORAGE_KVS", Context.MODE_PRIVATE), aeadPrimitive, deterministicAead);
	}

	public final File getEncryptedPreferencesFile(Context context) {
		LandingUtils.checkParameterNotNull(context, "context");
		// Path of the backing XML file next to the files directory: for a files directory
		// <data>/files, this is <data>/shared_prefs/ENCRYPTED_LOCAL_STORAGE_KVS.xml.
		return new File(context.getFilesDir().getParent() + "/shared_prefs" + ("/ENCRYPTED_LOCAL_STORAGE_KVS" + ".xml"));
	}

	/**
	 * Synchronized and cached in the static field, so only the first successful call builds the
	 * preferences and later calls return the cached object. It returns null when creation fails
	 * with KeyStoreException and recovery does not succeed.
	 */
	public final synchronized SharedPreferences create(Context context) {
		try {
			LandingUtils.checkParameterNotNull(context, "context");
			if (sharedPreferences == null) {
				try {
					sharedPreferences = getEncryptedPreferences(context);
				} catch (KeyStoreException e) {
					// Recovery steps: report the error, delete the key store entry with the spec's
					// alias, delete the backing file, and retry only if both deletions succeed.
					CrashTracker.notifyException(new TrackableException("Error creating encrypted shared preferences", e));
					KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
					LandingUtils.checkNotNullValue(keyStore, "getInstance(\"AndroidKeyStore\")");
					boolean masterKeyDeleted;
					try {
						keyStore.load(null);
						keyStore.deleteEntry(d.a_3.getKeystoreAlias());
						masterKeyDeleted = true;
					} catch (Exception e2) {
						CrashTracker.notifyException(new TrackableException("Error deleting MasterKey", e2));
						masterKeyDeleted = false;
					}
					// A missing file also counts as not deleted, so no retry happens and null is
					// returned.
					boolean encryptedFileDeleted = deleteEncryptedPreferences(context);
					if (masterKeyDeleted && encryptedFileDeleted) {
						try {
							sharedPreferences = getEncryptedPreferences(context);
							io.reactivex.internal.operators.observable.b.g_2.r(context, true);
						} catch (KeyStoreException e3) {
							// A second failure is only reported: sharedPreferences stays null for
							// this call, and the next call tries again.
							CrashTracker.notifyException(new TrackableException("Error creating encrypted shared preferences after deleting masterKey and encrypted file", e3));
						}
					}
				}
			}
			return sharedPreferences;
		} catch (Throwable thrown) {
			// Any other failure, checked or not, is rethrown unchanged.
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns false when the file is absent or cannot be deleted.
	 */
	public final boolean deleteEncryptedPreferences(Context context) {
		LandingUtils.checkParameterNotNull(context, "context");
		File encryptedPreferencesFile = getEncryptedPreferencesFile(context);
		if (encryptedPreferencesFile.exists()) {
			return encryptedPreferencesFile.delete();
		}
		return false;
	}

	// Throws a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
