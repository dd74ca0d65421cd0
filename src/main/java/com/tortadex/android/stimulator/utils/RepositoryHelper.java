package com.tortadex.android.stimulator.utils;

import com.tortadex.android.stimulator.repository.StimulusRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RepositoryHelper {
    public static final RepositoryHelper INSTANCE = new RepositoryHelper();
    /**
     * Built on the first getValue and reused after that. Kotlin's default lazy synchronizes that
     * first build.
     */
    public static final Lazy repository$delegate = LazyKt.lazy(RepositoryInitializer.INSTANCE);

    public final StimulusRepository getRepository() {
        return (StimulusRepository) repository$delegate.getValue();
    }
}
