package com.quanerex.android.melidata.storage;

import android.content.Context;


import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.melidata.utils.TrackUtils$Companion$convertFromJsonToIntegerHashMap$type$1;
import com.quanerex.android.melidata.utils.TrackUtils$Companion$convertFromJsonToLongHashMap$type$1;
import com.quanerex.android.melidata.utils.TrackUtils$Companion$convertFromJsonToList$1;
import com.quanerex.android.melidata.utils.TrackUtilsDefaults;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.text.Regex;

import unnamed.CameraOptionsHelper;

/**
 * Process-wide cache for Melidata values kept in shared preferences. Every value is held in a
 * static field and stored as a string under a fixed key. A null or empty field means "not loaded
 * yet", so the next getter reads it from storage again.
 */
public final class MelidataStorageManager implements Serializable {

    /**
     * Created lazily by initStorage. While it is null, reads return null and removals do nothing.
     */
    public static SharedPreferencesStorage sharedPreferencesStorage;
    /**
     * In-memory copies of stored strings. Getters treat null and "" the same and reload from
     * storage in both cases.
     */
    public static String deviceId;
    public static String advertisingId;
    public static String appSetId;
    public static String appSetScope;
    public static String statisticsTotalTime;
    public static String statisticsSendCounter;
    public static String statisticsTracksCounter;
    public static String statisticsStreamTracksCounter;
    public static String statisticsLastSendTimestamp;
    public static String statisticsLastStatisticsTimestamp;
    public static String statisticsErrorsCounterMap;
    public static String statisticsErrorsTotalTimeMap;
    public static String statisticsMelidataCompleteDispatchCounter;
    public static String statisticsStreamCompleteDispatchCounter;
    public static String sessionId;
    public static String lastTrackTimestamp;
    public static String authToken;

    /**
     * Holds the real logic. Its synchronized methods lock this single instance, and the outer
     * static methods add the class lock on top.
     */
    public static final Companion Companion = new Companion();

    /**
     * Cache of experiment name to variant. Nothing shown here evicts entries, so a loaded variant
     * lasts for the life of the process.
     */
    public static final HashMap<String, String> experimentVariantMap = new HashMap();

    /**
     * Cache of experiment name to type, filled the same way as experimentVariantMap.
     */
    public static final HashMap<String, String> experimentTypeMap = new HashMap();

    /**
     * Save the timestamp of the last successful track
     * @param context the context you want to instantiate
     * @param timestamp timestamp in milliseconds
     */
    public static final synchronized void setLastTrackTimestamp(Context context, String timestamp) {
        // Takes the class lock first and then the Companion lock. The outer getters reach the
        // Companion in the same order.
        Companion companion = Companion;
        synchronized (companion) {
            // A null timestamp throws here, and "" is ignored. Writing is skipped when the value
            // equals the current one, which may itself be loaded from storage first.
            if (!(timestamp.length() == 0) && !LandingUtils.equalsNullSafe(timestamp, companion.getLastTrackTimestamp(context))) {
                MelidataStorageManager.lastTrackTimestamp = timestamp;
                companion.saveValue(context, "lastTrackTimestamp", timestamp);
            }
        }
    }

    /**
     * Save the session id in shared preferences
     * @param context the context you want to instantiate
     * @param sessionId generated session id
     */
    public static final synchronized void setSessionId(Context context, String sessionId) {
        Companion companion = Companion;
        synchronized (companion) {
            // Same rule as the timestamp: empty or unchanged ids are not written, and null throws.
            if ((sessionId.length() > 0) && !LandingUtils.equalsNullSafe(sessionId, companion.getSessionId(context))) {
                MelidataStorageManager.sessionId = sessionId;
                companion.saveValue(context, "sessionId", sessionId);
            }
        }
    }

    public static final void cleanAdvertisingSharedPreference(Context context) {
        Companion.cleanAdvertisingSharedPreference(context);
    }

    public static final void cleanAppSetSharedPreference(Context context) {
        Companion.cleanAppSetSharedPreference(context);
    }

    public static final void cleanBlocklist(Context context) {
        Companion.cleanBlocklist(context);
    }

    public static final void cleanSharedPreference(Context context) {
        Companion.cleanSharedPreference(context);
    }

    public static final void cleanStatistics(Context context) {
        Companion.cleanStatistics(context);
    }

