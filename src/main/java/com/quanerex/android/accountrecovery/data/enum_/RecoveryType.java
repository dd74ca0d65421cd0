/*
 * Three recovery kinds, SFA, BAD_FACE and CHANGE_EMAIL, without attached values.
 */
package com.quanerex.android.accountrecovery.data.enum_;

public enum RecoveryType {
    SFA,
    BAD_FACE,
    CHANGE_EMAIL
}
