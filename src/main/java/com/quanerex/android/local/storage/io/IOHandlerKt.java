/*
 * Chooses and builds the CryptoHandler for local storage. The SDK level is stored once in a
 * private preferences file and levels below 23 are rejected. Otherwise one AesKeyStoreHandler is
 * created lazily and shared by all callers.
 */
package com.quanerex.android.local.storage.io;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.quanerex.android.local.storage.io.aes.AesKeyStoreHandler;

public final class IOHandlerKt
{
	public IOHandlerKt()
	{
	}

	public static final CryptoHandler _access$provideAesHandler(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences("AES_INTERNALS_LOCAL_STORAGE", Context.MODE_PRIVATE);
		int aesVersion = preferences.getInt("AES_STRATEGY_TYPE", -1);
		// The SDK level seen on first use decides the strategy from then on
		if (aesVersion == -1) {
			aesVersion = Build.VERSION.SDK_INT;
			preferences.edit().putInt("AES_STRATEGY_TYPE", aesVersion).apply();
		}
		// The stored value is reused, so a level below 23 recorded once makes every later call
		// throw.
		if (aesVersion < 23) {
			throw new IllegalStateException("Unexpected version code " + aesVersion + " for android");
		}
		Object lock = AesKeyStoreHandler.instanceLock;
		AesKeyStoreHandler aesKeyStoreHandler = AesKeyStoreHandler.instance;
		// Double-checked locking on the volatile instance: the first caller's preferences build
		// the singleton, and later contexts get that same object back.
		if (aesKeyStoreHandler == null) {
			synchronized (lock) {
				aesKeyStoreHandler = AesKeyStoreHandler.instance;
				if (aesKeyStoreHandler == null) {
					aesKeyStoreHandler = new AesKeyStoreHandler(preferences);
					AesKeyStoreHandler.instance = aesKeyStoreHandler;
				}
			}
		}
		return aesKeyStoreHandler;
	}
}
