/*
 * Empty companion type, held as the single TransactionResponse.Companion instance; it has no
 * fields or methods.
 */
package com.quanerex.android.security.native_reauth.domain;

public final class TransactionResponseCompanion {

}
