/*
 * Groups the step layout type identifiers as compile-time string constants. It also holds a single
 * INSTANCE, created in the static initializer; the private constructor keeps that instance the
 * only one.
 */
package com.tortadex.driver.util;

public final class LogisticsConstants {

    /**
     * Assigned once in the static block when the class is loaded.
     */
    public static final LogisticsConstants INSTANCE;

    // step types
    public static final String FIRSTMILE_LIST_STEP_TYPE = "firstmile_list_layout";

    public static final String DOCUMENT_STEP_TYPE = "document_driver_layout";

    public static final String RECEIVES_ANOTHER_STEP_TYPE = "receiver_another_layout";

    public static final String PICKUP_DETAIL_STEP_TYPE = "pickup_detail_layout";

    public static final String SCAN_ERROR_STEP_TYPE = "scan_error_layout";

    public static final String VEHICLE_SCANNER_STEP_TYPE = "vehicle_scanner_layout";

    public static final String CONCILIATION_BAKER_CART_STEP_TYPE =
            "conciliation_baker_cart_layout";

    public static final String DELIVERY_NOTE_FORM_STEP_TYPE = "delivery_note_form_layout";

    public static final String LOGISTICS_LIST_STEP_TYPE = "logistics_list_layout";
    public static final String SCORING_KEYWORD_STEP_TYPE = "keyword_form_layout";

    private LogisticsConstants() {
    }

    static {
        INSTANCE = new LogisticsConstants();
    }

}
