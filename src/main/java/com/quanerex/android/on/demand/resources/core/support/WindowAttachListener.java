/*
 * Closes the coroutine scope made for an ImageView once that view is detached from its window;
 * attaching does nothing.
 */
package com.quanerex.android.on.demand.resources.core.support;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.lifecycle.CloseableCoroutineScope;

/**
 * Concrete implementation of {@link ViewTreeObserver.OnWindowAttachListener} to close scopes
 */

public final class WindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {

    public final ImageView imageView;
    public final CloseableCoroutineScope scope;

    public WindowAttachListener(final ImageView imageView, final CloseableCoroutineScope coroutineScope) {
        this.imageView = imageView;
        this.scope = coroutineScope;
    }

    @Override
    public void onWindowAttached() { /*NOOP*/ }

    @Override
    public void onWindowDetached() {
        // Unregistering first means the observer stops holding this listener and the view, and a
        // later detach does not run the close again.
        imageView.getViewTreeObserver().removeOnWindowAttachListener(this);
        DispatcherProvider.bindScope(imageView, null);
        scope.close();
    }
}
