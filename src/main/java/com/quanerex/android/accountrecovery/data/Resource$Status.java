package com.quanerex.android.accountrecovery.data;

/**
 * ResourceStatusMap sizes its table from values(), so each new constant needs a case there.
 */
public enum Resource$Status {
    SUCCESS,
    ERROR
}
