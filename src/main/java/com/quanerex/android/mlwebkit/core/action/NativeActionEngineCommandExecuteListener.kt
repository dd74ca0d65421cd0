package com.quanerex.android.mlwebkit.core.action

/**
 * Listener for the correct workflow execution on the internal
 * [com.quanerex.android.mlwebkit.core.action.NativeActionEngine] state on
 * [NativeActionEngine.executeCommand].
 */
internal class NativeActionEngineCommandExecuteListener(
    private val engine: NativeActionEngine,
    private val request: NativeActionRequest
) {
    /**
     * Every handler gets the same request, in list order, whether or not it acts on it.
     */
    suspend operator fun invoke() {
        //  Triggers a notification for all command handlers so they can handle the event if necessary.
        engine.state.commandListeners.forEach { commandHandler ->
            commandHandler.handle(request)
        }
    }
}
