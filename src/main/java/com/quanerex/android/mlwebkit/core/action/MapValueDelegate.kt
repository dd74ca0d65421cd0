package com.quanerex.android.mlwebkit.core.action

import kotlin.reflect.KProperty

/**
 * A property delegate over a native action's arguments: the value under [key] (the property's own
 * name when no key is given), or [defaultValue] when the arguments have none.
 */
class MapValueDelegate(private val args: Map<String, *>, private val key: String?, private val defaultValue: Any) {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = (args[key ?: property.name] ?: defaultValue) as T
}
