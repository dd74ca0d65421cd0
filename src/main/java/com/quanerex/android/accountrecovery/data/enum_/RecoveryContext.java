/*
 * Two recovery contexts, LOGIN and REAUTH, plus a companion instance.
 */
package com.quanerex.android.accountrecovery.data.enum_;

public enum RecoveryContext {
    LOGIN,
    REAUTH;

    public static final RecoveryContextCompanion Companion = new RecoveryContextCompanion();
}
