/*
 * Empty companion type, instantiated once as BlockResponse.Companion; it has no fields or methods.
 */
package com.quanerex.android.security.native_reauth.domain;

public final class BlockResponseCompanion {

}
