/*
 * Exposes a string-keyed map only through the read-only Map interface and forwards each query to
 * the wrapped delegate. It can also bind a key and default value into a MapValueDelegate.
 */
package com.quanerex.android.mlwebkit.core.action

class ReadOnlyMap(private val delegate: Map<String, Any?>) : Map<String, Any?> {
    override val size: Int
        get() = delegate.size
    override val entries: Set<Map.Entry<String, Any?>>
        get() = delegate.entries
    override val keys: Set<String>
        get() = delegate.keys
    override val values: Collection<Any?>
        get() = delegate.values

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun containsKey(key: String) = delegate.containsKey(key)

    /**
     * Null is never reported as contained, even when the delegate maps a key to null.
     */
    override fun containsValue(value: Any?) = when (value) {
        null -> false
        else -> delegate.containsValue(value)
    }

    override fun get(key: String) = this.delegate[key]

    // Binds this map, the given key and its default value into a delegate.
    fun withDefault(defaultValue: Any, key: String?) = MapValueDelegate(this, key, defaultValue)
}
