package com.quanerex.android.remedy.unified_onboarding.core.output;

/**
 * An output that a challenge registers by id, so that validations and errors can find it.
 */
public interface OutputIdentifiable extends Output {
}
