/*
 * Member-less class whose instance is held in RecoveryContext.Companion.
 */
package com.quanerex.android.accountrecovery.data.enum_;

public final class RecoveryContextCompanion {
}
