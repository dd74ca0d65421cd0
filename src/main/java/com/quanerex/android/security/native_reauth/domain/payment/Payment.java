package com.quanerex.android.security.native_reauth.domain.payment;

import java.io.Serializable;

/**
 * The operation's payment part that OperationInformation, ReauthenticationContext and the screen-lock
 * flow carry. No caller reads a member of it.
 */
public final class Payment implements Serializable {
}
