package com.quanerex.android.flox.utils;

/**
 * Creates the registered performers, view builders and fragments through their no-argument
 * constructors.
 */
public final class FloxInstantiator {

    private FloxInstantiator() {
    }

    public static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate " + type.getName(), e);
        }
    }
}
