/*
 * Declares an empty final class with no fields or methods.
 */
package com.quanerex.android.remedy.unified_onboarding.dtos;

public final class UnifiedOnboardingDtos {
}
