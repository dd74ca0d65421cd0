/*
 * Names used when reporting tracking events: page paths, Google Analytics action names and
 * dimension indexes, and data keys for the other tracker.
 */
package com.tortadex.driver.util;

/**
 * These constants are used for tracking purposes.
 */
public final class MeliDriverTrackingConstants {
    /**
     * Ends with a slash, so an appended suffix forms a deeper path.
     */
    public static final String PERMISSIONS_TRACK_BASE_PATH = "/logistics/package/start/";
    public static final String ERROR_PAGE_TRACK = "/logistics/error";
    public static final String ERROR_SNACKBAR_EVENT_TRACK = "/logistics/error/snackbar";

    public static final String GA_EVENT_SCAN_ACTION = "QR_DETECTED";
    public static final String GA_TRACK_PACKAGES_AMOUNT_KEY = "PacksAmount";
    public static final int GA_PACKS_AMOUNT_DIMENSION_ID = 2;

    public static final String GA_PULL_TO_REFRESH_ACTION = "PULL_TO_REFRESH";
    public static final int GA_ERROR_TYPE_DIMENSION_ID = 6;

    public static final String SCAN_MELIDATA_EVENT_DATA_SCAN_KEY = "status";

    /**
     * Same action as GA_PULL_TO_REFRESH_ACTION, written in lower-case snake_case.
     */
    public static final String MELIDATA_PULL_TO_REFRESH = "pull_to_refresh";

    public static final String MELIDATA_TRACK_PACKAGES_DATA_KEY = "packs_info";
}
