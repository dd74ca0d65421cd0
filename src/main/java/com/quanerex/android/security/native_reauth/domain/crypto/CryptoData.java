package com.quanerex.android.security.native_reauth.domain.crypto;

import java.io.Serializable;

/**
 * The operation's crypto part that OperationInformation, ReauthenticationContext and the screen-lock
 * flow carry. No caller reads a member of it.
 */
public final class CryptoData implements Serializable {
}
