/*
 * Empty holder type; RecoveryAttemptStatusResponse exposes a single instance of it as its
 * Companion field.
 */
package com.quanerex.android.accountrecovery.data.model;

public final class RecoveryAttemptStatusCompanion {}
