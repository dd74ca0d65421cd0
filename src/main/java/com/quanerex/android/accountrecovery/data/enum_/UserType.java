/*
 * Two user types, PF and PJ, with no attached values.
 */
package com.quanerex.android.accountrecovery.data.enum_;

public enum UserType {
    PF,
    PJ
}
