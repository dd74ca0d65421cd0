/*
 * Encrypts and decrypts bytes with AES-GCM under one AndroidKeyStore key and one 12-byte IV, which
 * is kept Base64-encoded in SharedPreferences. The constructor opens the key store and the cipher,
 * then calls initKeys, which creates whichever of the IV and key is missing. encrypt and decrypt
 * both run crypt. On a recoverable error they call deleteKey, which drops the key and IV and
 * regenerates both, and then throw a wrapping exception. Changes to the key and IV go through
 * initLock, and the shared cipher is locked for each call.
 */
package com.quanerex.android.local.storage.io.aes;

import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Base64;

import com.quanerex.android.local.storage.io.CryptoHandler;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.Result;
import kotlin.ResultKt;

public final class AesKeyStoreHandler implements CryptoHandler
{
	/**
	 * Singleton slot that IOHandlerKt fills under instanceLock; it is volatile so the unlocked
	 * first read sees a fully built object.
	 */
	public static volatile AesKeyStoreHandler instance;
	public static final Object instanceLock = new Object();
	public static final Object initLock = new Object();
	public final SharedPreferences preferences;
	public KeyStore keyStore;
	/**
	 * One cipher shared by all threads; crypt locks it because init and doFinal from different
	 * threads must not interleave.
	 */
	public final Cipher cipher;

	public AesKeyStoreHandler(SharedPreferences sharedPreferences)
	{
		try {
			this.preferences = sharedPreferences;
			KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
			LandingUtils.checkNotNullValue(keyStore, "getInstance(ANDROID_KEY_STORE)");
			this.keyStore = keyStore;
			this.cipher = Cipher.getInstance("AES/GCM/NoPadding");
			initKeys();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final byte[] encrypt(byte[] data)
	{
		try {
			Object result;
			try {
				result = crypt(data, 1);
			} catch (Throwable failure) {
				result = ResultKt.createFailure(failure);
			}
			// crypt's outcome is wrapped in a kotlin Result so success and failure take one path;
			// a result that is not a Failure is the output array.
			Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
			if (error == null) {
				return (byte[]) result;
			}
			// A recoverable error replaces the key and IV before throwing, so data encrypted under
			// the old key can no longer be decrypted. Any other error is rethrown unchecked, as it
			// is.
			if (isRecoverable(error)) {
				deleteKey();
				throw new InvalidEncryptException(error);
			}
			throw error;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public final byte[] decrypt(byte[] data)
	{
		try {
			Object result;
			try {
				result = crypt(data, 2);
			} catch (Throwable failure) {
				result = ResultKt.createFailure(failure);
			}
			Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
			if (error == null) {
				return (byte[]) result;
			}
			// Same recovery as in encrypt, but the wrapper thrown is InvalidDecryptException.
			if (isRecoverable(error)) {
				deleteKey();
				throw new InvalidDecryptException(error);
			}
			throw error;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * mode is a Cipher mode constant: 1 encrypts and 2 decrypts. The IV and key are read afresh on
	 * each call, so each call uses the values current at that moment.
	 */
	public final byte[] crypt(byte[] data, int mode) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, BadPaddingException, IllegalBlockSizeException {
		byte[] iv_bytes = Base64.decode(preferences.getString("MercadoLibre-LocalStorage-PostMarshmallow-InitializationVector", null), Base64.DEFAULT);
		// 128-bit authentication tag: encrypt output carries it, and decrypt fails with
		// AEADBadTagException when it does not match.
		GCMParameterSpec parameterSpec = new GCMParameterSpec(128, iv_bytes);
		Key key = keyStore.getKey("MercadoLibre-LocalStorage-PostMarshmallow-Alias", null);
		LandingUtils.checkNotNullValue(key, "keyStore.getKey(KEY_ALIAS, null)");
		Cipher cipher = this.cipher;
		LandingUtils.checkNotNullValue(cipher, "cipher");
		byte[] output;
		synchronized (cipher) {
			this.cipher.init(mode, key, parameterSpec);
			output = this.cipher.doFinal(data);
			LandingUtils.checkNotNullValue(output, "cipher.doFinal(data)");
		}
		return output;
	}

	/**
	 * load(null) is needed before the AndroidKeyStore answers queries. Both IV creation and key
	 * creation re-check under initLock, so concurrent callers create each one at most once.
	 */
	public final void initKeys() {
		try {
			keyStore.load(null);
			if (!preferences.contains("MercadoLibre-LocalStorage-PostMarshmallow-InitializationVector")) {
				synchronized (initLock) {
					if (!preferences.contains("MercadoLibre-LocalStorage-PostMarshmallow-InitializationVector")) {
						// 12 random bytes, the 96-bit IV size that GCM is built for.
						byte[] iv_bytes = new byte[12];
						new SecureRandom().nextBytes(iv_bytes);
						preferences.edit().putString("MercadoLibre-LocalStorage-PostMarshmallow-InitializationVector", Base64.encodeToString(iv_bytes, Base64.DEFAULT)).apply();
					}
				}
			}
			if (keyStore.containsAlias("MercadoLibre-LocalStorage-PostMarshmallow-Alias")) {
				try {
					KeyStore.Entry entry = keyStore.getEntry("MercadoLibre-LocalStorage-PostMarshmallow-Alias", null);
					// An alias holding anything other than a secret key, or one whose entry cannot
					// be read, is deleted and recreated through deleteKey.
					if (entry instanceof KeyStore.SecretKeyEntry) {
						return;
					}
					deleteKey();
				} catch (NullPointerException ignored) {
					deleteKey();
				} catch (UnrecoverableKeyException ignored) {
					deleteKey();
				}
			} else {
				synchronized (initLock) {
					if (!keyStore.containsAlias("MercadoLibre-LocalStorage-PostMarshmallow-Alias")) {
						KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
						// Purpose 3 allows both encrypt and decrypt. Randomized encryption is
						// turned off because crypt always supplies its own stored IV.
						keyGenerator.init(new KeyGenParameterSpec.Builder("MercadoLibre-LocalStorage-PostMarshmallow-Alias", 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build());
						keyGenerator.generateKey();
					}
				}
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Runs under initLock, which initKeys takes again; Java monitors are reentrant, so the nested
	 * lock does not block. commit writes the IV removal before initKeys checks for it, so a fresh
	 * IV is generated.
	 */
	public final void deleteKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		synchronized (initLock) {
			keyStore.load(null);
			keyStore.deleteEntry("MercadoLibre-LocalStorage-PostMarshmallow-Alias");
			preferences.edit().remove("MercadoLibre-LocalStorage-PostMarshmallow-InitializationVector").commit();
			initKeys();
		}
	}

	/**
	 * Errors treated as a broken key or IV: an invalid key, an I/O error, an illegal argument, or
	 * a failed GCM tag check.
	 */
	public final boolean isRecoverable(Throwable error) {
		return (error instanceof InvalidKeyException) || (error instanceof IOException) || (error instanceof IllegalArgumentException) || (error instanceof AEADBadTagException);
	}

	// Throws a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
