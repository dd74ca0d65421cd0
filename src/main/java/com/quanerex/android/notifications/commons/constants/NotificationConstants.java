/*
 * Central string and number constants for the notifications code. Intent extras and payload keys
 * sit at top level. Nested holder classes group tracking event names, action types, registration
 * extras, base URLs and request ids, authentication values and validation reasons. Each holder has
 * a private constructor and a static INSTANCE, but every member is static, so callers read them
 * through the class name. Several values repeat across holders, and editing one copy leaves the
 * others unchanged.
 */
package com.quanerex.android.notifications.commons.constants;

public final class NotificationConstants {
    /**
     * Same text as the input-data key written by DismissBroadcastReceiver and read by
     * DismissWorkRequest. Both use the literal, not this field, so changing only one side breaks
     * the hand-off.
     */
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String REGISTRATION_SERVICE = "REGISTRATION_SERVICE";
    /**
     * Lower-case twin of NOTIFICATION_ID; the two strings differ, so they are distinct keys in any
     * Bundle or map.
     */
    public static final String NOTIFICATION_ID_LOWER = "notification_id";
    /**
     * The value does not follow the constant's name, so when tracing its use, search for the value
     * as well as the name.
     */
    public static final String NOTIFICATION_BACK_GROUND_SERVICE_TYPE = "schedule_background_service_api";
    public static final String NOTIFICATION_ACTION_INSTANCE = "notification_action_instance";
    public static final String NOTIFICATION_ACTIONS = "actions";
    public static final String NOTIFICATION_ACTION_ID = "id";
    /**
     * Parcelable extra read by PostponeBroadcastReceiver through this field and by
     * DismissBroadcastReceiver through an equal literal.
     */
    public static final String NOTIFICATION_INSTANCE = "notification_instance";
    public static final String DISMISS_REASON = "dismiss_reason";
    public static final String NOTIFICATION_CHANNEL_TYPE = "channel_type";
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String NOTIFICATION_STYLE = "notification_style";
    public static final String NOTIFICATION_BADGE = "badge";
    public static final String NOTIFICATION_BIG_PICTURE = "big_picture";
    public static final String NOTIFICATION_TEXT = "text";
    public static final String NOTIFICATION_CARDS_COUNT = "cards_count";
    public static final String NOTIFICATION_GROUP_ID = "group_id";
    public static final String NOTIFICATION_COUNTERS = "counter_type";
    public static final String NOTIFICATION_MEDIATIONS_CLAIM_ID = "claim_id";
    public static final String NOTIFICATION_MEDIATIONS_MESSAGE = "message";
    /**
     * Not the same text as VALIDATIONS.NOTIFICATION_SILENT. A static import of both simple names
     * is ambiguous, so one of them must be qualified.
     */
    public static final String NOTIFICATION_SILENT = "silent";
    public static final String NOTIFICATION_CREATED_ERROR = "notification_created_error";
    public static final String NOTIFICATION_TITLE = "title";
    public static final String NOTIFICATION_SOUND = "sound";
    public static final String NOTIFICATION_DATE_CREATED = "date_created";
    public static final String NOTIFICATION_ITEM_ID = "item_id";
    public static final String NOTIFICATION_ITEM_TITLE = "item_title";
    public static final String NOTIFICATION_ORDER_ID = "order_id";
    public static final String NOTIFICATION_THUMBNAIL = "thumbnail";
    public static final String NOTIFICATION_URL = "url";
    public static final String NOTIFICATION_QUESTION_TEXT = "question_text";
    public static final String NOTIFICATION_QUESTION_ID = "question_id";
    public static final String NOTIFICATION_ANSWER_TEXT = "answer_text";
    public static final String NOTIFICATION_NEWS_ID = "news_id";
    public static final String NOTIFICATION_TRACK = "track";
    public static final String NOTIFICATION_VALIDATION_KEY = "validation_key";
    public static final String NOTIFICATION_USER_ID = "user_id";
    public static final String NOTIFICATION_ASK_ACTION_FEEDBACK = "ask_feedback";
    public static final String NOTIFICATION_ANSWER_ACTION_FEEDBACK = "answer_feedback";
    public static final String FEEDBACK_ERROR_MSG = "error_msg";
    public static final String NOTIFICATION_DEFAULT_GROUP_ID = "DEFAULT_IDENTIFIER";
    /**
     * The value names its unit, bytes.
     */
    public static final String NOTIFICATION_BITMAP_SIZE = "bitmap_size_bytes";
    public static final String NOTIFICATION_PAGE_ID = "page_id";
    public static final String NOTIFICATION_IS_TEST_FLOW = "is_test_flow";
    public static final String REAL_TIME_TRACKING_EVENT = "real_time_tracking_event";
    public static final String AUTO_DISMISS_SOURCE = "source";
    /**
     * This key and the next carry an is_ prefix, which sets them apart as flag names among the
     * plain data keys.
     */
    public static final String ACK_NOTIFICATIONS = "is_ack_notifications_enabled";
    public static final String DISMISS_SCHEDULED_NOTIFICATION_CANCELLED_ENABLED = "is_remove_displayed_scheduled_notifications_enabled";
    public static final String NOTIFICATION_IS_CONTROL = "is_control";
    /**
     * Same text as VALIDATIONS.NOTIFICATION_IS_CONTROL, so either constant writes or matches that
     * reason.
     */
    public static final String NOTIFICATION_IS_CONTROL_DISCARD_REASON = "control_notification";
    public static final String DEVICE_REGISTRATION_EXCEPTION_LOG_FLAG = "device_registration_exception_log_flag";
    public static final String NOTIFICATION_AUTHENTICATED = "authenticated";
    public static final String DISCARD_REASON = "discard_reason";
    public static final String NOTIFICATIONS_RESEND = "NOTIFICATIONS_RESEND";

