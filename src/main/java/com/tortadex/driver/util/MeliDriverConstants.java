/*
 * Shared string keys, formats and numbers for the driver app: the API base endpoint, country and
 * language codes, parameter and extra keys, event names, notification channel names, back-stack
 * and connection flags, step layout type names and activity request codes. Values here are plain
 * constants with no logic, so the string values themselves, not the constant names, are what any
 * code comparing or sending them sees.
 */
package com.tortadex.driver.util;

public class MeliDriverConstants {

    /**
     * Same string that NetworkEndpointUtils.getApiEndpointUrl returns.
     */
    public static final String MELIDRIVER_FRONTEND_API_ENDPOINT = "https://api.delivery.example";
    public static final String ENDPOINT_SCOPE = "";

    /**
     * String.format pattern with one %s slot, e.g. "ar" gives "melidriver_ar_dynamic".
     */
    public static final String RESOURCES_FORMAT = "melidriver_%s_dynamic";

    /**
     * Two-letter upper-case country codes; the language codes below are two-letter lower-case.
     */
    public static final String COUNTRY_AR = "AR";
    public static final String COUNTRY_BR = "BR";
    public static final String COUNTRY_CO = "CO";
    public static final String COUNTRY_CL = "CL";
    public static final String COUNTRY_MX = "MX";
    public static final String COUNTRY_PE = "PE";
    public static final String COUNTRY_UY = "UY";

    public static final String LANGUAGE_ES = "es";
    public static final String LANGUAGE_PT = "pt";

    /**
     * Keys for values carried with a step sync; SYNC_SIGNATURE_IMAGE_PARAM is the generic key
     * "image".
     */
    public static final String CURRENT_STEP_PARAM = "current_step";
    public static final String SYNC_LOCATION_PARAM = "current_position";
    public static final String SYNC_UPDATES_BUFFER_PARAM = "updates_buffer";
    public static final String SYNC_SUBMIT_DATA_PARAM = "submit_data";
    public static final String SYNC_SIGNATURE_IMAGE_PARAM = "image";

    /**
     * Extra key for passing a step id.
     */
    public static final String EXTRA_STEP_ID = "step_id";

    public static final String SYNC_SHOWED_ON_BOARDING = "onboarding_showed";
    public static final String SYNC_SHOWED_MODALS = "modals_showed";

    /**
     * Event names, each a lower-case snake_case string.
     */
    public static final String EVENT_ON_VIEW_CREATED = "on_view_created";
    public static final String EVENT_ON_EMPTY_LIST = "on_empty_list";
    public static final String EVENT_ON_EMPTY_TEMPORAL_LIST = "on_empty_temporal_list";
    public static final String EVENT_ON_LABEL_SCANNED = "on_label_scanned";

    public static final int SHIPMENT_LENGTH = 11;

    /**
     * Notification channel id and name, plus the extra keys for notification payload and tap
     * events.
     */
    public static final String NOTIFICATION_CHANNEL = "notif_channel_id";
    public static final String NOTIFICATION_CHANNEL_NAME = "flex_notifications";
    public static final String NOTIFICATION_EXTRA_DATA = "data_notification";
    public static final String NOTIFICATION_TAPPED_EVENT_EXTRA = "notification_tapped_event_extra";

    public static final int NEAR_NOTIFICATION = 3;
    public static final int RELATIVE_NO_RELATION = -2;
    /**
     * String.format pattern, e.g. "signature" gives "signature_component_container".
     */
    public static final String COMPONENT_ID_FORMAT = "%s_component_container";
    public static final String FLOW_TYPE_PARAM = "flow_type";

    // Connection state needs
    public static final String BACK_CONNECTION = "back_connection";
    /**
     * CLEAR_BACK_STACK and CLEAR_TOP_STACK are two distinct flag keys.
     */
    public static final String CLEAR_BACK_STACK = "clear_back_stack";
    public static final String CLEAR_TOP_STACK = "clear_top_stack";

    public static final String SYNC_ROUTE_KM = "route_km";

    /**
     * Not the same value as BACK_CONNECTION: this is "back", that one is "back_connection".
     */
    public static final String CONNECTION_BACK = "back";

    // Views types
    public static final String LISTING_STEP_TYPE = "listing_layout";
    /**
     * Several values differ from their constant names: SCANNER_STEP_TYPE is "qr_scanner_layout",
     * RECEIVER_OPTION_STEP_TYPE is "receives_options_layout", HISTORIAL_STEP_TYPE is
     * "deliveries_record_summary_layout" and LOGIN_SELECTION_TYPE is "selection_layout".
     */
    public static final String LOADING_STEP_TYPE = "loading_layout";
    public static final String LOADING_RESEQUENCING_STEP_TYPE = "loading_resequencing_layout";
    public static final String WEBVIEW_STEP_TYPE = "webview_layout";
    public static final String PROFILE_STEP_TYPE = "profile_layout";
    public static final String DELIVERY_DETAIL_STEP_TYPE = "delivery_detail_layout";
    public static final String SIGNATURE_STEP_TYPE = "signature_layout";
    public static final String FORM_STEP_TYPE = "form_layout";
    public static final String FORM_NO_COLLAPSIBLE_STEP_TYPE = "form_non_collapsible_layout";
    public static final String LOGOUT_LOADING_STEP_TYPE = "logout_loading_layout";
    public static final String PROFILE_PERSONAL_DATA_STEP_TYPE = "profile_personal_data_layout";
    public static final String SCANNER_STEP_TYPE = "qr_scanner_layout";
    public static final String NOT_DELIVERED_STEP_TYPE = "not_delivered_layout";
    public static final String DELIVERY_LIST_STEP_TYPE = "delivery_list_layout";
    public static final String NOT_DELIVER_TIMER_STEP_TYPE = "not_deliver_timer_layout";
    public static final String DEEPLINK_STEP_TYPE = "deeplink_layout";
    public static final String FORCE_GPS_STEP_TYPE = "force_gps_layout";
    public static final String RECEIVER_OPTION_STEP_TYPE = "receives_options_layout";
    public static final String HISTORIAL_STEP_TYPE = "deliveries_record_summary_layout";
    public static final String WHITELIST_STEP_TYPE = "whitelist_qr_scanner_layout";
    public static final String CONGRATS_STEP_TYPE = "congrats_layout";
    public static final String LOGIN_SELECTION_TYPE = "selection_layout";
    public static final String COUNTRY_SELECTOR_STEP_TYPE = "country_selector_layout";

    /**
     * 1235 differs from the 1234 that RequestTypeManager maps to "registration".
     * RESULT_CHECK_GPS_CANCEL equals Android's Activity.RESULT_CANCELED value of 0.
     */
    public static final int REQUEST_CHECK_GPS = 1235;
    public static final int RESULT_CHECK_GPS_CANCEL = 0;
    public static final String REMOVE_FROM_BACK_STACK = "remove_from_back_stack";
    public static final String SESSION_EXPIRED_MODAL = "session_expired_modal";

    /**
     * Two distinct ints, 2 for start and 1 for update, so the two flows can be told apart.
     */
    public static final int START_FLOW_KEY = 2;
    public static final int UPDATE_FLOW_KEY = 1;
}
