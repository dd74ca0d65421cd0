/*
 * Holds the string keys, event names, flag names and a few numbers used across the notification
 * package, grouped into nested classes by area: registration, remote API, intents, tracking,
 * lifecycle events, validation reasons, actions and authentication. Nothing here is computed.
 * Every member is a compile-time constant, so its value is inlined into the code that reads it,
 * and changing a value means recompiling that code. Some keys are read from notification bundles
 * and remote flags, so their values must match what the sender or the flag service uses.
 */
package com.quanerex.android.notifications.misc;

/**
* Class to define constants for the notification package
*/
@Deprecated
public final class NotificationConstants {

    public static final String REGISTRATION_SERVICE = "REGISTRATION_SERVICE";
    /**
     * NOTIFICATION_ID and NOTIFICATION_ID_LOWER name the same identifier in upper and lower case,
     * and which one a reader uses decides which key it finds.
     */
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String NOTIFICATION_ID_LOWER = "notification_id";
    /**
     * AckNotificationService reads this bundle key to get the validation key it sends with an
     * arrival acknowledgement; an empty or missing value means no acknowledgement is sent.
     */
    public static final String NOTIFICATION_VALIDATION_KEY = "validation_key";
    public static final String NOTIFICATION_SCHEDULE_ID = "schedule_id";
    public static final String NOTIFICATION_ITEM_ID = "item_id";
    public static final String NOTIFICATION_ORDER_ID = "order_id";
    public static final String NOTIFICATION_USER_ID = "user_id";
    public static final String NOTIFICATION_NEWS_ID = "news_id";
    public static final String NOTIFICATION_PAGE_ID = "page_id";

    /**
     * Keys for the scheduling, counter, display and tracking fields of a notification payload, all
     * in lower-case snake form.
     */
    public static final String NOTIFICATION_SCHEDULE_TOLERANCE = "schedule_tolerance";
    public static final String NOTIFICATION_SCHEDULE_DATE = "schedule_date";
    public static final String NOTIFICATION_SCHEDULE_EXECUTED_ON_APP_INITIALIZATION = "on_app_initialization";
    public static final String NOTIFICATION_COUNTERS = "counter_type";
    public static final String NOTIFICATION_DATE_CREATED = "date_created";
    public static final String NOTIFICATION_CARDS_COUNT = "cards_count";
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String NOTIFICATION_TITLE = "title";
    public static final String NOTIFICATION_TEXT = "text";
    public static final String NOTIFICATION_URL = "url";
    public static final String NOTIFICATION_BIG_PICTURE = "big_picture";
    public static final String NOTIFICATION_THUMBNAIL = "thumbnail";
    public static final String NOTIFICATION_SILENT = "silent";
    public static final String NOTIFICATION_AUTHENTICATED = "authenticated";
    public static final String NOTIFICATION_TRACK = "track";
    public static final String NOTIFICATION_BITMAP_SIZE = "bitmap_size_bytes";
    public static final String NOTIFICATION_STYLE = "notification_style";
    public static final String NOTIFICATION_BADGE = "badge";
    public static final String NOTIFICATION_CAROUSEL_CARDS = "carousel_cards";
    public static final String NOTIFICATION_GROUP_ID = "group_id";
    public static final String DISCARD_REASON = "discard_reason";

    public static final String NOTIFICATION_CREATED_ERROR = "notification_created_error";

    public static final String NOTIFICATIONS_RESEND = "NOTIFICATIONS_RESEND";
    public static final String NOTIFICATIONS_DUPLICATED = "NOTIFICATIONS_DUPLICATED";
    public static final String NOTIFICATION_DEFAULT_GROUP_ID = "DEFAULT_IDENTIFIER";

    /**
     * Key naming the background scheduling API, with the two API names defined next as its
     * possible values.
     */
    public static final String NOTIFICATION_BACK_GROUND_SERVICE_TYPE = "schedule_background_service_api";
    public static final String KEY_WORK_MANAGER_API = "work_manager";
    public static final String KEY_ALARM_MANAGER_API = "alarm_manager";

    /**
     * Remote flag name checked by AckNotificationFeature, which treats it as enabled by default
     * and tracks the result under this same name.
     */
    public static final String ACK_NOTIFICATIONS= "is_ack_notifications_enabled";

    public static final String DISMISS_SCHEDULED_NOTIFICATION_CANCELLED_ENABLED = "is_remove_displayed_scheduled_notifications_enabled";

    public static final String NOTIFICATION_ACTIONS = "actions";
    public static final String NOTIFICATION_INSTANCE = "notification_instance";

    /**
     * Each name is paired with a half-day variant that has its own distinct value.
     */
    public static final String DEVICE_REGISTRATION_SERVICE_WORKER = "deviceRegistrationServiceWorker";
    public static final String DEVICE_REGISTRATION_SERVICE_WORKER_HALF_DAY_TIME = "deviceRegistrationServiceWorkerHalfDayTime";
    public static final String DEVICE_REGISTRATION_PROCESSOR = "deviceRegistrationProcessor";
    public static final String DEVICE_REGISTRATION_PROCESSOR_HALF_DAY_TIME = "deviceRegistrationProcessorHalfDayTime";

    public static final String CAROUSEL_NOTIFICATION_INSTANCE = "carousel_notification_instance";
    public static final String NOTIFICATION_ACTION_INSTANCE = "notification_action_instance";

