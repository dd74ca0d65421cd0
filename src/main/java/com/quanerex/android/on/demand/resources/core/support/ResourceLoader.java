package com.quanerex.android.on.demand.resources.core.support;

import android.view.View;

import com.facebook.internal.x0;
import com.quanerex.android.on.demand.resources.core.RemoteResources;
import com.quanerex.android.on.demand.resources.core.listener.ResourceListener;
import com.quanerex.android.on.demand.resources.core.listener.ViewListener;
import com.quanerex.android.on.demand.resources.core.render.ResourceRenderer;
import com.quanerex.android.on.demand.resources.core.support.delegate.ResourceListenerDelegate;
import com.quanerex.android.on.demand.resources.core.support.delegate.ViewListenerDelegate;

import java.util.ArrayList;

/**
 *  Resource loader helper for {@link RemoteResources} single calls.
 */
public final class ResourceLoader {

    /**
     * Names accumulate across withResource calls and are never cleared, so every load requests all
     * names added so far.
     */
    public final ArrayList<String> resourceNames = new ArrayList<>();

    public x0 helper = new x0();

    /**
     * Both listeners start as empty delegates, so loading without listeners drops callbacks
     * instead of failing on null.
     */
    public ViewListenerDelegate viewListener = new ViewListenerDelegate();

    public ResourceListenerDelegate resourceListener = new ResourceListenerDelegate();

    /**
     * Loads the resource into a view.
     */
    public void loadInto(final View target) {
        RemoteResources.createImageBuilder()
                .withResourceNames(resourceNames)
                .withHelper(helper)
                .withResourceListener(resourceListener)
                .withViewListener(viewListener)
                .loadInto(target);
    }

    /**
     * Loads bytes only.
     */
    public void load() {
        RemoteResources.createImageBuilder()
                .withResourceNames(resourceNames)
                .withHelper(helper)
                .withResourceListener(resourceListener)
                .withViewListener(viewListener)
                .load();
    }

    /**
     * Lazy loads resource into a view supplied using a resource renderer.
     *
     * @param target    the supplied view.
     * @param renderer  the resource renderer.
     */
    public void loadWithRenderer(final View target, final ResourceRenderer renderer) {
        // Unlike the other loads, this one does not pass the view listener to the builder.
        RemoteResources.createImageBuilder()
                .withResourceNames(resourceNames)
                .withHelper(helper)
                .withResourceListener(resourceListener)
                .loadWithRenderer(target, renderer);
    }

    /**
     * Assigns the resource listener for callback events.
     *
     * @param listener    the resource listener.
     * @return this loader.
     */
    public ResourceLoader withResourceListener(final ResourceListener listener) {
        // Each call replaces the previous listener rather than adding another. A null listener is
        // tolerated by the delegate.
        this.resourceListener = new ResourceListenerDelegate(listener);
        return this;
    }

    /**
     * Assigns the view listener for view events.
     *
     * @param listener  the view listener.
     * @return this loader.
     */
    public ResourceLoader withViewListener(final ViewListener listener) {
        this.viewListener = new ViewListenerDelegate(listener);
        return this;
    }

    /**
     * Adds a resource name into the list of resources to load.
     *
     * @param resourceName  the resource name.
     */
    public ResourceLoader withResource(final String resourceName) {
        // Duplicates are kept, so adding a name twice lists it twice.
        this.resourceNames.add(resourceName);
        return this;
    }
}
