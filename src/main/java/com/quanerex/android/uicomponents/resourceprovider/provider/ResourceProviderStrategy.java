package com.quanerex.android.uicomponents.resourceprovider.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Base strategy for ResourceProvider, the subclasses will have the actual logic
 * to retrieve different kind of images.
 *
 * See the derived classes {@link andes.AndesResourceProviderStrategy},
 * {@link local.LocalResourceProviderStrategy} and {@link remote.RemoteResourceProviderStrategy}
 */
public abstract class ResourceProviderStrategy {
    /**
     * Each strategy carries the scope its subclass passes in. loadDrawable is not suspending, so
     * any waiting happens inside the implementation.
     */
    public final CoroutineDispatcher scope;

    /** Main constructor. */
    public ResourceProviderStrategy(CoroutineDispatcher scope) {
        this.scope = scope;
    }

    /**
     * Loads the resource.
     * @return the direct Android {@link Drawable} representing this resource.
     */
    public abstract Drawable loadDrawable(Context context, String resourceName);
}
