/*
 * Answers each native action request by logging, at verbose level, the action name and its
 * argument keys, then returns Kotlin's Unit as the result; the logger must be a WebkitLogger.
 */
package com.quanerex.android.mlwebkit.page.logging.listeners;

import com.quanerex.android.mlwebkit.core.action.NativeActionHandler;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger;

import kotlin.Unit;

public final class LogCommandExecuteListener implements NativeActionHandler {

    public final Logger2 logger;

    public LogCommandExecuteListener(final Logger2 logger) {
        LandingUtils.checkParameterNotNull(logger, "webkitLogger");
        this.logger = logger;
    }

    @Override
    public final Object handle(NativeActionRequest nativeActionRequest) {
        final Logger2 logger = this.logger;
        // Only the key set is logged, not the values: action "close" with args {id=3} gives
        // "...with the arguments: [id]."
        final String message = "Received the command '" + nativeActionRequest.action + "' with the arguments: " + nativeActionRequest.args.keySet() + ".";
        ((WebkitLogger)logger).logVerbose(message);
        return Unit.INSTANCE;
    }
}
