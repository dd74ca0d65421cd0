/*
 * Empty final class with no fields, methods or constructors of its own.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos.challenge;

public final class ChallengeHolder {
}
