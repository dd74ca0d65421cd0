/*
 * Holds a GsonParser instance for other code to use.
 */
package com.quanerex.android.mlwebkit.core.utils;

import com.quanerex.android.commons.serialization.GsonParser;

public final class SerializationWrapper {
    public final GsonParser serializer;

    public SerializationWrapper(final GsonParser serializer) {
        this.serializer = serializer;
    }

}
