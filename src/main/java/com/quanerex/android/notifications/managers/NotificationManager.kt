/*
 * Turns push payloads into notification objects, then dismisses, discards, schedules or shows each
 * one, posting lifecycle events along the way. init must run first: it stores the configuration
 * that maps type strings to notification and action classes, and it creates the builder and the
 * dismiss manager. The main path is notify(context, payload): build the object by reflection, run
 * the dismiss check, post ARRIVE, validate, attach actions, then either hand the notification to
 * ScheduleNotificationManager or build and display it. Every event goes through postEvent, which
 * posts to the shared EventBus and then to both trackers. The companion's with() returns the
 * located instance and stores the context that notify(payload) needs.
 */
package com.quanerex.android.notifications.managers

import android.app.Application
import android.app.Notification
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationManagerCompat
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.notifications.NotificationsServiceLocator
import com.quanerex.android.notifications.actions.AbstractNotificationAction
import com.quanerex.android.notifications.channels.NotificationChannelUtils
import com.quanerex.android.notifications.commons.mercurio.RealTimeEventTracker
import com.quanerex.android.notifications.commons.providers.Providers
import com.quanerex.android.notifications.commons.tracks.NotificationsTracker
import com.quanerex.android.notifications.commons.utils.NotificationUtils
import com.quanerex.android.notifications.event.NotificationEvent
import com.quanerex.android.notifications.event.NotificationEvent.NotificationEventType
import com.quanerex.android.notifications.handlers.NotificationReadMarkHandler
import com.quanerex.android.notifications.managers.Configuration as AbstractConfiguration
import com.quanerex.android.notifications.misc.ManagersFactory
import com.quanerex.android.notifications.services.NotificationService
import com.quanerex.android.notifications.tracks.GenericMelidataTrack
import com.quanerex.android.notifications.types.AbstractNotification
import com.quanerex.android.notifications.types.DeepLinkingNotification
import com.quanerex.android.notifications.utils.ExtensionsKt.getValue
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import java.lang.reflect.InvocationTargetException
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

/**
 * Code outside the module gets an instance through with(), which returns the one held by
 * NotificationsServiceLocator.
 */
class NotificationManager internal constructor() {

    /**
     * Adds nothing to the base configuration; because it is inner, each instance keeps a reference
     * to its NotificationManager.
     */
    inner class Configuration : AbstractConfiguration()

    private val TAG = "MLNOTIFMGR"

    private var notificationsTracker = NotificationsTracker
    /**
     * Stays null until init runs; createNotification then returns null, so the payload path posts
     * DISCARD and notify(context, notification, tag) shows nothing.
     */
    internal var notificationBuilder: NotificationBuilder? = null

    private var realTimeEventTracker = RealTimeEventTracker
    var scheduleNotificationManager = ScheduleNotificationManager()
    @JvmField
    @VisibleForTesting
    var dismissNotificationManager: DismissNotificationManager? = null
    /**
     * Empty until init fills it from the configuration.
     */
    var senderIds = arrayOf<String>()
        private set
    /**
     * init replaces this default; newMeliNotificationInstance and newNotificationActionInstance
     * read its notifications and actions maps.
     */
    private var configurationProvider: AbstractConfiguration = AbstractConfiguration()
    @VisibleForTesting
    internal var context: Context? = null
    /**
     * Read once in init, so later changes to the real-time setting take effect only on the next
     * init.
     */
    private var isRealTimeFlagEnabled = false

    internal var notificationManagerValidator = NotificationManagerValidator()
    internal var notificationReadMarkHandler = NotificationReadMarkHandler()
    internal var coroutineContext: CoroutineContext = Dispatchers.IO

    @JvmField
    var notificationsEventBus: EventBus = NOTIFICATIONS_EVENT_BUS

