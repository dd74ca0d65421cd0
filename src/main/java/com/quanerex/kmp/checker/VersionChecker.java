package com.quanerex.kmp.checker;

import kotlin.jvm.functions.Function1;

/**
 * The listener starts as a shared default instance and can be replaced. Each checker gets its own
 * disk cache.
 */
public final class VersionChecker {
    public final AppContext appContext;
    public final com.facebook.common.disk.a diskCache;
    public Function1 listener;

    public VersionChecker(final AppContext appContext) {
        this.appContext = appContext;
        this.listener = MLVersionChecker$listener$1.INSTANCE;
        this.diskCache = new com.facebook.common.disk.a();
    }
}
