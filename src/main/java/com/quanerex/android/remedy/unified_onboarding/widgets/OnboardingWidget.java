package com.quanerex.android.remedy.unified_onboarding.widgets;

/**
 * Common contract for onboarding widgets: enabling, visibility, validity and error display, plus
 * the output inherited from OutputProvider.
 */
public interface OnboardingWidget extends OutputProvider {

    void enable();

    void disable();

    void show();

    void hide();

    boolean isValid();

    void showError(String message);
}