    fun init(
        application: Application,
        configuration: AbstractConfiguration,
        trackerInstance: NotificationsTracker = NotificationsTracker
    ) {
        configurationProvider = configuration
        val appContext = application.applicationContext
        isRealTimeFlagEnabled = realTimeEventTracker.isRealTimeTrackingEnabled(appContext)
        senderIds = configuration.getSenderIds(appContext)
        // Notification channels exist only from Android O (API 26), so older versions skip
        // creating them.
        if (NotificationUtils.isAndroidOSystemVersionOrLater()) {
            NotificationChannelUtils.createNotificationChannels(appContext, configuration)
        }
        dismissNotificationManager = DismissNotificationManager.with(appContext)
        notificationsTracker = trackerInstance
        notificationBuilder = NotificationBuilder(appContext)
        initProviders(application)
        // Runs on every init, wiping the whole preferences file each time.
        cleanDuplicateNotificationOldRegisters(appContext)
    }

    private fun initProviders(app: Application) {
        Providers.initProviders(app)
        Providers.registerDevice(app)
    }

    /**
     * Sends an event only when the global flag and the notification's own realTimeTrackingEnabled
     * are both true; events with no created notification are skipped.
     */
    private fun trackEventRealTime(event: NotificationEvent) {
        if (isRealTimeFlagEnabled) {
            val notification = event.getCreatedNotification()
            if (notification != null && notification.realTimeTrackingEnabled) {
                realTimeEventTracker.trackNotificationEvent(
                    getValue(event.eventType),
                    event.action?.actionId,
                    event.createdNotification?.notificationTrack
                )
            }
        }
    }

    /**
     * Removes every key in the private "notification_preferences" file, not only duplicate-related
     * ones; apply() writes asynchronously.
     */
    fun cleanDuplicateNotificationOldRegisters(context: Context) {
        val cleanDuplicateNotificationOldRegisterPreferences = context.getSharedPreferences(
            "notification_preferences",
            Context.MODE_PRIVATE
        )
        cleanDuplicateNotificationOldRegisterPreferences.edit().clear().apply()
    }

    @Throws(
        InvocationTargetException::class,
        NoSuchMethodException::class,
        InstantiationException::class,
        IllegalAccessException::class
    )
    /**
     * Example: "notification_type" = "promo" mapped to a class in the configuration calls that
     * class's Bundle constructor; a missing, empty or unmapped type falls back to
     * DeepLinkingNotification. Each mapped class must declare a constructor taking Bundle, and
     * reflection exceptions propagate to the caller.
     */
    fun newMeliNotificationInstance(payload: Bundle): AbstractNotification {
        val notificationType = payload.getString("notification_type")
        return if (!notificationType.isNullOrEmpty() &&
            configurationProvider.notifications.containsKey(notificationType)
        ) {
            val notificationClass = configurationProvider.notifications[notificationType]!!
            val c = notificationClass.getDeclaredConstructor(Bundle::class.java)
            c.newInstance(payload)!!
        } else {
            DeepLinkingNotification::class.java.getDeclaredConstructor(Bundle::class.java).newInstance(payload)
        }
    }

    @Throws(
        InvocationTargetException::class,
        NoSuchMethodException::class,
        InstantiationException::class,
        IllegalAccessException::class
    )
    /**
     * Parses the payload's action maps and drops entries whose "type" is empty, missing or
     * unregistered, then builds each remaining entry through its class's Map constructor. Example:
     * [{type: "reply"}, {type: ""}] with only "reply" registered yields one action. A non-String
     * "type" value throws ClassCastException.
     */
    fun newNotificationActionInstance(payload: Bundle): List<AbstractNotificationAction> {
        return ManagersFactory.getNotificationUtils().parseActionListFromBundle(payload)
            .filter {
                val type = it["type"] as String?
                !TextUtils.isEmpty(type) && configurationProvider.actions.containsKey(type)
            }
            .map {
                val type = it["type"] as String?
                val notificationClass = configurationProvider.actions[type] as Class<*>?
                val action = notificationClass?.getDeclaredConstructor(Map::class.java)
                    ?.newInstance(it) as AbstractNotificationAction?
                action!!
            }
    }

    fun getConfiguration(): AbstractConfiguration {
        return configurationProvider
    }

