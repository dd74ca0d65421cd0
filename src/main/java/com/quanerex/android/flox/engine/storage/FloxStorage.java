package com.quanerex.android.flox.engine.storage;

import java.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;
import java.util.Map;

/**
 * This class is responsible of contain all state generated during flow execution.
 */
public class FloxStorage<T extends Serializable> implements Serializable {

    private static final long serialVersionUID = 8164779137214804898L;
    /**
     * ConcurrentHashMap rejects null values, so write turns a null value into a removal instead of
     * a put.
     */
    private final Map<String, Serializable> storage;

    public FloxStorage() {
        storage = new ConcurrentHashMap<>();
    }

    /**
     * Replace the content of the storage for the provided Map
     *
     * @param storageMap map that will be used internally as the storage
     */
    public void replace(Map<String, T> storageMap) {
        // Clearing first drops keys missing from storageMap; null entries in the map act as
        // removals.
        storage.clear();
        putAll(storageMap);
    }

    /**
     * Merge the provided value with the current storage
     *
     * @param storageMap map to load to the current one
     */
    public void merge(Map<String, T> storageMap) {
        // Keys not in storageMap are kept, and a null value removes its key.
        putAll(storageMap);
    }

    /**
     * Returns the whole storage.
     *
     * @return The storage
     */
    public Map<String, Serializable> readAll() {
        // Returns the live backing map, not a copy, so changes to it change the storage.
        return storage;
    }

    /**
     * Write an object with the specified key. A null value removes the key.
     *
     * @param key   key to store the value under
     * @param value stored value
     */
    public void write(String key, Serializable value) {
        if (value == null) {
            storage.remove(key);
        } else {
            storage.put(key, value);
        }
    }

    /**
     * Get the Object stored at the specified key. This may throw a class cast exception if the value is incorrect
     *
     * @param key Key to retrieve the value
     * @return the stored value at the key
     */
    public T read(String key) {
        // Casting to Serializable cannot fail for stored values, so a wrong type only shows up as
        // a ClassCastException at the caller.
        return read(key, (Class<T>) (Class) Serializable.class);
    }

    /**
     * Get the Object stored at the specified key. This may throw a class cast exception if the value is incorrect
     * @param key Key to retrieve the value
     * @param clazz type of the value stored at the key
     * @return the stored value at the key
     */
    public T read(String key, Class<T> clazz) {
        // A missing key yields null, because Class.cast accepts null.
        return clazz.cast(storage.get(key));
    }

    /**
     * Method to add all the key/value pair of the provided map to the storage
     */
    public final void putAll(Map<String, T> storageMap) {
        // Each entry goes through write, so null values delete their key instead of being stored.
        for (Map.Entry<String, T> entry: storageMap.entrySet()) {
            write(entry.getKey(), entry.getValue());
        }
    }
}
