/*
 * Declares no members, so implementing it adds no behaviour.
 */
package com.quanerex.android.remedy.unified_onboarding.core.base;

public interface ChallengeMarker {
}
