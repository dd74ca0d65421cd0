package com.tortadex.android.stimulator.utils;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RepositoryHolder {
    public static final RepositoryHolder INSTANCE = new RepositoryHolder();
    /**
     * Built on the first getValue and reused after that. Kotlin's default lazy synchronizes that
     * first build.
     */
    public static final Lazy repository$delegate = LazyKt.lazy(RepositoryHelper$repository$2.INSTANCE);
}
