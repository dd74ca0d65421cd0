/*
 * Hands a fetched file to an ImageRenderer for a view held by weak reference. Nothing is rendered
 * if the view has been collected, and errors produce no callback at all.
 */
package com.quanerex.android.on.demand.resources.internal.listener;

import android.view.View;

import com.quanerex.android.on.demand.resources.internal.listener.notifier.ResourceCallback;
import com.quanerex.android.on.demand.resources.internal.renderer.ImageRenderer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewRenderListener implements ResourceCallback {
    public final ArrayList callbacks;
    public final String resourceId;
    public final ImageRenderer renderer;
    public final WeakReference viewRef;

    public ViewRenderListener(ImageRenderer imageRenderer, View view, String resourceId) {
        this.renderer = imageRenderer;
        // Weak, so a pending fetch does not keep the view alive.
        this.viewRef = new WeakReference(view);
        this.callbacks = new ArrayList();
        this.resourceId = resourceId;
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final void onSuccess(File file) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // The last argument is built from this listener and the file.
            this.renderer.render(this.resourceId, view, file,
                    new com.google.mlkit.common.internal.model.a(this, file));
        }
    }
}
