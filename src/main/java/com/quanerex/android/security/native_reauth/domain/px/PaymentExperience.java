package com.quanerex.android.security.native_reauth.domain.px;

import java.io.Serializable;

/**
 * The operation's px part that OperationInformation, ReauthenticationContext and the screen-lock
 * flow carry. No caller reads a member of it.
 */
public final class PaymentExperience implements Serializable {
}
