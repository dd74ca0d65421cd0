/*
 * Stores and reads the driver app's persisted state (session, user, QR scans, geofences, a
 * countdown timer, location tracking, notification data, and which onboardings, tooltips and
 * modals were shown) in the app's default SharedPreferences. Each getter reads one key with its
 * own fallback. Writers use apply(), except resetSessionData, resetUserData and
 * setIsSessionExpiredWithPendingPacks, which use commit(). Map values are kept as JSON strings, so
 * updates read, merge and rewrite the whole map. Set values are copied into a new HashSet before
 * an element is added.
 */
package com.tortadex.driver.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tortadex.driver.model.DriverGeofence;
import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.notifications.MeliDriverNotificationNotDeliverEvent;
import com.quanerex.android.commons.serialization.GsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DriverSharedPreferences {
    /**
     * Each key constant matches the string literal the methods below pass directly, so renaming a
     * constant alone does not change the stored key; only TIMER_DATE_SPLIT_SIGN is read by a
     * method.
     */
    private static final String DEEPLINKS_ALREADY_REDIRECTED = "deeplinksAlreadyRedirected";
    private static final String DRIVER_ACCESS_TOKEN = "driverAccessToken";
    private static final String DRIVER_HAS_EXPIRED_SESSION_WITH_PACKS = "expired_session_with_packs";
    private static final String DRIVER_IMAGES_CACHE_VERSION = "imagesCacheVersion";
    private static final String DRIVER_NOTIFICATION_DATA = "driverNotificationData";
    private static final String DRIVER_OUTPUT_DATA = "driverOutputData";
    private static final String DRIVER_QR_HAS_EVER_SYNC_SCANNED_DATA = "driverQRHasEverSyncScannedData";
    private static final String DRIVER_QR_SCANNED_DATA = "driverQRScannedData";
    private static final String DRIVER_QR_TEMPORAL_SCANNED_DATA = "driverTemporalQRScannedData";
    private static final String DRIVER_SESSION_EXPIRATION_DATE = "expirationDate";
    private static final String DRIVER_SESSION_ID = "driverSId";
    private static final String DRIVER_USER_ID = "driverUserId";
    private static final String NEXT_STEP = "nextStep";
    private static final String NOT_DELIVER_BUYER_RESPONSE_DATA = "notDeliverBuyerResponseData";
    private static final String SHOULD_SHOW_DIALOG = "shouldShowDialog";
    private static final String SHOULD_SHOW_ONE_TIME_MODAL = "shouldShowOneTimeModal";
    private static final String SHOWED_ON_BOARDINGS = "showedOnBoardings";
    private static final String SHOWED_TOOLTIP = "showedTooltip";
    private static final String CURRENT_GEO_FENCES = "driverCurrentGeoFences";
    private static final String TIMER_COUNTDOWN_FINISH_TIME = "timerCountdownFinishTime";
    private static final String SHOULD_SHOW_HISTORICAL_BADGE = "shouldShowHistoricalBadge";
    private static final String SITE_KEY = "siteKey";
    private static final String UNIQUE_ID_PREF_NAME = "_d2id";
    /**
     * Timer entries are stored as "key__millis"; for example, geofence "g7" with finish time 90000
     * becomes "g7__90000", which getCurrentTimerFinishDate splits back on "__".
     */
    private static final String TIMER_COUNTER_SAVE_FORMAT = "%s__%d";
    private static final String TIMER_DATE_SPLIT_SIGN = "__";
    private static final String TRACKED_POSITIONS_DISTANCE = "trackedPositionsDistance";
    private static final String TRACKED_POSITIONS_LAST_ACCURACY = "lastTrackedPositionAccuracy";
    private static final String TRACKED_POSITIONS_LAST_LAT = "lastTrackedPositionLat";
    private static final String TRACKED_POSITIONS_LAST_LONG = "lastTrackedPositionLong";
    private static final String TRACKED_POSITIONS_LAST_TIME_MILLIS = "lastTrackedPositionTimiMillis";

    /**
     * Throwing here means even a reflective call to the constructor fails, so the class is used
     * only through its static methods.
     */
    private DriverSharedPreferences() {
        throw new AssertionError("This class must not be instantiated");
    }

    // Doubles are stored as their raw long bits
    private static double getDouble(SharedPreferences sharedPreferences, String lastLong, double lastLat) {
        // The default is also converted to bits, so a missing key returns the caller's default
        // value exactly rather than a zero long reinterpreted.
        return Double.longBitsToDouble(sharedPreferences.getLong(lastLong, Double.doubleToLongBits(lastLat)));
    }

    /**
     * Returns the same editor so calls can be chained, as setLastPositionTracked does for latitude
     * and longitude before a single apply().
     */
    private static SharedPreferences.Editor putDouble(SharedPreferences.Editor editor, String notDeliverBuyerResponseData, double lastTrackedPositionAccuracy) {
        return editor.putLong(notDeliverBuyerResponseData, Double.doubleToRawLongBits(lastTrackedPositionAccuracy));
    }

    /**
     * Every accessor in the class goes through this one file, so all keys share a single namespace
     * and must stay distinct.
     */
    private static SharedPreferences getSharedPreferences(Context lastTrackedPositionTimiMillis) {
        return PreferenceManager.getDefaultSharedPreferences(lastTrackedPositionTimiMillis);
    }

    /**
     * Passing null to putString removes the key, so getNextStep returns null afterwards.
     */
    public static void clearNextStep(Context context) {
        saveNextStep(context, null);
    }

    public static void clearOutputs(Context content) {
        getSharedPreferences(content).edit().remove("driverOutputData").apply();
    }

    /**
     * Returns an empty set when nothing is stored. Callers must not modify the returned instance,
     * which is why saveAlreadyRedirected copies it first.
     */
    public static Set<String> getAlreadyRedirected(Context content) {
        return getSharedPreferences(content).getStringSet("deeplinksAlreadyRedirected", new HashSet<>());
    }

    /**
     * Returns a boxed Float that is 0 when no distance has been accumulated or after
     * resetLocationTrackingData.
     */
    public static Float getDistanceTracked(Context alreadyRedirected) {
        return getSharedPreferences(alreadyRedirected).getFloat("trackedPositionsDistance", 0f);
    }

    /**
     * Returns null when the key is absent or empty; otherwise the stored JSON is parsed back into
     * the map that saveCurrentGeoFences wrote.
     */
    public static Map<String, DriverGeofence> getCurrentGeoFences(Context notificationStatus) {
        String notificationOutputData = getSharedPreferences(notificationStatus).getString("driverCurrentGeoFences", null);
        if (!TextUtils.isEmpty(notificationOutputData)) {
            return GsonParser.getInstance().fromJson(notificationOutputData, new TypeToken<Map<String, DriverGeofence>>() {
            }.getType());
        }
        return null;
    }

    /**
     * Returns null if geofenceKey is null, nothing is stored, the stored value has no "__", or the
     * stored key differs. With "g7__90000" stored, "g7" gives 90000 and "g8" gives null. A
     * non-numeric second part makes Long.valueOf throw NumberFormatException.
     */
    public static Long getCurrentTimerFinishDate(Context next, String geofenceKey) {
        String sharedData = getSharedPreferences(next).getString("timerCountdownFinishTime", null);
        if (geofenceKey == null || TextUtils.isEmpty(sharedData)) {
            return null;
        }
        String[] timeParts = sharedData.split(TIMER_DATE_SPLIT_SIGN);
        if (timeParts.length <= 1 || !geofenceKey.equals(timeParts[0])) {
            return null;
        } else {
            return Long.valueOf(timeParts[1]);
        }
    }

    /**
     * -1 signals that no cache version has been saved yet.
     */
    public static long getImagesCacheVersion(Context alreadyRedirected) {
        return getSharedPreferences(alreadyRedirected).getLong("imagesCacheVersion", -1);
    }

    /**
     * A position is built only when all four keys exist. setLastPositionTracked writes them in one
     * apply() and resetLocationTrackingData removes them together, so a partial set returns null
     * rather than zeros.
     */
    public static PositionDTO getLastPositionTracked(Context alreadyRedirected) {
        SharedPreferences sharedPreferences = getSharedPreferences(alreadyRedirected);
        if (sharedPreferences.contains("lastTrackedPositionLat") && sharedPreferences.contains("lastTrackedPositionLong") && sharedPreferences.contains("lastTrackedPositionAccuracy") && sharedPreferences.contains("lastTrackedPositionTimiMillis")) {
            PositionDTO trackedPosition = new PositionDTO();
            trackedPosition.setLatitude(getDouble(sharedPreferences, "lastTrackedPositionLat", 0));
            trackedPosition.setLongitude(getDouble(sharedPreferences, "lastTrackedPositionLong", 0));
            trackedPosition.setAccuracy(sharedPreferences.getFloat("lastTrackedPositionAccuracy", 0));
            trackedPosition.setTimeInMillis(sharedPreferences.getLong("lastTrackedPositionTimiMillis", 0));
            return trackedPosition;
        }
        return null;
    }

    public static String getNextStep(Context notificationData) {
        return getSharedPreferences(notificationData).getString("nextStep", null);
    }

    /**
     * Returns null when no event was saved; otherwise the JSON written by
     * saveNotDeliverBuyerResponseData is parsed back into the event.
     */
    public static MeliDriverNotificationNotDeliverEvent getNotDeliverBuyerResponseData(Context notificationStatus) {
        String notDeliverBuyerResponseData = getSharedPreferences(notificationStatus).getString("notDeliverBuyerResponseData", null);
        if (!TextUtils.isEmpty(notDeliverBuyerResponseData)) {
            return GsonParser.getInstance().fromJson(notDeliverBuyerResponseData, MeliDriverNotificationNotDeliverEvent.class);
        }
        return null;
    }

    /**
     * Never returns null for a missing key: an empty HashMap is returned, which
     * updateNotificationStatus relies on when it copies the result.
     */
    public static Map<String, String> getNotificationStatus(Context sharedData) {
        String notificationData = getSharedPreferences(sharedData).getString("driverNotificationData", null);
        Map<String, String> notificationStatus = new HashMap<>();
        if (!TextUtils.isEmpty(notificationData)) {
            notificationStatus = GsonParser.getInstance().fromJson(notificationData, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        return notificationStatus;
    }

    public static String getQRData(Context context) {
        return getSharedPreferences(context).getString("driverQRScannedData", null);
    }

    /**
     * 0 means no expiration date was stored.
     */
    public static long getSessionExpirationDate(Context context) {
        return getSharedPreferences(context).getLong("expirationDate", 0);
    }

    public static String getSessionId(Context context) {
        return getSharedPreferences(context).getString("driverSId", null);
    }

    public static String getSiteKey(Context content) {
        return getSharedPreferences(content).getString("siteKey", null);
    }

    /**
     * Unlike getNotificationStatus, this returns null rather than an empty map when nothing is
     * stored.
     */
    public static Map<String, String> getStoredOutputs(Context notificationData) {
        String notificationOutputData = getSharedPreferences(notificationData).getString("driverOutputData", null);
        Map<String, String> notificationStatus = null;
        if (!TextUtils.isEmpty(notificationOutputData)) {
            notificationStatus = GsonParser.getInstance().fromJson(notificationOutputData, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        return notificationStatus;
    }

    public static Set<String> getShowedOnBoardings(Context notificationData) {
        return getSharedPreferences(notificationData).getStringSet("showedOnBoardings", new HashSet<>());
    }

    /**
     * Holds the ids of modals already shown, despite the key's "shouldShow" name;
     * shouldShowOneTimeDialog checks membership here.
     */
    public static Set<String> getShowedOneTimeModals(Context content) {
        return getSharedPreferences(content).getStringSet("shouldShowOneTimeModal", new HashSet<>());
    }

    public static Set<String> getShowedTooltip(Context context) {
        return getSharedPreferences(context).getStringSet("showedTooltip", new HashSet<>());
    }

    public static String getTemporalQRData(Context next) {
        return getSharedPreferences(next).getString("driverTemporalQRScannedData", null);
    }

    public static String getUniqueId(Context alreadyRedirected) {
        return getSharedPreferences(alreadyRedirected).getString("_d2id", null);
    }

    public static String getUserId(Context context) {
        return getSharedPreferences(context).getString("driverUserId", null);
    }

    /**
     * false until setHasEverSyncQRData stores true; resetSessionData clears it back to false.
     */
    public static boolean hasEverSyncQRData(Context alreadyRedirected) {
        return getSharedPreferences(alreadyRedirected).getBoolean("driverQRHasEverSyncScannedData", false);
    }

    public static boolean isSessionExpiredWithPendingPacks(Context alreadyRedirected) {
        return getSharedPreferences(alreadyRedirected).getBoolean("expired_session_with_packs", false);
    }

    /**
     * Removes the same key as resetScannedData.
     */
    public static void removeQRData(Context context) {
        getSharedPreferences(context).edit().remove("driverQRScannedData").apply();
    }

    public static void removeTemporalQRData(Context next) {
        getSharedPreferences(next).edit().remove("driverTemporalQRScannedData").apply();
    }

    public static void resetAlreadyRedirected(Context content) {
        getSharedPreferences(content).edit().remove("deeplinksAlreadyRedirected").apply();
    }

    public static void resetCurrentTimerDate(Context context) {
        getSharedPreferences(context).edit().remove("timerCountdownFinishTime").apply();
    }

    /**
     * Removes the distance and all four last-position keys together, so getLastPositionTracked
     * returns null and updateDistanceTracked restarts from 0.
     */
    public static void resetLocationTrackingData(Context context) {
        getSharedPreferences(context).edit().remove("trackedPositionsDistance").remove("lastTrackedPositionLong").remove("lastTrackedPositionLat").remove("lastTrackedPositionAccuracy").remove("lastTrackedPositionTimiMillis").apply();
    }

    public static void resetNotDeliverBuyerResponseData(Context notificationStatus) {
        getSharedPreferences(notificationStatus).edit().remove("notDeliverBuyerResponseData").apply();
    }

    public static void resetScannedData(Context context) {
        getSharedPreferences(context).edit().remove("driverQRScannedData").apply();
    }

    /**
     * Clears session-scoped keys with a synchronous commit(), so they are gone before the method
     * returns. User id, access token, site key, unique id, onboardings, tooltips, the images cache
     * version, driverQRScannedData, the historical badge flag, the expired-session flag and
     * location tracking data are kept.
     */
    public static void resetSessionData(Context context) {
        getSharedPreferences(context).edit().remove("driverSId").remove("driverQRHasEverSyncScannedData").remove("driverTemporalQRScannedData").remove("driverOutputData").remove("shouldShowDialog").remove("nextStep").remove("driverCurrentGeoFences").remove("expirationDate").remove("shouldShowOneTimeModal").remove("driverNotificationData").remove("deeplinksAlreadyRedirected").remove("timerCountdownFinishTime").remove("notDeliverBuyerResponseData").commit();
    }

    public static void resetShowedOnBoarding(Context context) {
        getSharedPreferences(context).edit().remove("showedOnBoardings").apply();
    }

    public static void resetShowedOneTimeModals(Context alreadyRedirected) {
        getSharedPreferences(alreadyRedirected).edit().remove("shouldShowOneTimeModal").apply();
    }

    public static void resetShowedTooltip(Context content) {
        getSharedPreferences(content).edit().remove("showedTooltip").apply();
    }

    public static void resetSiteKey(Context content) {
        getSharedPreferences(content).edit().remove("siteKey").apply();
    }

    /**
     * commit() makes the removal of user id and access token durable before returning.
     */
    public static void resetUserData(Context context) {
        getSharedPreferences(context).edit().remove("driverUserId").remove("driverAccessToken").commit();
    }

    /**
     * The current set is copied because the instance from getStringSet must not be changed; adding
     * a URI already present leaves the set as it was.
     */
    public static void saveAlreadyRedirected(Context alreadyRedirected, String deepLinkUri) {
        Set<String> deepLinksRedir = new HashSet<>(getAlreadyRedirected(alreadyRedirected));
        deepLinksRedir.add(deepLinkUri);
        getSharedPreferences(alreadyRedirected).edit().putStringSet("deeplinksAlreadyRedirected", deepLinksRedir).apply();
    }

    /**
     * The whole map is serialised and replaces the previous JSON; there is no merge with stored
     * geofences.
     */
    public static void saveCurrentGeoFences(Context notificationData, Map<String, DriverGeofence> notificationStatus) {
        String notificationStatusData = GsonParser.getInstance().toJson(notificationStatus);
        getSharedPreferences(notificationData).edit().putString("driverCurrentGeoFences", notificationStatusData).apply();
    }

    /**
     * Only one timer is stored at a time: saving for a new geofence overwrites the previous key
     * and finish time.
     */
    public static void saveCurrentTimerFinishDate(Context context, String geofenceKey, long timerFinishDate) {
        getSharedPreferences(context).edit().putString("timerCountdownFinishTime", String.format(Locale.getDefault(), "%s__%d", geofenceKey, timerFinishDate)).apply();
    }

    public static void saveImagesCacheVersion(Context content, long version) {
        getSharedPreferences(content).edit().putLong("imagesCacheVersion", version).apply();
    }

    /**
     * A null step removes the key, which is how clearNextStep works.
     */
    public static void saveNextStep(Context content, String notificationStatus) {
        getSharedPreferences(content).edit().putString("nextStep", notificationStatus).apply();
    }

    public static void saveNotDeliverBuyerResponseData(Context notificationData, MeliDriverNotificationNotDeliverEvent event) {
        getSharedPreferences(notificationData).edit().putString("notDeliverBuyerResponseData", GsonParser.getInstance().toJson(event)).apply();
    }

    public static void saveSessionExpirationDate(Context alreadyRedirected, long expirationDate) {
        getSharedPreferences(alreadyRedirected).edit().putLong("expirationDate", expirationDate).apply();
    }

    public static void saveSessionId(Context context, String notDeliverBuyerResponseData) {
        getSharedPreferences(context).edit().putString("driverSId", notDeliverBuyerResponseData).apply();
    }

    /**
     * Same copy-add-write pattern as saveAlreadyRedirected; repeating a name has no effect.
     */
    public static void saveShowedOnBoarding(Context context, String notificationOutputData) {
        Set<String> showedOnBoardings = new HashSet<>(getShowedOnBoardings(context));
        showedOnBoardings.add(notificationOutputData);
        getSharedPreferences(context).edit().putStringSet("showedOnBoardings", showedOnBoardings).apply();
    }

    public static void saveShowedTooltip(Context context, String dataField) {
        Set<String> showedTooltip = new HashSet<>(getShowedTooltip(context));
        showedTooltip.add(dataField);
        getSharedPreferences(context).edit().putStringSet("showedTooltip", showedTooltip).apply();
    }

    public static void saveUniqueId(Context alreadyRedirected, String notificationOutputData) {
        getSharedPreferences(alreadyRedirected).edit().putString("_d2id", notificationOutputData).apply();
    }

    public static void saveUserId(Context context, String notificationOutputData) {
        getSharedPreferences(context).edit().putString("driverUserId", notificationOutputData).apply();
    }

    public static void setHasEverSyncQRData(Context context, boolean driverQRHasEverSyncScannedData) {
        getSharedPreferences(context).edit().putBoolean("driverQRHasEverSyncScannedData", driverQRHasEverSyncScannedData).apply();
    }

    /**
     * commit() is used so the flag is on disk before the method returns.
     */
    public static void setIsSessionExpiredWithPendingPacks(Context alreadyRedirected, boolean driverHasExpiredSessionWithPacks) {
        getSharedPreferences(alreadyRedirected).edit().putBoolean("expired_session_with_packs", driverHasExpiredSessionWithPacks).commit();
    }

    /**
     * The position must be non-null. Latitude and longitude go in as long bits, time as long,
     * accuracy as float, all in a single apply(), which keeps the four keys that
     * getLastPositionTracked checks in step.
     */
    public static void setLastPositionTracked(Context next, PositionDTO lastTrackedPositionTimiMillis) {
        putDouble(putDouble(getSharedPreferences(next).edit(), "lastTrackedPositionLat", lastTrackedPositionTimiMillis.getLatitude()), "lastTrackedPositionLong", lastTrackedPositionTimiMillis.getLongitude()).putLong("lastTrackedPositionTimiMillis", lastTrackedPositionTimiMillis.getTimeInMillis()).putFloat("lastTrackedPositionAccuracy", lastTrackedPositionTimiMillis.getAccuracy()).apply();
    }

    public static void setQRData(Context context, String notDeliverBuyerResponseData) {
        getSharedPreferences(context).edit().putString("driverQRScannedData", notDeliverBuyerResponseData).apply();
    }

    public static void setShouldShowDialog(Context content, boolean driverQRHasEverSyncScannedData) {
        getSharedPreferences(content).edit().putBoolean("shouldShowDialog", driverQRHasEverSyncScannedData).apply();
    }

    public static void setShouldShowHistoricalBadge(Context context, boolean driverQRHasEverSyncScannedData) {
        getSharedPreferences(context).edit().putBoolean("shouldShowHistoricalBadge", driverQRHasEverSyncScannedData).apply();
    }

    /**
     * Adds the dialog id to the shown set, so shouldShowOneTimeDialog returns false for it until
     * resetShowedOneTimeModals or resetSessionData.
     */
    public static void setShouldShowOneTimeDialog(Context context, String notificationOutputData) {
        Set<String> shouldShowedDialogs = new HashSet<>(getShowedOneTimeModals(context));
        shouldShowedDialogs.add(notificationOutputData);
        getSharedPreferences(context).edit().putStringSet("shouldShowOneTimeModal", shouldShowedDialogs).apply();
    }

    public static void setSiteKey(Context alreadyRedirected, String notificationOutputData) {
        getSharedPreferences(alreadyRedirected).edit().putString("siteKey", notificationOutputData).apply();
    }

    public static void setTemporalQRData(Context context, String notDeliverBuyerResponseData) {
        getSharedPreferences(context).edit().putString("driverTemporalQRScannedData", notDeliverBuyerResponseData).apply();
    }

    /**
     * Defaults to true, so the dialog shows until false is stored; resetSessionData removes the
     * key and restores true.
     */
    public static boolean shouldShowDialog(Context alreadyRedirected) {
        return getSharedPreferences(alreadyRedirected).getBoolean("shouldShowDialog", true);
    }

    /**
     * Defaults to true when unset; resetSessionData does not remove this key.
     */
    public static boolean shouldShowHistoricalBadge(Context content) {
        return getSharedPreferences(content).getBoolean("shouldShowHistoricalBadge", true);
    }

    /**
     * true for any id not yet recorded, including when the set is empty.
     */
    public static boolean shouldShowOneTimeDialog(Context context, String dataField) {
        return !getShowedOneTimeModals(context).contains(dataField);
    }

    /**
     * Accumulates rather than replaces: with 120.5 stored, adding 30 stores 150.5. The sum is kept
     * in float precision.
     */
    public static void updateDistanceTracked(Context context, float distance) {
        float totalDistance = getDistanceTracked(context) + distance;
        getSharedPreferences(context).edit().putFloat("trackedPositionsDistance", totalDistance).apply();
    }

    /**
     * Merges into the stored map: stored {a:1, b:2} plus {b:3} gives {a:1, b:3}. Incoming entries
     * overwrite equal keys, and other keys are kept.
     */
    public static void updateNotificationStatus(Context notificationData, Map<String, String> notificationStatus) {
        Map<String, String> storedNotificationStatus = new HashMap<>(getNotificationStatus(notificationData));
        storedNotificationStatus.putAll(notificationStatus);
        String notificationOutputData = GsonParser.getInstance().toJson(storedNotificationStatus);
        getSharedPreferences(notificationData).edit().putString("driverNotificationData", notificationOutputData).apply();
    }

    /**
     * Adds or replaces one entry in the outputs map, creating the map when nothing is stored;
     * clearOutputs and resetSessionData remove the whole map.
     */
    public static void updateStoredOutputs(Context notificationData, Map.Entry<String, String> notificationStatus) {
        String notificationOutputData = getSharedPreferences(notificationData).getString("driverOutputData", null);
        Map<String, String> storedOutputData = new HashMap<>();
        if (!TextUtils.isEmpty(notificationOutputData)) {
            storedOutputData = GsonParser.getInstance().fromJson(notificationOutputData, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        storedOutputData.put(notificationStatus.getKey(), notificationStatus.getValue());
        getSharedPreferences(notificationData).edit().putString("driverOutputData", GsonParser.getInstance().toJson(storedOutputData)).apply();
    }
}
