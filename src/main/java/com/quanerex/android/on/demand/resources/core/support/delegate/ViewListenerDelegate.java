/*
 * Forwards view-level fetch and failure callbacks to an optional ViewListener, dropping them while
 * none is set. ResourceLoader starts with an empty instance and replaces it when a listener is
 * given.
 */
package com.quanerex.android.on.demand.resources.core.support.delegate;

import android.view.View;

import com.quanerex.android.on.demand.resources.core.listener.ViewListener;

import okio.Source;

/**
 * Delegates to a given {@link ViewListener}
 */
public final class ViewListenerDelegate implements ViewListener {

    public ViewListener delegate = null;

    public ViewListenerDelegate() { /*NOOP*/ }

    public ViewListenerDelegate(final ViewListener viewListener) {
        this.delegate = viewListener;
    }

    @Override
    public void onViewFailure(String resourceName,
                              View view,
                              Throwable t) {
        // With no delegate the failure is dropped, so nothing about it reaches the caller.
        if (delegate != null) {
            delegate.onViewFailure(resourceName, view, t);
        }
    }

    @Override
    public void onViewResourceFetch(String resourceName,
                                    View view,
                                    Source source) {
        if (delegate != null) {
            delegate.onViewResourceFetch(resourceName, view, source);
        }
    }

}