    public static final synchronized void deleteAuthToken(Context context) {
        Companion.deleteAuthToken(context);
    }

    public static final synchronized String getAdvertisingId(Context context) {
        return Companion.getAdvertisingId(context);
    }

    public static final synchronized String getAppSetId(Context context) {
        return Companion.getAppSetId(context);
    }

    public static final synchronized int getAppSetScope(Context context) {
        return Companion.getAppSetScope(context);
    }

    public static final synchronized String getAuthToken(Context context) {
        return Companion.getAuthToken(context);
    }

    public static final synchronized String getDeviceId(Context context) {
        return Companion.getDeviceId(context);
    }

    public static final synchronized String getLastTrackTimestamp(Context context) {
        return Companion.getLastTrackTimestamp(context);
    }

    public static final synchronized List<String> getLocalBlocklist(Context context) {
        return Companion.getLocalBlocklist(context);
    }

    public static final synchronized String getSessionId(Context context) {
        return Companion.getSessionId(context);
    }

    public static final synchronized Map<String, Integer> getStatisticsErrorsCounterMap(Context context) {
        return Companion.getStatisticsErrorsCounterMap(context);
    }

    public static final synchronized Map<String, Long> getStatisticsErrorsTotalTimeMap(Context context) {
        return Companion.getStatisticsErrorsTotalTimeMap(context);
    }

    public static final synchronized String getStatisticsLastSendTimestamp(Context context) {
        return Companion.getStatisticsLastSendTimestamp(context);
    }

    public static final synchronized String getStatisticsLastStatisticsTimestamp(Context context) {
        return Companion.getStatisticsLastStatisticsTimestamp(context);
    }

    public static final synchronized int getStatisticsMelidataCompleteDispatchCounter(Context context) {
        return Companion.getStatisticsMelidataCompleteDispatchCounter(context);
    }

    public static final synchronized Integer getStatisticsSendCounter(Context context) {
        return Companion.getStatisticsSendCounter(context);
    }

    public static final synchronized Integer getStatisticsStreamCompleteDispatchCounter(Context context) {
        return Companion.getStatisticsStreamCompleteDispatchCounter(context);
    }

    public static final synchronized int getStatisticsStreamTracksCounter(Context context) {
        return Companion.getStatisticsStreamTracksCounter(context);
    }

    public static final synchronized Integer getStatisticsTotalTime(Context context) {
        return Companion.getStatisticsTotalTime(context);
    }

    public static final synchronized int getStatisticsTracksCounter(Context context) {
        return Companion.getStatisticsTracksCounter(context);
    }

    public static final class Companion {

        /**
         * Read any value from its name
         * @param fileName the name of the value you want to read
         */
        public final synchronized String readStoredValue (String fileName) {
            // Returns null when storage was never initialised or the key is absent.
            SharedPreferencesStorage preferencesStorage = sharedPreferencesStorage;
            String stringContent = preferencesStorage != null ? preferencesStorage.preferences.getString(fileName, null) : null;
            if (stringContent != null) {
                // Removes every line break before the value is returned, so callers never see
                // multi-line values.
                Regex regex = new Regex("\n");
                stringContent = regex.replace(stringContent, "");
            }
            return stringContent;
        }

