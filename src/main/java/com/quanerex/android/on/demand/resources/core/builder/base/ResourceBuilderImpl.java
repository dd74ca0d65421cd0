/*
 * Finds a Resource by key by passing the key to the store given at construction and returning
 * whatever its s method yields.
 */
package com.quanerex.android.on.demand.resources.core.builder.base;

import androidx.core.text.h;

import com.quanerex.android.on.demand.resources.core.model.Resource;

public final class ResourceBuilderImpl implements ResourceBuilder {

    public final h store;

    public ResourceBuilderImpl(final h store) {
        this.store = store;
    }

    public final Resource getResource(final String key) {
        return store.s(key);
    }

}
