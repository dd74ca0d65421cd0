/*
 * Logs a command's outcome through the logger of each command result listener in the engine state.
 * Success is logged as verbose and failure as an error.
 */
package com.quanerex.android.mlwebkit.core.action

import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger

/**
 * Listener for the correct workflow execution on the internal
 * [com.quanerex.android.mlwebkit.core.action.NativeActionEngine] state on
 * [NativeActionEngine.executeCommand].
 */
internal class NativeActionEngineCommandResultListener(
    private val engine: NativeActionEngine,
    private val action: String,
    private val result: JsResult,
) {
    operator fun invoke() {
        engine.state.commandResultListeners.forEach {
            (it.logger as WebkitLogger).apply {
                // A null errorInfo is replaced by a fixed fallback description in the error line.
                when {
                    result.isSuccess -> logVerbose(
                        "Command '$action' executed successfully."
                    )
                    else -> logError(
                        "Could not execute the command '$action'. " +
                            "Error description: ${result.errorInfo ?: "No error description was received."}"
                    )
                }
            }
        }
    }
}
