/*
 * Checked throwable raised by AesKeyStoreHandler.decrypt after a recoverable failure has reset the
 * key and IV; it keeps the cause in a field.
 */
package com.quanerex.android.local.storage.io.aes;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InvalidDecryptException extends Throwable
{
	private final Throwable exception;

	public InvalidDecryptException(Throwable exception)
	{
		super(exception);
		LandingUtils.checkParameterNotNull(exception, "exception");
		this.exception = exception;
	}

	public final Throwable getException()
	{
		return this.exception;
	}
}
