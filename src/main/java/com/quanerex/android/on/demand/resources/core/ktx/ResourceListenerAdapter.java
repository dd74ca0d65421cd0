package com.quanerex.android.on.demand.resources.core.ktx;

import com.quanerex.android.on.demand.resources.core.listener.ResourceListener;

import kotlin.jvm.functions.Function1;

import okio.Source;

/**
 * Turns a fetch's listener calls into result objects and hands each one to a single callback, as
 * ViewListenerAdapter does for the view path.
 */
public final class ResourceListenerAdapter implements ResourceListener {

    public final Function1 callback;

    public ResourceListenerAdapter(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final String resourceName, final Throwable throwable) {
        callback.invoke(new FailureResult(resourceName, throwable));
    }

    @Override
    public final void onResourceFetch(final String resourceName, final Source source) {
        callback.invoke(new SuccessResult(resourceName, source));
    }
}