    //Notification auto dismissed
    public static final String AUTO_DISMISS_SOURCE = "source";
    public static final String NOTIFICATION_VIBRATIONS = "is_notification_vibration_enabled";

    /**
     * Retry limit held as a plain int; nothing in this class enforces it.
     */
    public static final int MAX_ACK_RETRIES_ATTEMPT = 2;

    /**
     * Registration intent extras, plus the two action values used for registering and
     * unregistering.
     */
    public static final class REGISTRATION {

        public static final String INTENT_ACTION = "INTENT_ACTION";

        public static final String USER_ID_EXTRA = "USER_ID_EXTRA";
        public static final String ACCESS_TOKEN_EXTRA = "ACCESS_TOKEN_EXTRA";
        public static final String REGISTRATION_ID_EXTRA = "REGISTRATION_ID_EXTRA";

        public static final String ACTION_UNREGISTER = "UNREGISTER";
        public static final String ACTION_REGISTER = "GCM_REGISTERED";

    }

    /**
     * Unlike the other nested classes, this one is not final.
     */
    public static class API {

        /**
         * NotificationService builds its NotificationsAPI client against FRONTEND_BASE_URL.
         */
        public static final String FRONTEND_BASE_URL = "https://frontend.shop.example";
        public static final String API_ML_BASE_URL = "https://api.shop.example";
        public static final String MOBILE_BASE_URL = "https://mobile.shop.example";

        public static final String NOTIFICATIONS_PROXY_KEY = "NOTIFICATIONS_PROXY_KEY";

        public static final int GET_NOTIFICATIONS_REQUEST_ID = 1;
        public static final int READ_MARK_PUT_REQUEST_ID = 1;

    }

    public static final class INTENT {

        public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";

    }

    /**
     * Tracking names: a tracking key, field names, a path and a location, plus nested context
     * values and event names.
     */
    public static final class MELIDATA {

        public static final String TRACK_MELIDATA = "melidata";
        public static final String TYPE = "type";
        public static final String EXPERIMENTS = "experiments";
        public static final String ACTION_TYPE = "action_type";
        public static final String EVENT_TYPE = "event_type";

        public static final String NOTIFICATIONS_PATH = "/notification";
        public static final String AUTO_DISMISS_LOCATION = "dismiss_notification";

        public static final class DATA {

            public static final String CONTEXT_NOTIFICATION_TRAY = "notification";
            public static final String CONTEXT = "context";
        }

        /**
         * These hold the same string values as the lifecycle names in NOTIFICATIONS, so either set
         * matches the other when compared by value.
         */
        public static final class EVENTS {

            public static final String DISMISS = "dismiss";
            public static final String OPEN = "open";
            public static final String ARRIVED = "arrived";
            public static final String SHOWN = "shown";
            public static final String DISCARDED = "discarded";
            public static final String AUTO_DISMISS = "auto_dismiss";
        }
    }

    /**
     * Lifecycle names, plus two notification kinds: carousel and deep_linking.
     */
    public static final class NOTIFICATIONS {

        public static final String ARRIVED = "arrived";
        public static final String SHOWN = "shown";
        public static final String OPEN = "open";
        public static final String DISMISS = "dismiss";
        public static final String DISCARDED = "discarded";
        public static final String AUTO_DISMISS = "auto_dismiss";
        public static final String CAROUSEL_NOTIF = "carousel";
        public static final String DEEP_LINKING_NOTIF = "deep_linking";

        public static class IDS{

            public static final int FOREGROUND_SERVICE_NOTIFICATION_ID = 1323;
        }

        public static class CHANNELS {

            /**
             * The channel id is a string even though its value is numeric.
             */
            public static final String DEFAULT = "100";
        }

    }

    /**
     * Reason strings for rejecting or cancelling a notification, such as an invalid payload,
     * disabled settings or a timed-out schedule tolerance.
     */
    public static final class VALIDATIONS {

        public static final String NOTIFICATION_INVALID_PAYLOAD = "invalid_payload";
        public static final String NOTIFICATION_SCHEDULED_CANCELLED = "scheduled_cancelled";
        public static final String NOTIFICATION_SCHEDULED_EVENT_CANCELLED = "schedule_event_cancelled";
        public static final String NOTIFICATION_SETTINGS_DISABLED = "settings_disabled";
        public static final String NOTIFICATION_INVALID_USER = "invalid_user";
        public static final String NOTIFICATION_ANONYMOUS_PUSH = "invalid_anonymous_push";
        public static final String NOTIFICATION_SCHEDULED_TIME_OUT_TOLERANCE = "timeout_tolerance";
    }

    /**
     * Action type names, alongside the type key and the direct-reply key.
     */
    public static final class ACTIONS {

        public static final String DEEPLINKING_NOTIFICATION_ACTION = "deeplink";
        public static final String GOOGLEMAPS_LOCATION_ACTION = "directions";
        public static final String NOTIFICATION_ACTION_TYPE = "type";
        public static final String NOTIFICATION_ACTION_DIRECT_REPLY = "direct_reply_key";
        public static final String POSTPONE_NOTIFICATION_ACTION = "postpone";
        public static final String NOTIFICATION_ACTION_CANCEL_SCHEDULE = "schedule_cancel";
    }

    /**
     * The two values an authentication requirement can take.
     */
    public static final class AUTHENTICATION {

        public static final String REQUIRED = "required";
        public static final String NONE = "none";
    }
}
