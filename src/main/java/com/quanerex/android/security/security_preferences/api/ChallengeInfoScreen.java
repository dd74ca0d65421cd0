/*
 * Empty marker type; ChallengeInfoRepository casts it to ScreenLockChallengeActivity before use.
 */
package com.quanerex.android.security.security_preferences.api;

public interface ChallengeInfoScreen {
}
