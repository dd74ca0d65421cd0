package com.quanerex.android.commons.serialization.annotations;

/**
 * The defaultImpl of a type info when none is given: an unknown type value then decodes as the
 * declared type.
 */
public final class NoDefaultImpl {
    private NoDefaultImpl() {
    }
}