    public static final String NOTIFICATION_SCHEDULE_DATE = "schedule_date";
    /**
     * Same text as the extra that AlarmBroadcastReceiver reads for its fired-alarm action.
     */
    public static final String NOTIFICATION_SCHEDULE_ID = "schedule_id";
    public static final String NOTIFICATION_SCHEDULE_EXECUTED_ON_APP_INITIALIZATION = "on_app_initialization";
    public static final String NOTIFICATION_SCHEDULE_TOLERANCE = "schedule_tolerance";

    public static final String LOGOUT_LOCATION = "logout";

    public static final String KEY_WORK_MANAGER_API = "work_manager";
    /**
     * Same text as the source literal that AlarmBroadcastReceiver passes to showSchedule;
     * KEY_WORK_MANAGER_API is its sibling value.
     */
    public static final String KEY_ALARM_MANAGER_API = "alarm_manager";

    public static final int MAX_ACK_RETRIES_ATTEMPT = 2;

    /**
     * Two base names, each with a HalfDayTime variant. The four values all differ, so none of them
     * can stand in for another.
     */
    public static final String DEVICE_REGISTRATION_PROCESSOR = "deviceRegistrationProcessor";
    public static final String DEVICE_REGISTRATION_PROCESSOR_HALF_DAY_TIME = "deviceRegistrationProcessorHalfDayTime";
    public static final String DEVICE_REGISTRATION_SERVICE_WORKER = "deviceRegistrationServiceWorker";
    public static final String DEVICE_REGISTRATION_SERVICE_WORKER_HALF_DAY_TIME = "deviceRegistrationServiceWorkerHalfDayTime";

    /**
     * Every holder class follows this pattern: a private constructor blocks outside instantiation,
     * and a single INSTANCE is built when the class initializes.
     */
    public static final NotificationConstants INSTANCE = new NotificationConstants();
    private NotificationConstants(){  }

    public static final class NOTIFICATIONS {
        /**
         * INSTANCE is declared before the string fields. Those fields are compile-time constants,
         * so this order has no effect on their values.
         */
        public static final NotificationConstants.NOTIFICATIONS INSTANCE = new NotificationConstants.NOTIFICATIONS();

        public static final String NOTIFICATION_TRACKING_TOOL = "tool";
        public static final String NOTIFICATION_TRACKING_REFERRER = "referrer";
        public static final String NOTIFICATION_TRACKING_WORD = "word";

