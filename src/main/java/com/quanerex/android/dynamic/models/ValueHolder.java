package com.quanerex.android.dynamic.models;

import com.facebook.appevents.codeless.l;

/**
 * Value holder class.
 */
public abstract class ValueHolder extends l {

    /**
     * Public, mutable and untyped; any Object, including null, can be stored.
     */
    public Object value;
}
