package com.tortadex.android.golf.usercase;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class GolfUseCaseImpl implements GolfUseCase {
    public final GolfApi api;
    public final String moduleVersion;

    /**
     * moduleVersion must be non-null; api is not checked and may be null.
     */
    public GolfUseCaseImpl(GolfApi api, String moduleVersion) {
        LandingUtils.checkParameterNotNull(moduleVersion, "moduleVersion");

        this.api = api;
        this.moduleVersion = moduleVersion;
    }
}
