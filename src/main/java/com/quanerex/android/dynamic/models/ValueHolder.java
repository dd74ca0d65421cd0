package com.quanerex.android.dynamic.models;


/**
 * Value holder class.
 */
public abstract class ValueHolder extends ModuleResult {

    /**
     * Public, mutable and untyped; any Object, including null, can be stored.
     */
    public Object value;
}