    /**
     * Uses this instance's handler; the companion's putNotificationReadMark uses a separate
     * handler but sends the same id and device id.
     */
    fun notificationReadMark(notificationId: String?, context: Context) {
        notificationReadMarkHandler.updateReadMark(
            NotificationService.getNotificationInterface(),
            notificationId,
            MobileDeviceProfileSession.getDeviceId(context)
        )
    }

    /**
     * Android replaces any visible notification that already has the same id.
     */
    fun notify(context: Context, notification: Notification, id: Int, isTestFlow: Boolean) {
        if (isTestFlow) {
            // Test-flow notifications are not shown
            return
        }
        val notificationManager: android.app.NotificationManager = getNotificationManager(context)
        notificationManager.notify(id, notification)
    }

    /**
     * Order is bus subscribers first, then the regular tracker, then the real-time tracker.
     */
    fun postEvent(event: NotificationEvent) {
        notificationsEventBus.post(event)
        trackEvent(event)
        trackEventRealTime(event)
    }

    @Throws(
        InvocationTargetException::class,
        NoSuchMethodException::class,
        InstantiationException::class,
        IllegalAccessException::class
    )
    /**
     * Parses the payload's actions again; each action decides through
     * shouldCreateNotificationAction whether it is attached.
     */
    fun setActions(
        context: Context,
        payload: Bundle,
        meliNotif: AbstractNotification
    ) {
        for (action in newNotificationActionInstance(payload)) {
            if (action.shouldCreateNotificationAction(context)) {
                meliNotif.setNotificationActions(action)
            }
        }
    }

    fun showNotification(
        context: Context,
        meliNotif: AbstractNotification,
        androidNotification: Notification,
        notificationId: String
    ) {
        // SHOWN is posted before display, even for test-flow notifications that notify then
        // suppresses.
        postEvent(NotificationEvent(NotificationEventType.SHOWN, meliNotif))
        // The Android id is the string id's hashCode, so showing the same string id again replaces
        // the earlier notification.
        notify(context, androidNotification, notificationId.hashCode(), meliNotif.isTestFlow)
        dismissNotificationManager?.saveNotification(meliNotif)
    }

    /**
     * Acts only when a stored notification exists for the id and is still valid. Before showing
     * it, the method removes the stored entry and cancels its background services, and it uses
     * scheduleId as the display id.
     */
    fun showScheduledNotification(
        context: Context,
        notificationId: String,
        backgroundServiceExecuted: String
    ) {
        val meliNotif: AbstractNotification? =
            scheduleNotificationManager.getScheduleNotification(context, notificationId)
        if (meliNotif != null &&
            scheduleNotificationManager.isNotificationScheduleValid(context, meliNotif)
        ) {
            val notification: Notification? =
                createNotification(meliNotif, configurationProvider.getNotificationPriority())
            // Records which background mechanism triggered the display, for the tracking
            // parameters.
            meliNotif.addExtraTrack(
                "schedule_background_service_api",
                backgroundServiceExecuted
            )
            scheduleNotificationManager.removeNotification(context, meliNotif.scheduleId)
            scheduleNotificationManager.cancelBackgroundServices(context, meliNotif)
            // The createNotification result is asserted non-null here.
            showNotification(context, meliNotif, notification!!, meliNotif.scheduleId)
        }
    }

    @VisibleForTesting
    internal fun trackEvent(notificationEvent: NotificationEvent) {
        val notificationEventType = notificationEvent.eventType
        val value = getValue(notificationEventType)
        val action = notificationEvent.action
        val actionId = action?.actionId
        notificationsTracker.trackNotificationEvent(
            value,
            actionId,
            notificationEvent.createdNotification?.notificationTrack,
            notificationEvent.createdNotification?.extraTrackingParameters,
            getDeepLinkingNotificationUrl(notificationEvent)
        )
    }

