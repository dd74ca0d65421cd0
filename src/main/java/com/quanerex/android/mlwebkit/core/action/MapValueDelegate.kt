package com.quanerex.android.mlwebkit.core.action

import kotlin.reflect.KProperty

/**
 * A property delegate over a native action's arguments: the value under [key], or
 * [defaultValue] when the arguments have none.
 */
class MapValueDelegate(private val args: Map<String, *>, private val key: String, private val defaultValue: Any) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any = args[key] ?: defaultValue
}
