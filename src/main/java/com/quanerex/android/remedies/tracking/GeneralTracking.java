/*
 * Adds nothing to ActionTracking; its constructor only narrows the common params to a HashMap.
 */
package com.quanerex.android.remedies.tracking;

import java.util.HashMap;

/**
 * General Remedies tracking functions
 */
public final class GeneralTracking extends ActionTracking {

    public GeneralTracking(final String basePath, final HashMap commonParams) {
        super(basePath, commonParams);
    }
}
