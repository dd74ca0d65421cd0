package com.quanerex.android.registration.core.model.mapping;

/**
 * Definition of how classes mapping and converting is implemented for registration.
 */
public interface Mapper {

    /**
     * Untyped in and out; callers cast the result to the type they expect.
     */
    Object map(Object object);
}
