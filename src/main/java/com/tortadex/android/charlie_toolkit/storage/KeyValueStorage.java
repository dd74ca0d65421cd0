/*
 * Abstract key-value store with string keys and untyped values. Reads take both a Class and a
 * reflective Type.
 */
package com.tortadex.android.charlie_toolkit.storage;

import java.lang.reflect.Type;

public abstract class KeyValueStorage {
    public abstract void clear();

    public abstract boolean contains(String str);

    public abstract Object getValue(String str, Class cls, Type type);

    public abstract void putValue(String str, Object obj);

    public abstract void remove(String str);
}
