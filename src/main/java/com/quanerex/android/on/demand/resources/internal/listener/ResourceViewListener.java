/*
 * Delivers a fetched resource file to a ViewListener together with the view it was requested for.
 * The view is held by a weak reference, so a view that has been garbage collected gets no callback
 * and the result is dropped.
 */
package com.quanerex.android.on.demand.resources.internal.listener;

import android.view.View;

import com.quanerex.android.on.demand.resources.core.listener.ViewListener;
import com.quanerex.android.on.demand.resources.internal.listener.notifier.ResourceCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okio.Source;

public final class ResourceViewListener implements ResourceCallback {
    public final ViewListener listener;
    public final String resourceId;
    /**
     * A weak reference lets the view be collected even while this callback is still waiting on a
     * fetch.
     */
    public final WeakReference viewRef;

    public ResourceViewListener(ViewListener viewListener, String resourceId, View view) {
        this.listener = viewListener;
        this.resourceId = resourceId;
        this.viewRef = new WeakReference(view);
    }

    @Override
    public final void onError(Throwable error) {
        // Returns null once the view has been collected; the error is then silently dropped.
        View view = (View) this.viewRef.get();
        if (view != null) {
            this.listener.onViewFailure(this.resourceId, view, error);
        }
    }

    @Override
    public final void onSuccess(File file) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // The source is closed when onViewResourceFetch returns, so the listener must use it
            // before returning.
            try (Source source = okio.Okio.source(file)) {
                this.listener.onViewResourceFetch(this.resourceId, view, source);
            } catch (IOException e) {
                // Goes through onError, which checks the view again before calling onViewFailure.
                onError(e);
            }
        }
    }
}
