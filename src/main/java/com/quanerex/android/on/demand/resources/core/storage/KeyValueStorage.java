package com.quanerex.android.on.demand.resources.core.storage;

/**
 * Contract of key-value storage for internal facilities
 */
public interface KeyValueStorage {

    /**
     * Save a key - value pair in the storage.
     * If the key already exists the old value is overridden.
     *
     * @param key entry key.
     * @param value entry value.
     */
    void put(final String key, final String value);

    /**
     * Searchs a value on the storage by a given key.
     *
     * @param key the key to search.
     * @return the value if found, null otherwise.
     */
    String get(final String key);

    /**
     * Checks whether the storage contains the given key.
     *
     * @param key the key to check.
     * @return true if the key is present.
     */
    boolean contains(String key);

    /**
     * Remove pair from key-value storage.
     *
     * @param key pair key to remove.
     */
    void remove(final String key);

}
