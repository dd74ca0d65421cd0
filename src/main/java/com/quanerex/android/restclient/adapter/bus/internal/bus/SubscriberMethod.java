package com.quanerex.android.restclient.adapter.bus.internal.bus;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Represents a status bus event consumer method for a Subscriber. Includes only the necessary
 * information to allow us later to handle a status bus event.
 */
public final class SubscriberMethod {

    public final Method method;
    public final Type parameterType;
    public final int[] identifiers;

    public SubscriberMethod(final Method method, final int[] identifiers) {
        this.method = method;
        // Throws for a method without parameters, so callers must check the parameter count first.
        this.parameterType = method.getGenericParameterTypes()[0];
        // Copied so later changes to the caller's array do not alter these identifiers.
        this.identifiers = Arrays.copyOf(identifiers, identifiers.length);
    }
}
