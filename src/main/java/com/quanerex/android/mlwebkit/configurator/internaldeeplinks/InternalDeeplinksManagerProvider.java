package com.quanerex.android.mlwebkit.configurator.internaldeeplinks;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.InternalDeeplinksManager;

/**
 * Provider to get an {@link InternalDeeplinksManager} instance.
 */
public final class InternalDeeplinksManagerProvider {

    public static final InternalDeeplinksManagerProvider INSTANCE = new InternalDeeplinksManagerProvider();

    /**
     * Gets an {@link InternalDeeplinksManager} instance.
     *
     * @param context the context
     * @return {@link InternalDeeplinksManager} instance
     */
    public InternalDeeplinksManager getInternalDeeplinksManager(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Returns a new manager on every call, so callers that need shared state must keep their
        // own reference.
        return new InternalDeeplinksManager(context);
    }
}
