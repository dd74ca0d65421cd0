package com.tortadex.driver;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Build constants of the app (the Android build would generate this class).
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "12.15.9";
    /**
     * Country codes that LocaleContextWrapper.convertCountryCode maps to a site.
     */
    public static final List<String> AVAILABLE_COUNTRIES =
            Collections.unmodifiableList(Arrays.asList("AR", "BR", "CL", "CO", "MX", "PE", "UY"));

    private BuildConfig() {
    }
}
