/*
 * An empty holder type, exposed as NoConnectivityException.Companion, with no members.
 */
package com.quanerex.android.portable_widget.core.networking.exceptions;

public final class NoConnectivityExceptionCompanion {}
