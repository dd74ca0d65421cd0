/*
 * An instance sits in ChallengeType.Companion, and the class declares no members.
 */
package com.quanerex.android.accountrecovery.data.enum_;

public final class ChallengeTypeCompanion {
}
