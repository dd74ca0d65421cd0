/*
 * Forwards resource fetch and failure callbacks to an optional listener, dropping them while none
 * is set. This lets callers such as ResourceLoader hold a non-null listener from the start.
 */
package com.quanerex.android.on.demand.resources.core.support.delegate;

import com.quanerex.android.on.demand.resources.core.listener.ResourceListener;

import okio.Source;

/**
 * Delegates to a given {@link ResourceListener}
 */
public final class ResourceListenerDelegate implements ResourceListener {

    /**
     * Null after the no-argument constructor; being public, it can be set or swapped later.
     */
    public ResourceListener delegate;

    public ResourceListenerDelegate() { /*NOOP*/ }

    public ResourceListenerDelegate(final ResourceListener resourceListener) {
        delegate = resourceListener;
    }

    @Override
    public void onFailure(final String resource,
                           final Throwable t) {
        if (delegate != null) {
            delegate.onFailure(resource, t);
        }
    }

    @Override
    public void onResourceFetch(final String resourceName,
                                final Source source) {
        if (delegate != null) {
            delegate.onResourceFetch(resourceName, source);
        }
    }

}
