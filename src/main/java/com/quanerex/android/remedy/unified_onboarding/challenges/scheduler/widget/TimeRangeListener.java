package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

public interface TimeRangeListener {
}