        /**
         * These seven event names hold the same text as MELIDATA.EVENTS, so an edit to one list
         * must be mirrored in the other to keep the two equal.
         */
        public static final String DISMISS = "dismiss";
        public static final String AUTO_DISMISS = "auto_dismiss";
        public static final String OPEN = "open";
        public static final String OPEN_ACTION = "action_open";
        public static final String ARRIVED = "arrived";
        public static final String SHOWN = "shown";
        public static final String DISCARDED = "discarded";

        /**
         * The type values mix hyphens and underscores, and comparisons must match them exactly.
         */
        public static final String MESSAGES_NEW = "messages-new";
        public static final String MESSAGES_READ = "messages-read";
        public static final String MEDIATIONS_COMPLAINANT = "mediations-complainant";
        public static final String DEEP_LINKING_NOTIF = "deep_linking";
        public static final String CAROUSEL_NOTIF = "carousel";


        public static final class CHANNELS {
            public static final NotificationConstants.NOTIFICATIONS.CHANNELS INSTANCE = new NotificationConstants.NOTIFICATIONS.CHANNELS();
            /**
             * Channel id kept as the string 100 rather than a number, since Android channel ids
             * are strings.
             */
            public static final String DEFAULT = "100";

            private CHANNELS(){  }
        }

        public static final class IDS {
            public static final NotificationConstants.NOTIFICATIONS.IDS INSTANCE = new NotificationConstants.NOTIFICATIONS.IDS();
            /**
             * Fixed int id for the foreground-service notification. Posting another notification
             * with the same id replaces that one.
             */
            public static final int FOREGROUND_SERVICE_NOTIFICATION_ID = 1323;

            private IDS(){  }
        }
        private NOTIFICATIONS(){  }
    }

    public static final class MELIDATA {
        public static final NotificationConstants.MELIDATA INSTANCE = new NotificationConstants.MELIDATA();

        public static final String TRACK_MELIDATA = "melidata";
        public static final String ACTION_TYPE = "action_type";
        public static final String EVENT_TYPE = "event_type";
        /**
         * The path value starts with a slash, unlike the other values in this holder.
         */
        public static final String NOTIFICATIONS_PATH = "/notification";
        public static final String EXPERIMENTS = "experiments";
        public static final String AUTO_DISMISS_LOCATION = "dismiss_notification";
        public static final String TYPE = "type";
        public static final String UTM_KEY = "utm_";

        public static final class DATA {
            public static final NotificationConstants.MELIDATA.DATA INSTANCE = new NotificationConstants.MELIDATA.DATA();
            public static final String CONTEXT = "context";
            public static final String CONTEXT_NOTIFICATION_TRAY = "notification";

            private DATA(){  }
        }
        public static final class EVENTS {
            public static final NotificationConstants.MELIDATA.EVENTS INSTANCE = new NotificationConstants.MELIDATA.EVENTS();
            public static final String DISMISS = "dismiss";
            public static final String OPEN = "open";
            public static final String OPEN_ACTION = "action_open";
            public static final String AUTO_DISMISS = "auto_dismiss";
            public static final String ARRIVED = "arrived";
            public static final String SHOWN = "shown";
            public static final String DISCARDED = "discarded";

            private EVENTS(){  }
        }

        private MELIDATA(){  }
    }

    public static final class ACTIONS {
        public static final NotificationConstants.ACTIONS INSTANCE = new NotificationConstants.ACTIONS();
        /**
         * The value is favorite rather than the constant's own word, so matching on the value must
         * use favorite.
         */
        public static final String BOOKMARKS = "favorite";

        public static final String ASK_NOTIFICATION_ACTIONS = "ask";
        public static final String ANSWER_NOTIFICATION_ACTIONS = "answer";
        public static final String POSTPONE_NOTIFICATION_ACTION = "postpone";
        public static final String DEEPLINKING_NOTIFICATION_ACTION = "deeplink";
        public static final String GOOGLEMAPS_LOCATION_ACTION = "directions";
        public static final String NOTIFICATION_ACTION_TYPE = "type";
        public static final String NOTIFICATION_ACTION_DIRECT_REPLY = "direct_reply_key";
        public static final String NOTIFICATION_ACTION_CANCEL_SCHEDULE = "schedule_cancel";

