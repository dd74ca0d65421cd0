/*
 * An empty final class with no fields or methods.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model;

public final class ScheduleModelStub {
}
