/*
 * Adapts a Context into a CryptoHandler: the constructor gets the shared AES handler from
 * IOHandlerKt for that context, and encrypt and decrypt pass their bytes to it and return its
 * result unchanged.
 */
package com.quanerex.android.local.storage.io;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ContextCryptoHandler implements CryptoHandler
{
	public final CryptoHandler delegate;

	public ContextCryptoHandler(Context context)
	{
		CryptoHandler handler = IOHandlerKt._access$provideAesHandler(context);
		LandingUtils.checkParameterNotNull(context, "context");
		LandingUtils.checkParameterNotNull(handler, "handler");
		this.delegate = handler;
	}

	@Override
	public final byte[] encrypt(byte[] data)
	{
		return this.delegate.encrypt(data);
	}

	@Override
	public final byte[] decrypt(byte[] data)
	{
		return this.delegate.decrypt(data);
	}
}
