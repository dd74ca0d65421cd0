/*
 * Holds a deeplinks manager and builds the InternalDeeplinksConfigurator lazily through kotlin's
 * lazy, so the factory runs on the first getConfigurator call and later calls return that same
 * object.
 */
package com.quanerex.android.webkit.configurator.v1;

import com.quanerex.android.mlwebkit.internaldeeplinks.manager.InternalDeeplinksManager;
import com.quanerex.android.webkit.configurator.InternalDeeplinksConfigurator;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MLWebKitConfiguratorV1 {
    public final InternalDeeplinksManager deeplinksManager;
    public final Lazy configuratorLazy;

    public MLWebKitConfiguratorV1(InternalDeeplinksManager internalDeeplinksManager) {
        this.deeplinksManager = internalDeeplinksManager;
        this.configuratorLazy = LazyKt.lazy(new InternalDeeplinksConfiguratorFactory(this));
    }

    public final InternalDeeplinksConfigurator getConfigurator() {
        // The cast requires the factory's result to be an InternalDeeplinksConfigurator; anything
        // else throws ClassCastException.
        return (InternalDeeplinksConfigurator) this.configuratorLazy.getValue();
    }
}
