/*
 * Stores a required logger; null fails the check, which reports the parameter as "webkitLogger".
 * No other behaviour is defined here.
 */
package com.quanerex.android.mlwebkit.page.logging.listeners;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;

public final class LogCommandNotFoundListener {
    public final Logger2 logger;

    public LogCommandNotFoundListener(final Logger2 logger) {
        LandingUtils.checkParameterNotNull(logger, "webkitLogger");
        this.logger = logger;
    }
}
