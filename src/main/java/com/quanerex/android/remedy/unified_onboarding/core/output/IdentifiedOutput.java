package com.quanerex.android.remedy.unified_onboarding.core.output;

/**
 * An output known only by its id, whose value is held elsewhere (an image, a selection).
 */
public interface IdentifiedOutput extends OutputIdentifiable {
}
