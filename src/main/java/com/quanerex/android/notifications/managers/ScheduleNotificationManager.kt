/*
 * Keeps a list of scheduled notifications as one JSON string in private shared preferences and
 * arranges their delivery through a worker, an alarm, or both. scheduleNotification stores a new
 * entry with a fresh request code, turns its UTC schedule date into a delay and passes it to
 * scheduleBackgroundServices. When a background service fires, showSchedule asks the back end
 * through scheduleAPI whether the schedule may still be displayed, then either shows it or cancels
 * it. Cancelling undoes the background services, removes the stored entry, may dismiss a displayed
 * copy and can post a DISCARD event. At app start, checkStatusOfNotificationsScheduled and
 * shouldContinueInitAfterScheduleValidation check stored entries against tolerance dates and the
 * back end.
 */
package com.quanerex.android.notifications.managers

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.logging.Logger
import com.quanerex.android.notifications.NotificationsServiceLocator
import com.quanerex.android.notifications.alarms.ScheduleAlarmManager
import com.quanerex.android.notifications.api.ScheduleAPI
import com.quanerex.android.notifications.api.ScheduleStatusDTO
import com.quanerex.android.notifications.event.NotificationEvent
import com.quanerex.android.notifications.services.NotificationService
import com.quanerex.android.notifications.types.AbstractNotification
import com.quanerex.android.notifications.typeAdapters.BundleTypeAdapter
import com.quanerex.android.notifications.utils.DateUtils
import com.quanerex.android.notifications.workers.ScheduleNotificationWorker
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.restclient.adapter.bus.entity.RequestException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ScheduleNotificationManager : ScheduleApis {

    /**
     * scheduleAPI lives in the companion, so every instance shares one client, and setApi replaces
     * it for all of them.
     */
    companion object {
        const val ACTION_FIRED = "com.quanerex.notifications.ACTION_FIRED"
        private const val TAG = "ScheduleNotificationMgr"
        private const val PREFS_NAME = "prefs_schedule_notification"
        private const val KEY_SCHEDULE_NOTIFICATION_LIST = "key_schedule_notification_list"
        private const val DEFAULT_REQUEST_CODE = 1
        /**
         * Used as seconds by isNotificationBefore: a schedule date more than this many seconds
         * after now counts as far enough ahead to skip the back-end check.
         */
        private const val TIME_30 = (30)
        /**
         * In seconds, added to scheduleDate when scheduleTolerance is empty, so by default a
         * notification expires 30 minutes (1800 s) after its scheduled time.
         */
        private const val DEFAULT_TIME_TOLERANCE = 1800

        /**
         * Mutable so a different client can be injected through setApi.
         */
        @VisibleForTesting
        internal var scheduleAPI: ScheduleAPI =
            NotificationService.getScheduleInterface("https://api.marketplace.example")
    }

    /**
     * Built once per instance and used for every read and write of the stored list, so Bundle
     * fields always go through BundleTypeAdapter in both directions.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Bundle::class.java, BundleTypeAdapter())
            .create()
    }

    /**
     * An entry that is already stored is left untouched, so its request code stays the same and
     * alarms can still be cancelled by it; only the background services are set again.
     */
    fun scheduleNotification(context: Context, notification: AbstractNotification) {
        val notificationScheduledExists =
            getNotificationFromPrefs(context, notification.scheduleId)

        if (notificationScheduledExists == null) {
            // The request code is assigned before saving so that the stored JSON carries it;
            // cancelScheduleAlarm later finds the alarm by this code.
            notification.scheduleRequestCode = createNewRequestCode(context)
            saveNotificationInPrefs(context, notification)
        }

        val scheduleDate = notification.scheduleDate
        // Delay in milliseconds; it is negative when the date has passed, e.g. schedule 10:00 and
        // now 10:05 gives -300000, and is passed on unchanged.
        val scheduleDelayMillis = getScheduleDelay(scheduleDate)

        // An unparseable date leaves the entry stored but schedules nothing for it.
        if (scheduleDelayMillis == null) {
            val exception = TrackableException(
                "Error getting schedule notification delay",
                Throwable()
            )
            CrashTracker.notifyException(exception)
            return
        }

        scheduleBackgroundServices(context, notification, scheduleDelayMillis)
    }

    /**
     * If shared preferences is empty return 1
     */
    fun createNewRequestCode(context: Context): Int {
        val notificationList = getNotificationListFromPrefs(context)
        val maxRequestCodeNotification =
            notificationList.maxByOrNull { abstractNotification -> abstractNotification.scheduleRequestCode }

        maxRequestCodeNotification?.let {
            return it.scheduleRequestCode.plus(1)
        }

        return DEFAULT_REQUEST_CODE
    }

    /**
     * TextUtils.isEmpty is true for null or "", which selects both services; any value other than
     * the two names schedules nothing.
     */
    override fun scheduleBackgroundServices(
        context: Context,
        notification: AbstractNotification,
        scheduleTimeMillis: Long
    ) {
        if (TextUtils.isEmpty(notification.scheduleBackGroundServiceApi)) {
            setScheduleWorker(context, notification, scheduleTimeMillis)
            setScheduleAlarm(context, notification, scheduleTimeMillis)
        } else if (notification.scheduleBackGroundServiceApi == "work_manager") {
            setScheduleWorker(context, notification, scheduleTimeMillis)
        } else if (notification.scheduleBackGroundServiceApi == "alarm_manager") {
            setScheduleAlarm(context, notification, scheduleTimeMillis)
        }
    }

    /**
     * Must mirror scheduleBackgroundServices so that each cancel hits what was set: the worker is
     * found by scheduleId and the alarm by scheduleRequestCode.
     */
    override fun cancelBackgroundServices(context: Context, notification: AbstractNotification) {
        if (TextUtils.isEmpty(notification.scheduleBackGroundServiceApi)) {
            cancelScheduleWorker(context, notification.scheduleId)
            cancelScheduleAlarm(context, notification.scheduleRequestCode)
        } else if (notification.scheduleBackGroundServiceApi == "work_manager") {
            cancelScheduleWorker(context, notification.scheduleId)
        } else if (notification.scheduleBackGroundServiceApi == "alarm_manager") {
            cancelScheduleAlarm(context, notification.scheduleRequestCode)
        }
    }

    /**
     * Services are stopped first so nothing fires again, then the stored entry is removed and any
     * displayed copy dismissed; a DISCARD event is posted only when a reason is given.
     */
    fun cancelScheduledNotification(
        context: Context,
        notification: AbstractNotification,
        trackCancelReasonAction: String?
    ) {
        cancelBackgroundServices(context, notification)
        removeNotificationFromPrefs(context, notification.scheduleId)
        dismissScheduledNotification(context, notification.scheduleId)

        trackCancelReasonAction?.let {
            trackNotificationCancelled(notification, it)
        }
    }

    /**
     * The reason is attached only when the notification is non-null, but the event is posted in
     * either case.
     */
    internal fun trackNotificationCancelled(
        notification: AbstractNotification?,
        discardReason: String
    ) {
        notification?.addExtraTrack("discard_reason", discardReason)

        val event = NotificationEvent(NotificationEvent.NotificationEventType.DISCARD, notification)

        NotificationsServiceLocator.getNotificationManager().postEvent(event)
    }

    /**
     * Check status of notifications which were scheduled but can already be shown
     * Or are already past its tolerance and should be canceled
     */
    fun checkStatusOfNotificationsScheduled(context: Context) {
        val notificationListFromPrefs = getNotificationListFromPrefs(context)

        for (notification in notificationListFromPrefs) {
            if (isNotificationScheduledExpired(notification) == true)  {
                cancelScheduledNotification(context, notification, "timeout_tolerance")
            } else if (DateUtils.parseStringToDateUTC(notification.scheduleDate)?.before(DateUtils.getCurrentUtcDate()) == true) {
                cancelBackgroundServices(context, notification)
                showSchedule(context, notification.scheduleId, "on_app_initialization")
            }
        }
    }

    /**
     * Check if the current notification to be shown has already passed its tolerance date
     * If so, the notification won't be shown and will be cancelled, and this should stop the
     * the initialization previous to build the notification */
    internal fun isNotificationScheduleValid(context: Context, scheduledNotification: AbstractNotification): Boolean {
        val isNotificationExpired = isNotificationScheduledExpired(scheduledNotification)
        var isNotificationScheduleValid = false

        if (isNotificationExpired == null) {
            var errorMessage = "Error comparing schedule tolerance with current date"
            val exception = TrackableException(errorMessage, Throwable())
            CrashTracker.notifyException(exception)
        } else if (isNotificationExpired) {
            cancelScheduledNotification(context, scheduledNotification, "timeout_tolerance")
        } else {
            isNotificationScheduleValid = true
        }

        return isNotificationScheduleValid
    }

    internal fun setApi(api: ScheduleAPI) {
        scheduleAPI = api
    }

    internal fun cancelScheduleWorker(context: Context, scheduleId: String) {
        ScheduleNotificationWorker.cancelWorker(context, scheduleId)
    }

    internal fun setScheduleWorker(
        context: Context,
        notification: AbstractNotification,
        scheduleTimeMillis: Long
    ) {
        ScheduleNotificationWorker.schedule(context, notification.scheduleId, scheduleTimeMillis)
    }

    internal fun cancelScheduleAlarm(context: Context, scheduleRequestCode: Int) {
        ScheduleAlarmManager.cancelAlarm(context, scheduleRequestCode)
    }

    internal fun setScheduleAlarm(
        context: Context,
        notification: AbstractNotification,
        scheduleTimeMillis: Long
    ) {
        ScheduleAlarmManager.setScheduleAlarm(context, scheduleTimeMillis, notification)
    }

    /**
     * This method is in charge of back-end validations, back-end can cancel the notification
     * but we should check if there is any notification that is formally scheduled, we should validate
     * if the current notification was already cancelled by backend and if so avoid showing it*/
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    internal suspend fun isNotificationDisplayable(scheduleId: String): Boolean {
        // Starts as true, so when one of the caught network or HTTP errors occurs the notification
        // is still treated as displayable; other exception types propagate to the caller.
        var isValid = true
        withContext(Dispatchers.IO) {
            try {
                // Calls the API method with this coroutine's continuation, so the call can suspend
                // until the response arrives.
                val scheduleStatusResponse = suspendCoroutineUninterceptedOrReturn<ScheduleStatusDTO?> {
                    scheduleAPI.notificationScheduledIsDisplayable(scheduleId, it)
                }
                // A null response counts as not displayable.
                isValid = scheduleStatusResponse != null && scheduleStatusResponse.display
            } catch (e: UnknownHostException) {
                reportException(e.message ?: e.toString())
            } catch (e: RequestException) {
                reportException(e.message ?: e.toString())
            } catch (e: HttpException) {
                reportException(e.message ?: e.toString())
            } catch (e: SSLHandshakeException) {
                reportException(e.message ?: e.toString())
            }
        }
        return isValid
    }

    /**
     * Asks the back-end whether the scheduled notification is still displayable and shows it,
     * otherwise cancels it
     */
    fun showSchedule(context: Context, scheduleId: String?, backgroundServiceExecuted: String) {
        if (scheduleId.isNullOrEmpty()) {
            val exception = TrackableException(
                "Error getting notification id should never happen",
                Throwable()
            )
            CrashTracker.notifyException(exception)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val isNotificationValid = isNotificationDisplayable(scheduleId)

            // Locking on the companion object serialises this decision across concurrent runs, so
            // the worker and the alarm cannot both cancel the same entry at the same time.
            synchronized(ScheduleNotificationManager) {
                if (isNotificationValid) {
                    NotificationsServiceLocator.getNotificationManager()
                        .showScheduledNotification(context, scheduleId, backgroundServiceExecuted)
                } else {
                    val scheduledNotification = getScheduleNotification(context, scheduleId)

                    scheduledNotification?.let {
                        // There might be some scenario that workmanager and alarm manager are executed
                        // in the same time, at this case, only one of them should cancel the notification
                        cancelScheduledNotification(context, it, "schedule_event_cancelled")
                    } ?: run {
                        val exception = TrackableException(
                            "Error getting the scheduled notification from shared preferences",
                            Throwable()
                        )
                        CrashTracker.notifyException(exception)
                    }
                }
            }
        }
    }

    /**
     * The displayed notification is dismissed using scheduleId.hashCode() as its id, and only
     * while the remote flag is on.
     */
    private fun dismissScheduledNotification(context: Context, scheduleId: String) {
        if (dismissScheduledNotificationCancelledEnabled(context)) {
            DismissNotificationManager.with(context)
                .dismissNotification(scheduleId.hashCode())
        }
    }

    /**
     * Difference in milliseconds between schedule date and now, or null when either date is null.
     */
    private fun getScheduleDelay(scheduleDateString: String): Long? {
        val scheduleDate = DateUtils.parseStringToDateUTC(scheduleDateString)
        val currentDate = DateUtils.getCurrentUtcDate()

        return if (scheduleDate != null && currentDate != null) {
            scheduleDate.time - currentDate.time
        } else {
            null
        }
    }

    /**
     * Expiry is the parsed scheduleTolerance when set, otherwise scheduleDate plus 1800 s, e.g.
     * 12:00 with no tolerance expires after 12:30. Returns true only when now is strictly after
     * the expiry, and null when either date is null.
     */
    internal fun isNotificationScheduledExpired(abstractNotification: AbstractNotification): Boolean? {
        val currentDate = DateUtils.getCurrentUtcDate()
        val expirationDate = if (!TextUtils.isEmpty(abstractNotification.scheduleTolerance)) {
            DateUtils.parseStringToDateUTC(abstractNotification.scheduleTolerance)
        } else {
            DateUtils.addSeconds(
                DateUtils.parseStringToDateUTC(abstractNotification.scheduleDate),
                DEFAULT_TIME_TOLERANCE
            )
        }

        return expirationDate?.let { currentDate?.after(it) }
    }

    /**
     * Looks only at the earliest stored entry. The back end is queried only when
     * isNotificationBefore returns false (date within 30 s of now or already past), thanks to
     * short-circuiting. If the back end refuses, the entry is cancelled and false returned. A
     * far-off date or an unparseable one (null) skips the query and keeps initialisation going.
     */
    suspend fun shouldContinueInitAfterScheduleValidation(context: Context): Boolean {
        var shouldContinueInitialization = true
        val scheduledNotification = getUpcomingScheduledNotification(context)
        if (scheduledNotification != null) {
            val continueValidationAfterSchedule =
                isNotificationBefore(scheduledNotification, TIME_30)

            if (continueValidationAfterSchedule != null && !continueValidationAfterSchedule && !isNotificationDisplayable(
                    scheduledNotification.scheduleId
                )
            ) {
                shouldContinueInitialization = false
                cancelScheduledNotification(
                    context,
                    scheduledNotification,
                    "scheduled_cancelled"
                )
            }
        }

        return shouldContinueInitialization
    }

    /**
     * Sorts by parsed date ascending; compareBy orders null before any date, so an entry with an
     * unparseable date is returned first.
     */
    fun getUpcomingScheduledNotification(context: Context): AbstractNotification? {
        return getNotificationListFromPrefs(context).takeIf { it.isNotEmpty() }
            ?.sortedWith(compareBy({ DateUtils.parseStringToDateUTC(it.scheduleDate) }))?.first()
    }

    fun getScheduleNotification(context: Context, scheduleId: String): AbstractNotification? {
        return getNotificationFromPrefs(context, scheduleId)
    }

    /**
     * True when the schedule date is later than now plus the given seconds, e.g. 30 s and a date
     * 60 s ahead gives true, while 10 s ahead gives false; null after reporting a parse failure.
     */
    private fun isNotificationBefore(notification: AbstractNotification, seconds: Int): Boolean? {
        val scheduleDate = DateUtils.parseStringToDateUTC(notification.scheduleDate)

        scheduleDate?.let {
            val afterWithBatch = DateUtils.addSeconds(DateUtils.getCurrentUtcDate(), seconds)
            return scheduleDate.after(afterWithBatch)
        } ?: run {
            val exception = TrackableException("Error parsing date, should never happen", Throwable())
            CrashTracker.notifyException(exception)
        }

        return null
    }

    /**
     * Works as an upsert: any entry with the same scheduleId is dropped and the new one appended,
     * so an updated entry moves to the end, and the whole list is rewritten.
     */
    private fun saveNotificationInPrefs(
        context: Context,
        notification: AbstractNotification
    ) {
        notification.scheduleId
        Logger.error("schedule_test")

        val listScheduledNotifications = getNotificationListFromPrefs(context)
        val listScheduledNotificationsUpdated =
            listScheduledNotifications.filter { abstractNotification ->
                abstractNotification.scheduleId != notification.scheduleId
            }.toMutableList()
        listScheduledNotificationsUpdated.add(notification)

        val type = object : TypeToken<List<AbstractNotification>>() {}.type
        val json = gson.toJson(listScheduledNotificationsUpdated, type)

        editSharedPreferences(context) {
            putString(KEY_SCHEDULE_NOTIFICATION_LIST, json)
        }
    }

    fun saveNotification(context: Context, notification: AbstractNotification) {
        saveNotificationInPrefs(context, notification)
    }

    /**
     * Returns the first entry with a matching scheduleId, or null when none matches or the list is
     * empty.
     */
    private fun getNotificationFromPrefs(
        context: Context,
        scheduleId: String
    ): AbstractNotification? {
        val listFromPrefs = getNotificationListFromPrefs(context)

        val notification =
            listFromPrefs.find { abstractNotification -> abstractNotification.scheduleId == scheduleId }

        notification?.let {
            return it
        }

        return null
    }

    /**
     * A missing or blank value gives an empty list; otherwise the TypeToken keeps the element type
     * for Gson, so the JSON is read back as AbstractNotification objects.
     */
    fun getNotificationListFromPrefs(context: Context): List<AbstractNotification> {
        val json = getSharedPreferences(context).getString(KEY_SCHEDULE_NOTIFICATION_LIST, "")

        if (json.isNullOrBlank()) {
            return emptyList()
        }

        val type = object : TypeToken<List<AbstractNotification>>() {}.type

        return gson.fromJson(json, type)
    }

    /**
     * Removes only the first match and writes back only when something was removed; otherwise
     * preferences are left untouched.
     */
    private fun removeNotificationFromPrefs(context: Context, scheduleId: String) {
        val listFromPrefs = getNotificationListFromPrefs(context).toMutableList()
        val notificationToRemove =
            listFromPrefs.find { abstractNotification -> abstractNotification.scheduleId == scheduleId }

        if (notificationToRemove != null && listFromPrefs.remove(notificationToRemove)) {
            val type = object : TypeToken<List<AbstractNotification>>() {}.type
            val json = gson.toJson(listFromPrefs, type)

            editSharedPreferences(context) {
                putString(KEY_SCHEDULE_NOTIFICATION_LIST, json)
            }

        } else {
            Logger.debug(TAG)
        }

        Logger.error("schedule_test")
    }

    fun removeNotification(context: Context, scheduleId: String) {
        removeNotificationFromPrefs(context, scheduleId)
    }

    /**
     * Reads the remote flag that enables dismissing displayed scheduled notifications once
     * they are cancelled; the feature is enabled by default.
     */
    private fun dismissScheduledNotificationCancelledEnabled(context: Context): Boolean {
        val isEnabled = FeatureFlags.flagProvider?.isFlagEnabled(
            context,
            "is_remove_displayed_scheduled_notifications_enabled",
            true
        ) ?: true
        FeatureFlags.trackFlag("is_remove_displayed_scheduled_notifications_enabled", isEnabled)
        return isEnabled
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk asynchronously, so a
     * read right after sees the new list.
     */
    private fun editSharedPreferences(context: Context, function: SharedPreferences.Editor.() -> Unit ) {
        getSharedPreferences(context).edit().apply {
            function(this)
            apply()
        }
    }

    /**
     * All entries share this single private file, keyed by KEY_SCHEDULE_NOTIFICATION_LIST.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Wraps the message in a TrackableException with a fresh Throwable as cause before passing it
     * to CrashTracker.
     */
    private fun reportException(errorMessage: String) {
        val exception = TrackableException(errorMessage, Throwable())
        CrashTracker.notifyException(exception)
    }
}
