package com.quanerex.android.mlwebkit.page.ui;

import com.facebook.internal.s0;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.InternalDeeplinksManager;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.storage.DefaultQueryParamsStorage;
import com.quanerex.android.scanner.base.behaviour.ScannerBehaviour2;

import java.util.Objects;

/**
 * Starts the internal deeplinks manager from its constructor, so each new instance starts the
 * manager again.
 */
public final class PageDeeplinksInitializer {
    public final WebkitAppConfig appConfig;
    public final InternalDeeplinksManager deeplinksManager;

    public PageDeeplinksInitializer(InternalDeeplinksManager manager, WebkitAppConfig appConfig) {
        LandingUtils.checkNotNullParameter(manager, "manager");
        LandingUtils.checkNotNullParameter(appConfig, "appConfig");
        this.deeplinksManager = manager;
        this.appConfig = appConfig;
        // Construction throws before start if the repository's behaviour is null or is not a
        // ScannerBehaviour2.
        Objects.requireNonNull((ScannerBehaviour2) manager.repository.behaviour);
        s0 storageInstance = DefaultQueryParamsStorage.INSTANCE;
        // The start argument comes from PLATFORM_ID_KEY and NAMESPACE and is cast to String. A
        // non-String value throws ClassCastException.
        manager.start((String) com.facebook.imagepipeline.bitmaps.c.p(io.reactivex.internal.operators.observable.b.H(DefaultQueryParamsStorage.PLATFORM_ID_KEY, DefaultQueryParamsStorage.NAMESPACE)));
    }
}
