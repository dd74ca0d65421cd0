/*
 * Checked throwable raised by AesKeyStoreHandler.encrypt after a recoverable failure has reset the
 * key and IV.
 */
package com.quanerex.android.local.storage.io.aes;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class InvalidEncryptException extends Throwable
{
	public InvalidEncryptException(Throwable exception)
	{
		super(exception);
		LandingUtils.checkParameterNotNull(exception, "exception");
	}
}
