package com.quanerex.android.dynamic.core.internal

/**
 * This listener is invoked when a background module installation is complete.
 */
internal class InstallResultListener(private val manager: InstallBackgroundManager) :
    Function1<Result<Int>, Unit> {
    /**
     * This method is invoked when a module installation is complete.
     * @param result result of module install
     */
    override fun invoke(result: Result<Int>) {
        // A failed result is dropped here, so only successful installs add a session.
        if (result.isSuccess) {
            /**
             * If installation succeeded, add the sessionId to [InstallBackgroundManager].
             */
            val sessionId = result.getOrNull()!!
            // Locking the collection itself keeps concurrent completions from corrupting it.
            synchronized(manager.pendingModules) {
                manager.pendingModules.add(sessionId)
            }
        }
    }
}
