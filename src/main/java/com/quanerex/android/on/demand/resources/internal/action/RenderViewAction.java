/*
 * Pipeline step that, when applied, posts work for a view to the main thread while the resource is
 * not yet cached. The view is held weakly, so a queued action does not keep it alive; once it has
 * been collected, applying does nothing.
 */
package com.quanerex.android.on.demand.resources.internal.action;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.internal.x0;
import com.google.firebase.perf.transport.f;
import com.quanerex.android.on.demand.resources.core.model.Resource;
import com.quanerex.android.on.demand.resources.core.pipeline.Pipeline;
import com.quanerex.android.on.demand.resources.core.pipeline.action.PipelineAction;
import com.quanerex.android.on.demand.resources.internal.pipeline.DefaultPipeline;

import java.lang.ref.WeakReference;

/**
 * Render action to collect visible views.
 */
public final class RenderViewAction implements PipelineAction {

    public final Resource resource;

    public final x0 tracker;

    public final WeakReference<View> viewRef;

    public RenderViewAction(final Resource resource,
                            final x0 tracker,
                            final View view) {
        this.resource = resource;
        this.tracker = tracker;
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void apply(final Pipeline pipeline) {
        final View view = viewRef.get();
        // Nothing is posted when the repository already has the resource cached.
        if (view != null && !((DefaultPipeline) pipeline).resourceRepository.isCached(resource)) {
            // A main-looper Handler runs the work on the UI thread even when the pipeline applies
            // actions from another thread.
            new Handler(Looper.getMainLooper()).post(new f(this, view, 19));
        }
    }

}
