/*
 * Shared constants for the register module: retry counts, backoff timings, the status code treated
 * as an invalid token, and the status range counted as success.
 */
package com.quanerex.android.device.register.utils;

import kotlin.ranges.IntRange;

public final class Constants {

    public static final Constants INSTANCE = new Constants();
    public static final String MOBILE_BASE_URL = "https://mobile.marketplace.example";
    /**
     * validateResponse returns false for this code instead of throwing.
     */
    public static final int INVALID_TOKEN = 404;
    public static final int MAX_RETRIES_ADVERTISING_ID = 10;
    public static final int MAX_RETRY_SIMPLE = 5;
    public static final int MAX_RETRY_WITH_DELAY = 5;
    public static final long INITIAL_DELAY_MILLISECONDS = 5000L;
    public static final double DELAY_FACTOR = 2.0;
    /**
     * 7200000 ms is 2 × 3600 × 1000, two hours.
     */
    public static final long MAX_DELAY_MILLISECONDS = 7200000L;
    private static final int SUCCESS_LOW_RANGE = 200;
    private static final int SUCCESS_HIGH_RANGE = 201;

    /**
     * IntRange is inclusive at both ends, so only 200 and 201 count as success; 204, for example,
     * falls outside it.
     */
    private static final IntRange SUCCESS_RANGE = new IntRange(SUCCESS_LOW_RANGE, SUCCESS_HIGH_RANGE);

    private Constants() {
        // Singleton
    }

    public final IntRange getSUCCESS_RANGE() {
        return SUCCESS_RANGE;
    }

}
