package com.quanerex.android.remedy.unified_onboarding.core.output;

/**
 * A value that a challenge sends, under the id of its component.
 */
public interface Output {
    String getId();
}
