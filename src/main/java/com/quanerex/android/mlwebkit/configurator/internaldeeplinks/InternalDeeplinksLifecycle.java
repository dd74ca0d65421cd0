package com.quanerex.android.mlwebkit.configurator.internaldeeplinks;

import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.dynamic.utils.InternalDeeplinksLifecycleEventHandler;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.InternalDeeplinksManager;

/**
 * Ties the default query params manager of WebKitPageStartup to the app's lifecycle: on start the
 * manager starts for the platform and the change listener is registered, on stop it is unregistered
 * (InternalDeeplinksLifecycleEventHandler).
 */
public final class InternalDeeplinksLifecycle {
    public final InternalDeeplinksManager manager;
    /** The platform id the manager starts with. */
    public final String siteId;
    public final InternalDeeplinksChangeListener listener;

    public InternalDeeplinksLifecycle(InternalDeeplinksManager manager, String platformId) {
        this.manager = manager;
        this.siteId = platformId;
        this.listener = new InternalDeeplinksChangeListener(manager, platformId);
        Dispatcher2.registerLifecycle(new InternalDeeplinksLifecycleEventHandler(this));
    }
}