        private ACTIONS(){  }
    }

    public static final class INTENT {
        public static final NotificationConstants.INTENT INSTANCE = new NotificationConstants.INTENT();
        public static final String FROM_NOTIFICATION = "FROM_NOTIFICATION";

        private INTENT(){  }
    }

    public static final class REGISTRATION {
        public static final NotificationConstants.REGISTRATION INSTANCE = new NotificationConstants.REGISTRATION();

        /**
         * Registration extras are upper case, so they differ from the lower-case top-level keys
         * even where the words match, such as USER_ID_EXTRA against user_id.
         */
        public static final String ACCESS_TOKEN_EXTRA = "ACCESS_TOKEN_EXTRA";
        public static final String INTENT_ACTION = "INTENT_ACTION";
        public static final String REGISTRATION_ID_EXTRA = "REGISTRATION_ID_EXTRA";
        public static final String USER_ID_EXTRA = "USER_ID_EXTRA";
        public static final String ACTION_REGISTER = "GCM_REGISTERED";
        public static final String ACTION_UNREGISTER = "UNREGISTER";

        private REGISTRATION(){  }
    }

    public static final class API {
        /**
         * Declared ahead of INSTANCE. As a compile-time constant it is inlined at each use, and
         * reading it does not initialize the class.
         */
        public static final String NOTIFICATIONS_PROXY_KEY = "NOTIFICATIONS_PROXY_KEY";
        public static final NotificationConstants.API INSTANCE = new NotificationConstants.API();

        /**
         * Each base URL is a scheme and host with no path or trailing slash. Retrofit resolves a
         * leading-slash endpoint path such as /news/{new_id}/arrived against the host root.
         */
        public static final String MOBILE_BASE_URL = "https://mobile.shop.example";
        public static final String FRONTEND_BASE_URL = "https://frontend.shop.example";
        public static final String API_ML_BASE_URL = "https://api.shop.example";

        public static final int GET_NOTIFICATIONS_REQUEST_ID = 1;
        public static final int READ_MARK_PUT_REQUEST_ID = 1;

        private API(){  }
    }

    public static final class AUTHENTICATION {
        public static final NotificationConstants.AUTHENTICATION INSTANCE = new NotificationConstants.AUTHENTICATION();
        /**
         * Both values are lower case, and String.equals is case-sensitive, so incoming text must
         * match this case exactly.
         */
        public static final String REQUIRED = "required";
        public static final String NONE = "none";

        private AUTHENTICATION(){  }
    }
    public static final class VALIDATIONS {
        public static final NotificationConstants.VALIDATIONS INSTANCE = new NotificationConstants.VALIDATIONS();

        /**
         * NOTIFICATION_SILENT here is silent_notification, not the top-level silent.
         * NOTIFICATION_IS_CONTROL matches the top-level discard-reason value.
         */
        public static final String NOTIFICATION_CHANNEL_DISABLED = "channel_disabled";
        public static final String NOTIFICATION_SETTINGS_DISABLED = "settings_disabled";
        public static final String NOTIFICATION_SHOW_DISABLED = "show_disabled";
        public static final String NOTIFICATION_GROUPED = "grouped";
        public static final String NOTIFICATION_INVALID_PAYLOAD = "invalid_payload";
        public static final String NOTIFICATION_INVALID_USER = "invalid_user";
        public static final String NOTIFICATION_SILENT = "silent_notification";

        public static final String NOTIFICATION_IS_CONTROL = "control_notification";
        /**
         * The three schedule reasons differ in wording, scheduled_ against schedule_, so each must
         * be copied exactly.
         */
        public static final String NOTIFICATION_SCHEDULED_CANCELLED = "scheduled_cancelled";
        public static final String NOTIFICATION_SCHEDULED_EVENT_CANCELLED = "schedule_event_cancelled";
        public static final String NOTIFICATION_SCHEDULED_TIME_OUT_TOLERANCE = "timeout_tolerance";



        private VALIDATIONS(){  }
    }
}
