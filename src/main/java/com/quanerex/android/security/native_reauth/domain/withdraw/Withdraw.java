package com.quanerex.android.security.native_reauth.domain.withdraw;

import java.io.Serializable;

/**
 * The operation's withdraw part that OperationInformation, ReauthenticationContext and the screen-lock
 * flow carry. No caller reads a member of it.
 */
public final class Withdraw implements Serializable {
}
