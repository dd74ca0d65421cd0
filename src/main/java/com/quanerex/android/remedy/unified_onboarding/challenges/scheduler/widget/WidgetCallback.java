/*
 * Declares an interface with no methods to implement.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget;

public interface WidgetCallback {}
