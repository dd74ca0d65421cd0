/*
 * Contract for a reversible byte-array transform, split into an encrypt step and a decrypt step.
 */
package com.quanerex.android.local.storage.io;

public interface CryptoHandler
{
	byte[] encrypt(byte[] data);

	byte[] decrypt(byte[] data);
}
