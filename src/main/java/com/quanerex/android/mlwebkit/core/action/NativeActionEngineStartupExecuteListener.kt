package com.quanerex.android.mlwebkit.core.action

/**
 * Listener for the correct workflow execution on the internal
 * [com.quanerex.android.mlwebkit.core.action.NativeActionEngine] state on
 * [NativeActionEngine.executeStartup].
 */
internal class NativeActionEngineStartupExecuteListener(
    private val engine: NativeActionEngine,
    private val requestList: List<NativeActionRequest>,
) {
    /**
     * Calls provide once on each startup source, in the order the engine state lists them.
     */
    suspend operator fun invoke() {
        //  Triggers a notification for all startup commands results reporters so they can handle the event if necessary.
        engine.state.startupListeners.forEach { it.provide() }
    }
}
