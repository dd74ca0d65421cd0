/*
 * Identity CryptoHandler: both methods return the very array they receive, unmodified.
 */
package com.quanerex.android.local.storage.io;

public final class PassThroughCryptoHandler implements CryptoHandler
{
	@Override
	public final byte[] encrypt(byte[] data)
	{
		return data;
	}

	@Override
	public final byte[] decrypt(byte[] data)
	{
		return data;
	}
}
