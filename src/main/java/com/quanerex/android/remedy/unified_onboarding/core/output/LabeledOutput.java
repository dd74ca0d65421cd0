package com.quanerex.android.remedy.unified_onboarding.core.output;

/**
 * An output whose value is a text: the label sent with the answer.
 */
public interface LabeledOutput extends OutputIdentifiable {
    String getLabel();
}
