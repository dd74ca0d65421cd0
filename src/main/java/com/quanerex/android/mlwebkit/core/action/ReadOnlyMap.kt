package com.quanerex.android.mlwebkit.core.action

/**
 * Exposes only Map's read methods, so holders cannot add or remove entries through this wrapper.
 */
internal class ReadOnlyMap<V>(private val delegate: Map<String, V>) : Map<String, V> {
    override val size: Int
        get() = delegate.size
    override val entries: Set<Map.Entry<String, V>>
        get() = delegate.entries
    override val keys: Set<String>
        get() = delegate.keys
    override val values: Collection<V>
        get() = delegate.values

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun containsKey(key: String) = delegate.containsKey(key)

    /**
     * A null value is reported as absent even if the delegate stores null under some key.
     */
    override fun containsValue(value: V) = when (value) {
        null -> false
        else -> delegate.containsValue(value)
    }

    override fun get(key: String) = this.delegate[key]

    // Binds this map, the given key and its default value into a delegate.
    fun valueDelegate(defaultValue: Any, key: String) = MapValueDelegate(this, key, defaultValue)
}