        /**
         * Save any value in shared preferences, using the name of the variable as key
         * @param context the context you want to instantiate
         * @param fileName the name of the variable. Bear in mind that if you pass a name that is already stored, the variable will be overwritten
         * @param value the value to store, empty values are not stored
         */
        public final void saveValue(Context context, String fileName, String value) {
            try {
                initStorage(context);
                // Empty strings are never stored. The previous stored value stays in place rather
                // than being cleared.
                if (value.length() > 0) {
                    synchronized (this) {
                        SharedPreferencesStorage preferencesStorage = sharedPreferencesStorage;
                        if (preferencesStorage != null) {
                            // apply() updates the in-memory preferences at once and writes to disk
                            // asynchronously.
                            preferencesStorage.preferences.edit().putString(fileName, value).apply();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a null value or context, is reported and swallowed, so
                // callers cannot tell the save failed.
                k.m.recordError(new Throwable("Error generating deviceId: @SiteSec urgente", e), java.util.Collections.emptyMap());
            }
        }

        /**
         * Load stored values from their name
         * @param context the context you want to instantiate
         * @param fileName the name of the stored value
         */
        public final synchronized String loadStoredValue (Context context, String fileName) {
            String storedValue = null;
            try {
                initStorage(context);
                // On any exception the result stays null, which every getter treats as "no value".
                storedValue = readStoredValue(fileName);
            }
            catch (Exception e) {
                Map map = com.facebook.appevents.integrity.a.z(new Pair<>("KeyFromShared", fileName));
                k.m.recordError(new Throwable("Cannot get Melidata data from storage", e), map);
            }
            return storedValue;
        }

        /**
         * Initialize the shared preferences storage
         * @param context the context you want to instantiate
         */
        public final void initStorage(Context context) {
            // Only the first context passed in is used to build the storage. Later contexts are
            // ignored.
            if (sharedPreferencesStorage == null) {
                sharedPreferencesStorage = new SharedPreferencesStorage(context);
            }
        }

        /**
         * Get the device id from memory or storage
         * @param context the context you want to instantiate, may be null
         */
        public final synchronized String getDeviceId (Context context) {
            String currentDeviceId = deviceId;
            if (currentDeviceId == null || currentDeviceId.length() == 0) {
                // With a null context the cached id is reset to null instead of being loaded.
                deviceId = context != null ? loadStoredValue(context, "adId") : null;
            }
            String currentDeviceId2 = deviceId;
            // An empty stored id is reported as null, never as "".
            return currentDeviceId2 == null || currentDeviceId2.length() == 0 ? null : deviceId;
        }

        /**
         * Save the authentication token
         * @param context the context you want to instantiate
         * @param token the authentication token to set
         */
        public final synchronized void setAuthToken (Context context, String token) {
            // A null token throws, and an empty or unchanged token is ignored. The comparison may
            // load the stored token first.
            if ((token.length() == 0) || LandingUtils.equalsNullSafe(token, Companion.getAuthToken(context))) {
                return;
            }
            authToken = token;
            saveValue(context, "authToken", token);
        }

        /**
         * Save the device id
         * @param context the context you want to instantiate
         * @param adId the device id
         */
        public final synchronized void setDeviceId (Context context, String adId) {
            // The device id is stored under the key "adId", which is different from the
            // "advertisingId" key.
            if ((adId.length() == 0) || LandingUtils.equalsNullSafe(adId, Companion.getDeviceId(context))) {
                return;
            }
            deviceId = adId;
            saveValue(context, "adId", adId);
        }

        /**
         * Remove any value from storage
         * @param context the context you want to instantiate
         * @param fileName the name of the variable to be deleted
         */
        public final synchronized void removeStoredValue (Context context, String fileName) {
            try {
                initStorage(context);
                removeValue(fileName);
            } catch (Exception e) {
                Map map = com.facebook.appevents.integrity.a.z(new Pair<>("KeyFromShared", fileName));
                k.m.recordError(new Throwable("Cannot delete Melidata data from storage", e), map);
            }
        }

        /**
         * Remove value with the provided fileName from SharedPreferences.
         *
         * @param fileName the key to remove from SharedPreferences.
         */
        public final synchronized void removeValue(String fileName) {
            SharedPreferencesStorage preferencesStorage = sharedPreferencesStorage;
            if (preferencesStorage == null) {
                return;
            }
            preferencesStorage.preferences.edit().remove(fileName).apply();
        }

        /**
         * Get session id from storage
         * @param context the context you want to instantiate
         */
        public final synchronized String getSessionId (Context context) {
            // A missing session id is loaded again from storage on every call until one is found.
            if (sessionId == null || sessionId.length() == 0)
                sessionId = Companion.loadStoredValue(context, "sessionId");
            String sessionId2 = sessionId;
            return sessionId2 == null || sessionId2.length() == 0 ? null : sessionId;
        }

        /**
         * Remove the advertising id from storage
         * @param context the context you want to instantiate
         */
        public final void cleanAdvertisingSharedPreference (Context context) {
            Companion.removeStoredValue(context, "advertisingId");
        }

        /**
         * Get the stored advertising id
         * @param context the context you want to instantiate
         */
        public final synchronized String getAdvertisingId (Context context) {
            CharSequence advertisingId2 = advertisingId;
            if (advertisingId2 == null || advertisingId2.length() == 0)
                advertisingId = Companion.loadStoredValue(context, "advertisingId");
            CharSequence advertisingId3 = advertisingId;
            return advertisingId3 == null || advertisingId3.length() == 0 ? null : advertisingId;
        }

        /**
         * Save the advertising id
         * @param context the context you want to instantiate
         * @param adId the advertising id
         */
        public final synchronized void setAdvertisingId (Context context, String adId) {
            if ((adId.length() == 0) || LandingUtils.equalsNullSafe(adId, Companion.getAdvertisingId(context))) {
                return;
            }
            advertisingId = adId;
            saveValue(context, "advertisingId", adId);
        }

        /**
         * Remove AppSetId from shared preferences
         * @param context the context you want to instantiate
         */
        public final void cleanAppSetSharedPreference (Context context) {
            Companion.removeStoredValue(context, "appSetId");
        }

        /**
         * Get the AppSetId
         * @param context the context you want to instantiate
         */
        public final synchronized String getAppSetId (Context context) {
            CharSequence appSetId2 = appSetId;
            if (appSetId2 == null || appSetId2.length() == 0)
                appSetId = Companion.loadStoredValue(context, "appSetId");
            CharSequence appSetId3 = appSetId;
            return appSetId3 == null || appSetId3.length() == 0 ? null : appSetId;
        }

        /**
         * Get the AppSet scope
         * @param context the context you want to instantiate
         */
        public final synchronized int getAppSetScope (Context context) {
            CharSequence appSetScope2 = appSetScope;
            if (appSetScope2 == null || appSetScope2.length() == 0) {
                appSetScope = Companion.loadStoredValue(context, "appSetScope");
            }
            CharSequence appSetScope3 = appSetScope;
            // Absent values give 0. A stored value that is not a decimal integer throws
            // NumberFormatException.
            return appSetScope3 == null || appSetScope3.length() == 0 ? 0 : Integer.parseInt(appSetScope);
        }

        /**
         * Delete the value of AuthToken
         * @param context the context you want to instantiate
         */
        public final synchronized void deleteAuthToken (Context context) {
            // The field is cleared before the key is removed, so the next getAuthToken reads
            // storage again and finds nothing.
            authToken = null;
            Companion.removeStoredValue(context, "authToken");
        }

        /**
         * Get the stored authentication token
         * @param context the context you want to instantiate
         */
        public final synchronized String getAuthToken (Context context) {
            CharSequence authToken2 = authToken;
            if (authToken2 == null || authToken2.length() == 0) {
                authToken = Companion.loadStoredValue(context, "authToken");
            }
            CharSequence authToken3 = authToken;
            return authToken3 == null || authToken3.length() == 0 ? null : authToken;
        }

        /**
         * Remove data
         * @param context the context you want to instantiate
         */
        public final void cleanSharedPreference(Context context) {
            // Removes each key separately; a failure on one key is reported and the rest are still
            // removed. The experiment, blocklist and statistics keys are not touched here.
            removeStoredValue(context, "adId");
            removeStoredValue(context, "advertisingId");
            removeStoredValue(context, "appSetId");
            removeStoredValue(context, "last_updated");
            removeStoredValue(context, "site");
            removeStoredValue(context, "user_id");
            removeStoredValue(context, "refresh_last_updated");
            removeStoredValue(context, "sessionId");
            removeStoredValue(context, "lastTrackTimestamp");
            removeStoredValue(context, "authToken");
        }

        /**
         * Remove all stored statistics
         */
        public final void cleanStatistics(Context context) {
            // Fields are set to "" rather than null. Either one makes the next getter reload, and
            // after the removals below that reload finds nothing.
            MelidataStorageManager.statisticsTotalTime = "";
            MelidataStorageManager.statisticsSendCounter = "";
            MelidataStorageManager.statisticsTracksCounter = "";
            MelidataStorageManager.statisticsStreamTracksCounter = "";
            MelidataStorageManager.statisticsLastSendTimestamp = "";
            MelidataStorageManager.statisticsLastStatisticsTimestamp = "";
            MelidataStorageManager.statisticsErrorsCounterMap = "";
            MelidataStorageManager.statisticsErrorsTotalTimeMap = "";
            MelidataStorageManager.statisticsMelidataCompleteDispatchCounter = "";
            MelidataStorageManager.statisticsStreamCompleteDispatchCounter = "";

            removeStoredValue(context, "statisticsTotalTime");
            removeStoredValue(context, "statisticsSendCounter");
            removeStoredValue(context, "statisticsTracksCounter");
            removeStoredValue(context, "statisticsStreamTracksCounter");
            removeStoredValue(context, "statisticsLastSendTimestamp");
            removeStoredValue(context, "statisticsLastStatisticsTimestamp");
            removeStoredValue(context, "statisticsErrorsCounterMap");
            removeStoredValue(context, "statisticsErrorsTotalTimeMap");
            removeStoredValue(context, "statisticsMelidataCompleteDispatchCounter");
            removeStoredValue(context, "statisticsStreamCompleteDispatchCounter");
        }

        /**
         * Set the total time to aggregate statistics
         * @param context the context you want to instantiate
         * @param value the total time
         */
        public final synchronized void setStatisticsTotalTime(Context context, int value) {
            // The int is stored as decimal text, e.g. 0 becomes "0". Because "0" is not empty, it
            // is saved, and the getter returns 0 instead of null.
            MelidataStorageManager.statisticsTotalTime = String.valueOf(value);
            String str = MelidataStorageManager.statisticsTotalTime;
            saveValue(context, "statisticsTotalTime", str);
        }

        /**
         * Get the stored total time to send statistics
         * @param context the context you want to instantiate
         */
        public final synchronized Integer getStatisticsTotalTime(Context context) {
            Integer num = null;
            CharSequence charSequence = MelidataStorageManager.statisticsTotalTime;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsTotalTime = Companion.loadStoredValue(context, "statisticsTotalTime");
            CharSequence charSequence2 = MelidataStorageManager.statisticsTotalTime;
            // Unlike the tracks counters, a missing total time gives null, not 0.
            if (!(charSequence2 == null || charSequence2.length() == 0)) {
                String str = MelidataStorageManager.statisticsTotalTime;
                num = Integer.parseInt(str);
            }
            return num;
        }
        /**
         * Set the tracks counter
         * @param context the context you want to instantiate
         * @param value the counter
         */
        public final synchronized void setStatisticsTracksCounter(Context context, int value) {
            MelidataStorageManager.statisticsTracksCounter = String.valueOf(value);
            String str = MelidataStorageManager.statisticsTracksCounter;
            saveValue(context, "statisticsTracksCounter", str);
        }

        /**
         * Get the stored tracks counter
         * @param context the context you want to instantiate
         */
        public final synchronized int getStatisticsTracksCounter(Context context) {
            CharSequence charSequence = MelidataStorageManager.statisticsTracksCounter;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsTracksCounter = Companion.loadStoredValue(context, "statisticsTracksCounter");
            CharSequence charSequence2 = MelidataStorageManager.statisticsTracksCounter;
            // A missing counter reads as 0, so callers cannot tell "never set" from a stored zero.
            if (charSequence2 == null || charSequence2.length() == 0)
                return 0;
            String str = MelidataStorageManager.statisticsTracksCounter;
            return Integer.parseInt(str);
        }

        /**
         * Set the counter of how many times you have named a stream track
         * @param context the context you want to instantiate
         * @param value the counter
         */
        public final synchronized void setStatisticsStreamTracksCounter(Context context, int value) {
            MelidataStorageManager.statisticsStreamTracksCounter = String.valueOf(value);
            String str = MelidataStorageManager.statisticsStreamTracksCounter;
            saveValue(context, "statisticsStreamTracksCounter", str);
        }

        /**
         * Get the stored total of stream tracks named
         * @param context the context you want to instantiate
         */
        public final synchronized int getStatisticsStreamTracksCounter(Context context) {
            CharSequence charSequence = MelidataStorageManager.statisticsStreamTracksCounter;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsStreamTracksCounter = Companion.loadStoredValue(context, "statisticsStreamTracksCounter");
            CharSequence charSequence2 = MelidataStorageManager.statisticsStreamTracksCounter;
            if (charSequence2 == null || charSequence2.length() == 0)
                return 0;
            String str = MelidataStorageManager.statisticsStreamTracksCounter;
            return Integer.parseInt(str);
        }

        /**
         * Get the stored counter of how many times you have sent statistics
         * @param context the context you want to instantiate
         */
        public final synchronized Integer getStatisticsSendCounter(Context context) {
            // A missing send counter gives null, not 0.
            Integer num = null;
            CharSequence charSequence = MelidataStorageManager.statisticsSendCounter;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsSendCounter = Companion.loadStoredValue(context, "statisticsSendCounter");
            CharSequence charSequence2 = MelidataStorageManager.statisticsSendCounter;
            if (!(charSequence2 == null || charSequence2.length() == 0)) {
                String str = MelidataStorageManager.statisticsSendCounter;
                // Throws NumberFormatException if the stored text is not a decimal integer.
                num = Integer.parseInt(str);
            }
            return num;
        }

        /**
         * Get the last send statistics timestamp, or null
         * @param context the context you want to instantiate
         */
        public final synchronized String getStatisticsLastSendTimestamp(Context context) {
            CharSequence charSequence = MelidataStorageManager.statisticsLastSendTimestamp;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsLastSendTimestamp = Companion.loadStoredValue(context, "statisticsLastSendTimestamp");
            CharSequence charSequence2 = MelidataStorageManager.statisticsLastSendTimestamp;
            if (charSequence2 == null || charSequence2.length() == 0)
                return null;
            return MelidataStorageManager.statisticsLastSendTimestamp;
        }

        /**
         * Get the last statistics timestamp
         * @param context the context you want to instantiate
         */
        public final synchronized String getStatisticsLastStatisticsTimestamp(Context context) {
            CharSequence charSequence = MelidataStorageManager.statisticsLastStatisticsTimestamp;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsLastStatisticsTimestamp = Companion.loadStoredValue(context, "statisticsLastStatisticsTimestamp");
            CharSequence charSequence2 = MelidataStorageManager.statisticsLastStatisticsTimestamp;
            if (charSequence2 == null || charSequence2.length() == 0)
                return null;
            return MelidataStorageManager.statisticsLastStatisticsTimestamp;
        }

        /**
         * Get the map of errors statistics
         * @param context the context you want to instantiate
         */
        public final synchronized Map<String, Integer> getStatisticsErrorsCounterMap(Context context) {
            CharSequence charSequence = MelidataStorageManager.statisticsErrorsCounterMap;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsErrorsCounterMap = Companion.loadStoredValue(context, "statisticsErrorsCounterMap");
            CharSequence charSequence2 = MelidataStorageManager.statisticsErrorsCounterMap;
            if (charSequence2 == null || charSequence2.length() == 0) {
                // A missing map gives a new, empty, mutable map. Changes to it are not stored
                // unless written back.
                return new HashMap();
            } else {
                String json = MelidataStorageManager.statisticsErrorsCounterMap;
                // The stored text is parsed on every call; the field keeps only the raw string.
                Object obj = TrackUtilsDefaults.keyFactory.f(json, new TrackUtils$Companion$convertFromJsonToIntegerHashMap$type$1().getType());
                return (Map) obj;
            }
        }

        /**
         * Get the map of total time per error in statistics
         * @param context the context you want to instantiate
         */
        public final synchronized Map<String, Long> getStatisticsErrorsTotalTimeMap(Context context) {
            CharSequence charSequence = MelidataStorageManager.statisticsErrorsTotalTimeMap;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsErrorsTotalTimeMap = Companion.loadStoredValue(context, "statisticsErrorsTotalTimeMap");
            CharSequence charSequence2 = MelidataStorageManager.statisticsErrorsTotalTimeMap;
            if (charSequence2 == null || charSequence2.length() == 0)
                return new HashMap();
            String json = MelidataStorageManager.statisticsErrorsTotalTimeMap;
            Object obj = TrackUtilsDefaults.keyFactory.f(json, new TrackUtils$Companion$convertFromJsonToLongHashMap$type$1().getType());
            return (Map) obj;
        }

        /**
         * Get the total complete dispatch
         * @param context the context you want to instantiate
         */
        public final synchronized int getStatisticsMelidataCompleteDispatchCounter(Context context) {
            CharSequence charSequence = MelidataStorageManager.statisticsMelidataCompleteDispatchCounter;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsMelidataCompleteDispatchCounter = Companion.loadStoredValue(context, "statisticsMelidataCompleteDispatchCounter");
            CharSequence charSequence2 = MelidataStorageManager.statisticsMelidataCompleteDispatchCounter;
            if (charSequence2 == null || charSequence2.length() == 0)
                return 0;
            String str = MelidataStorageManager.statisticsMelidataCompleteDispatchCounter;
            return Integer.parseInt(str);
        }

        /**
         * Get the total number of stream tracks with complete dispatch
         * @param context the context you want to instantiate
         */
        public final synchronized Integer getStatisticsStreamCompleteDispatchCounter(Context context) {
            // Starts at 0, so unlike getStatisticsSendCounter this boxed getter never returns
            // null.
            Integer num = 0;
            CharSequence charSequence = MelidataStorageManager.statisticsStreamCompleteDispatchCounter;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.statisticsStreamCompleteDispatchCounter = Companion.loadStoredValue(context, "statisticsStreamCompleteDispatchCounter");
            CharSequence charSequence2 = MelidataStorageManager.statisticsStreamCompleteDispatchCounter;
            if (!(charSequence2 == null || charSequence2.length() == 0)) {
                String str = MelidataStorageManager.statisticsStreamCompleteDispatchCounter;
                num = Integer.parseInt(str);
            }
            return num;
        }
        /**
         * Get the stored experiment type from memory or storage
         * @param context the context you want to instantiate
         * @param experiment the name of the experiment
         */
        public final synchronized String getExperimentType (Context context, String experiment) {
            String type = experimentTypeMap.get(experiment);

            if (type == null || type.length() == 0) {
                // The type is kept under its own key, separate from the variant, which uses the
                // bare experiment name.
                type = loadStoredValue(context, buildExperimentTypeKey(experiment));
                // A null result is cached too. Because null triggers a reload, a missing type is
                // read from storage again on every call.
                experimentTypeMap.put(experiment, type);
            }

            return type == null || type.length() == 0 ? null : type;
        }

        public final String buildExperimentTypeKey (String experiment) {
            // Combines the experiment name with the suffix "-type" to form the storage key.
            return CameraOptionsHelper.concatStrings(experiment, "-type");
        }

        /**
         * Get the stored experiment variant found on storage or HashMap
         * @param context the context you want to instantiate
         * @param experiment the name of the experiment
         */
        public final synchronized String getExperimentVariant (Context context, String experiment) {
            String variant = experimentVariantMap.get(experiment);

            if (variant == null || variant.length() == 0) {
                // The experiment name itself is the storage key, so it shares the key space with
                // fixed keys such as "sessionId" or "adId".
                variant = loadStoredValue(context, experiment);
                experimentVariantMap.put(experiment, variant);
            }

            return variant == null || variant.length() == 0 ? null : variant;
        }

        /**
         * Save the local blocklist as json
         * @param context the context you want to instantiate
         * @param value the blocklist to store
         */
        public final synchronized void setLocalBlocklist (Context context, List value) {
            // The list is serialized to JSON under "blocklistLocal". Whatever the converter
            // returns is passed to saveValue, where an empty string is not stored.
            String json = TrackUtilsDefaults.gson.toJson(value);
            saveValue(context, "blocklistLocal", json);
        }

        /**
         * Get the local blocklist from storage, or an empty list
         * @param context the context you want to instantiate
         */
        public final synchronized List<String> getLocalBlocklist (Context context) {
            List<String> blocklist;
            // The blocklist has no in-memory copy, so every call reads and parses the stored JSON.
            String json = loadStoredValue(context, "blocklistLocal");
            if (json == null || json.length() == 0) {
                // A missing blocklist gives a new, empty, mutable list.
                blocklist = new ArrayList<String>();
            } else {
                blocklist = (List<String>) TrackUtilsDefaults.keyFactory.f(json, new TrackUtils$Companion$convertFromJsonToList$1().getType());
            }
            return blocklist;
        }

        /**
         * Remove blocklist from storage
         * @param context the context you want to instantiate
         */
        public final void cleanBlocklist(Context context) {
            Companion.removeStoredValue(context, "blocklistLocal");
        }

        /**
         * Get the stored last track timestamp
         * @param context the context you want to instantiate
         */
        public final synchronized String getLastTrackTimestamp(Context context) {
            CharSequence charSequence = MelidataStorageManager.lastTrackTimestamp;
            if (charSequence == null || charSequence.length() == 0)
                MelidataStorageManager.lastTrackTimestamp = Companion.loadStoredValue(context, "lastTrackTimestamp");
            CharSequence charSequence2 = MelidataStorageManager.lastTrackTimestamp;
            if (charSequence2 == null || charSequence2.length() == 0)
                return null;
            return MelidataStorageManager.lastTrackTimestamp;
        }
    }

}
