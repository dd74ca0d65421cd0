package com.quanerex.android.mlwebkit.core.action

import com.quanerex.android.mlwebkit.core.action.api.WebViewApi
import com.quanerex.android.mlwebkit.core.js.message.JsResult
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeAction
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Command execution engine that bridges JavaScript WebView commands with native actions
// Handles two types of actions: startup actions and command actions (executed per JS call)
// Notifies listeners about command and startup execution
internal class NativeActionEngine(
    internal var api: WebViewApi,
    private val scope: CoroutineScope
) {

    // Holds event listeners for the different execution phases
    internal var state = NativeActionListeners()

    // Available native actions that can be invoked from JavaScript
    private var nativeActions: List<PageNativeAction> = emptyList()

    // Main entry point for executing a JavaScript command
    // Finds and executes the matching native action, returns an error result if the action is not found
    suspend fun executeCommand(command: NativeActionRequest): JsResult? {
        // Only COMMAND_CATEGORY actions match; on duplicate names the earliest added wins.
        val action = nativeActions.firstOrNull {
            it.action == command.action && it.category == COMMAND_CATEGORY
        } ?: run {
            state.commandFailedListeners.forEach { listener ->
                (listener.logger as WebkitLogger).logError(
                    "Could not find the command '${command.action}'." +
                            " Verify if the command has a valid command name."
                )
            }
            // Unknown commands return an error result, not null, and skip the execute and result
            // listeners.
            val error = ActionNotFoundCallback(hashMapOf("Error" to "${command.action} action was not found"))
            return JsResult(error)
        }

        // Notify listeners that command execution is starting
        scope.launch {
            // Not awaited, so listeners may run after the action below executes.
            NativeActionEngineCommandExecuteListener(this@NativeActionEngine, command)()
        }

        // Execute the native action with API access and report result back to listeners
        val result = action.execute(command, api)?.also {
            // Result listeners fire only for a non-null result.
            scope.launch {
                NativeActionEngineCommandResultListener(this@NativeActionEngine, action.action, it)()
            }
        }
        return result
    }

    // Executes the requested startup actions and collects their failures
    suspend fun executeStartup(commands: List<NativeActionRequest>) {
        // associateBy keeps the last startup action per name, unlike executeCommand, which takes
        // the first.
        val map = nativeActions.filter { it.category == STARTUP_CATEGORY }
            .associateBy { it.action }
        val filteredActions = commands.filter { map.containsKey(it.action) }
        val actionExecutions = filteredActions.mapNotNull { command ->
            map[command.action]?.let { nativeAction ->
                nativeAction.execute(command, api)?.let {
                    // Only failed results are kept; successful and null ones are dropped.
                    if (it.isSuccess) null else Pair(command.action, it)
                }
            }
        }.toMap()
        // Listeners get every requested command, including ones that matched no startup action.
        scope.launch {
            NativeActionEngineStartupExecuteListener(this@NativeActionEngine, commands)()
        }
        state.startupFailedListeners.forEach { listener ->
            Objects.requireNonNull(listener.errorConfig)
        }
    }

    // Dynamically add new native actions to the engine at runtime
    fun addNativeActions(nativeList: List<PageNativeAction>) {
        nativeActions = nativeActions + nativeList
    }

    private companion object {
        /** Actions that a JS call runs. */
        val COMMAND_CATEGORY = ActionFlags.FLAG_TWO

        /** Actions that run at page startup. */
        val STARTUP_CATEGORY = ActionFlags.FLAG_ONE
    }
}