    /**
     * Returns null for every notification that is not a DeepLinkingNotification.
     */
    private fun getDeepLinkingNotificationUrl(notificationEvent: NotificationEvent) =
        if (notificationEvent.createdNotification is DeepLinkingNotification) {
            val deepLinkingNotification = notificationEvent.createdNotification
            (deepLinkingNotification as DeepLinkingNotification).url
        } else {
            null
        }

    /**
     * Builds with the configured priority and an optional tag. Unlike the payload path, this posts
     * no events and does not record the notification with the dismiss manager.
     */
    fun notify(context: Context, notification: AbstractNotification, tag: String? = null) {
        val androidNotification: Notification? =
            createNotification(notification, configurationProvider.getNotificationPriority(), tag)
        if (androidNotification != null) {
            notify(context, androidNotification, notification.notificationId.hashCode(), notification.isTestFlow)
        }
    }

    /**
     * Depends on the context stored by with().
     */
    fun notify(payload: Bundle) {
        context?.let { notify(it, payload) }
    }

    fun notify(context: Context, payload: Bundle) {
        try {
            val notification = newMeliNotificationInstance(payload)
            // The dismiss check comes first, so a dismissed notification produces no events at
            // all.
            if (notificationManagerValidator.isNotificationDismiss(
                    notification, dismissNotificationManager, this
                )
            ) {
                return
            }
            // ARRIVE is posted before validation, so a rejected notification is tracked as ARRIVE
            // followed by DISCARD.
            postEvent(NotificationEvent(NotificationEventType.ARRIVE, notification))
            if (!notificationManagerValidator.validate(
                    context,
                    notification,
                    NotificationManagerCompat.from(context),
                    scheduleNotificationManager
                )
            ) {
                postEvent(NotificationEvent(NotificationEventType.DISCARD, notification))
                return
            }
            setActions(context, payload, notification)
            // A non-empty scheduleId stores the notification instead of showing it;
            // showScheduledNotification displays it later.
            if (!TextUtils.isEmpty(notification.scheduleId)) {
                scheduleNotificationManager.scheduleNotification(context, notification)
            } else {
                val notificationAndroid: Notification? =
                    createNotification(notification, configurationProvider.getNotificationPriority())
                if (notificationAndroid == null) {
                    postEvent(NotificationEvent(NotificationEventType.DISCARD, notification))
                    return
                }
                showNotification(context, notification, notificationAndroid, notification.notificationId)
            }
        } catch (throwable: Throwable) {
            val btmSize = NotificationUtils.btmSize.toString()
            val notificationType: String? = payload.getString("notification_type")
            val extras = HashMap<String, Any?>()
            extras["notification_type"] = notificationType
            extras["bitmap_size_bytes"] = btmSize
            CrashTracker.notifyWithExtras(
                extras,
                TrackableException("Error building notification with type $notificationType", throwable)
            )
            GenericMelidataTrack.trackDiscartedNotification(throwable.message ?: throwable.toString(), context)
        }
    }

    /**
     * Returns null when init has not created the builder, or when the builder itself returns null.
     */
    fun createNotification(meliNotif: AbstractNotification, priority: Int, tag: String? = null)
            : Notification? {
        return notificationBuilder?.build(meliNotif, priority, tag, this)
    }

    fun getNotificationManager(context: Context): android.app.NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
    }

    /**
     * Companion state is shared across all instances.
     */
    companion object {
        internal var NOTIFICATIONS_EVENT_BUS = EventBus()
        /**
         * A separate handler from the instance's notificationReadMarkHandler field.
         */
        internal var notificationReadMarkHandler = NotificationReadMarkHandler()

        @JvmStatic
        val notificationsEventBus: EventBus
            get() = NOTIFICATIONS_EVENT_BUS

        @JvmStatic
        fun putNotificationReadMark(notificationId: String?, context: Context) {
            notificationReadMarkHandler.updateReadMark(
                NotificationService.getNotificationInterface(),
                notificationId,
                MobileDeviceProfileSession.getDeviceId(context)
            )
        }

        @JvmStatic
        fun with(context: Context?): NotificationManager {
            return NotificationsServiceLocator.getNotificationManager()
                .apply { this.context = context }
        }
    }
}
