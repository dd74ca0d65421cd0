package com.tortadex.android.charlie_toolkit.storage

import com.google.gson.reflect.TypeToken

/**
 * Reads key as a T: the class picks the native read and the type carries T's generic parameters
 * for values stored as JSON. Null when nothing is stored under key.
 */
inline fun <reified T> KeyValueStorage.getValue(key: String): T? =
    getValue(key, T::class.java, object : TypeToken<T>() {}.type) as T?
