package com.quanerex.android.remedy.unified_onboarding.core.output;

/**
 * An output that knows whether the user has given it a value yet.
 */
public interface EmptyAwareOutput extends OutputIdentifiable {
    boolean isEmpty();
}
