package com.quanerex.android.app_monitoring.setup.infra.configuration

import org.apache.commons.lang3.tuple.MutablePair

/**
 * Helper class for the Configuration Stream.
 *
 * Initializes the [UserConfiguration] streaming callback.
 *
 * This class provides a mutable pair where users can register a function block (left)
 * and control its invocation (right).
 */
internal object UserConfigurationCallback : () -> MutablePair<() -> Unit, Boolean> by {
    /**
     * A new pair on every call, starting with a no-op block and invocation switched off.
     */
    MutablePair<() -> Unit, Boolean>().also {
        it.left = {}
        it.right = false
    }
}
