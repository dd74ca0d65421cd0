package com.quanerex.android.remedy.unified_onboarding.widgets;

import com.quanerex.android.remedy.unified_onboarding.core.output.OutputIdentifiable;

/**
 * Supplies the value that a widget contributes to the onboarding output.
 */
public interface OutputProvider {
    OutputIdentifiable getOutputValue();
}
