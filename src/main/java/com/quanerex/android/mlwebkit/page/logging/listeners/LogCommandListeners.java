/*
 * Bundles the three command-logging listeners and keeps them only when the logger config is
 * enabled; otherwise every field is null, so users of this holder must null-check each one. All
 * four arguments are null-checked before the flag is read.
 */
package com.quanerex.android.mlwebkit.page.logging.listeners;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLoggerConfig;

public final class LogCommandListeners {

    public final LogCommandExecuteListener executeListener;
    public final LogCommandResultListener resultListener;
    public final LogCommandNotFoundListener notFoundListener;
    public LogCommandListeners
            (
                    WebkitLoggerConfig webkitLoggerConfig,
                    LogCommandExecuteListener logCommandExecuteListener,
                    LogCommandResultListener logCommandResultListener,
                    LogCommandNotFoundListener logCommandNotFoundListener

            ) {
        LandingUtils.checkParameterNotNull(webkitLoggerConfig, "webkitLoggerConfig");
        LandingUtils.checkParameterNotNull(logCommandExecuteListener, "logCommandExecuteListener");
        LandingUtils.checkParameterNotNull(logCommandResultListener, "logCommandResultListener");
        LandingUtils.checkParameterNotNull(logCommandNotFoundListener, "logCommandNotFoundListener");
        // The flag is read once here, and the fields are final, so a later change to the config
        // has no effect on this instance.
        if (webkitLoggerConfig.isEnabled) {
            this.executeListener = logCommandExecuteListener;
            this.resultListener = logCommandResultListener;
            this.notFoundListener = logCommandNotFoundListener;
        } else {
            // Null stands for logging being off.
            this.executeListener = null;
            this.resultListener = null;
            this.notFoundListener = null;
        }

    }
}
