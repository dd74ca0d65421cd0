package com.quanerex.android.dynamic.core

/**
 * When each dynamic module last finished installing (epoch millis), by module name.
 */
class ModuleInstallTimes {
    private val times = HashMap<String, Long>()

    operator fun set(module: String, time: Long) {
        times[module] = time
    }
}
