package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model

/** How a time range's dropdowns show: enabled, in error, or disabled. */
enum class TimeRangeState {
    NORMAL, ERROR, DISABLED
}
