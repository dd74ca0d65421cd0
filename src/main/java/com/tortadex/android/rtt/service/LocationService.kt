/*
 * Runs location tracking as a foreground service. A start command reads a tracking configuration
 * and a device registration from the intent, looks up a device id on a coroutine, and configures
 * and starts the tracker from LocationTrackerProvider with this service as its listener. Each
 * successful fix is stored in RTTDatabase under the current device id. Once timeToSync
 * milliseconds have passed since the last sync, PostLocationWorker is enqueued as unique work.
 * deviceId, trackingConfiguration and lastUpdateTime are shared by the start path, the location
 * callback and stopTracking, so nothing is stored or enqueued until the id lookup succeeds.
 */
package com.tortadex.android.rtt.service

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.bugsnag.android.d
import com.facebook.appevents.integrity.a
import com.google.maps.android.clustering.c
import com.tortadex.android.bravotracker.BravoTracker
import com.tortadex.android.bravotracker.TracksDefinition
import com.tortadex.android.bravotracker.melidata.Melidata
import com.tortadex.android.bravotracker.melidata.MelidataEvent
import com.tortadex.android.bravotracker.melidata.MelidataEventData
import com.tortadex.android.rtt.domain.TrackingConfiguration
import com.tortadex.android.rtt.domain.DeviceToRegister
import com.tortadex.android.rtt.location.LocationObserver
import com.tortadex.android.rtt.location.LocationOutcome
import com.tortadex.android.rtt.location.LocationResultError
import com.tortadex.android.rtt.location.LocationResultSuccess
import com.tortadex.android.rtt.location.LocationTracker
import com.tortadex.android.rtt.location.LocationTrackerProvider
import com.tortadex.android.rtt.repository.DeviceRepository
import com.tortadex.android.rtt.storage.RTTDatabase
import com.tortadex.android.rtt.utils.TrackChangeState
import com.tortadex.android.rtt.worker.NotifyStartTrackingWorker
import com.tortadex.android.rtt.worker.NotifyStopTrackingWorker
import com.tortadex.android.rtt.worker.PostLocationWorker
import com.tortadex.android.rtt.worker.WorkerConfig
import com.tortadex.driver.R
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException

import java.util.Calendar

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as a CoroutineScope on Dispatchers.Default bound to job, so every launch here ends when
 * onDestroy cancels that job.
 */
class LocationService : Service(), LocationObserver, CoroutineScope {

    /**
     * Parent of every coroutine launched by this service. Cancelling it stops pending device id
     * lookups and database inserts.
     */
    private val job = Job()
    private val binder = LocationBinder(this)
    private var locationTracker: LocationTracker? = null
    private var handler: Handler? = null
    /**
     * Wall-clock milliseconds of the last sync. It is reset on each start and on each post, then
     * compared with timeToSync.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Null until getDeviceId succeeds and null again after stopTracking. It gates the database
     * writes and every worker enqueue.
     */
    private var deviceId: String? = null
    private var trackingConfiguration: TrackingConfiguration? = null
    private var deviceRegistration: DeviceToRegister? = null
    /**
     * Built on first use, so WorkerConfig.networkClient is read at the first id lookup rather than
     * when the service is constructed.
     */
    private val deviceRepository by lazy { DeviceRepository(WorkerConfig.networkClient) }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * Uses unique work named POST_LOCATION_WORKER with REPLACE, so a call while a request is still
     * pending replaces it instead of queueing a second one. Without a device id nothing is
     * enqueued.
     */
    fun postLocation() {
        if (deviceId != null) {
            val workRequest = OneTimeWorkRequest.Builder(PostLocationWorker::class.java)
            val data = workDataOf(
                "device_id" to deviceId
            )
            workRequest.setInputData(data)
            WorkManager
                .getInstance(applicationContext)
                .enqueueUniqueWork(
                    "POST_LOCATION_WORKER",
                    ExistingWorkPolicy.REPLACE,
                    workRequest.build()
                )
        }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // The startForeground overload that takes a service type exists from API 29 (Q).
            // Earlier versions use the two-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                // Uses the same notification id as onStartCommand, so both calls refer to one
                // notification.
                startForeground(
                    1337,
                    createNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                startForeground(1337, createNotification())
            }
            locationTracker = LocationTrackerProvider.INSTANCE.getLocationTracker(applicationContext)
            val handlerThread = HandlerThread("location_handler")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
            locationTracker!!.addListener(this)
        }catch (e: Exception){
            CrashTracker.notifyException(TrackableException("onCreate fail LocationService", e))
            stopSelf()
        }
    }

    override fun onDestroy() {
        // Runs first so the final post and the stop worker are enqueued while deviceId is still
        // set. Only then are the handler's messages dropped and its looper quit.
        stopTracking()
        handler?.removeCallbacksAndMessages(null)
        handler?.looper?.quitSafely()
        try {
            job.cancel()
        } catch (e: Exception) {
            d.t("on destroy fail LocationService", e)
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // A null intent, or a tracker left null by a failed onCreate, falls through to
            // START_NOT_STICKY.
            if (intent != null && locationTracker != null) {
                // Configuration happens only when the tracker is not already active. A repeated
                // start during tracking returns START_REDELIVER_INTENT without reading the extras
                // again.
                if (locationTracker?.active != true) {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        startForeground(
                            1337,
                            createNotification(),
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                        )
                    } else {
                        startForeground(1337, createNotification())
                    }
                    trackingConfiguration = intent.getParcelableExtra("configuration_track")
                    deviceRegistration = intent.getParcelableExtra("device_register_track")
                    // If either extra is missing, only this start id is stopped and the service
                    // asks not to be restarted.
                    if (deviceRegistration == null || trackingConfiguration == null) {
                        stopSelf(startId)
                        return START_NOT_STICKY
                    }
                    // Starting the sync timer here means the first post comes timeToSync ms after
                    // start, not on the first fix.
                    lastUpdateTime = System.currentTimeMillis()
                    val tag = LocationService::class.simpleName

                    // The id lookup runs while the tracker starts below, so fixes that arrive
                    // before it completes are not stored. On failure stopTracking runs, and with
                    // deviceId null its post and worker enqueues do nothing.
                    launch {
                        deviceId = deviceRepository.getDeviceId(newDevice = deviceRegistration!!)
                            .onFailure {
                                CrashTracker.notifyException(TrackableException("RealTimeTracking to start Error getting device id", it))
                            }.getOrNull()

                        if (deviceId == null) {
                            stopTracking()
                        } else {
                            // Enqueued only when the configuration's notifyStartAndStopEvent is
                            // true, which enqueueWorker checks.
                            enqueueWorker(
                                application = application,
                                workerClass = NotifyStartTrackingWorker::class.java,
                                workName = "START_TRACKING_WORKER"
                            )
                        }
                    }

                    // Inside apply, this is the tracker, so the listener must be passed as
                    // this@LocationService.
                    locationTracker?.apply {
                        this.intervalMillis = trackingConfiguration!!.minTimeBetweenUpdates
                        this.minDistance = trackingConfiguration!!.minDistanceBetweenUpdates
                        this.priority = trackingConfiguration!!.locationPriority
                        addListener(this@LocationService)
                        startTracking(application)
                    }
                }
                // Asks the system to redeliver this intent with its extras if the process is
                // killed.
                return START_REDELIVER_INTENT
            }
        }catch (e: Exception){
            d.t("onStartCommand fail LocationService", e)
        }
        return START_NOT_STICKY
    }

    override fun onLocationUpdate(outcome: LocationOutcome) {
        when (outcome) {
            is LocationResultSuccess -> {
                val tag = LocationService::class.simpleName
                val batteryTime = (outcome.data as Location).time

                launch {
                    // Copied to a local so that the null check and the insert use the same value
                    // even if stopTracking clears deviceId meanwhile.
                    val currentDeviceId = deviceId
                    if (currentDeviceId != null) {
                        val locationDao = RTTDatabase.getDatabase(application).locationDao()
                        locationDao.insert(toLocationEntity(outcome.data as Location, currentDeviceId))
                    }
                }

                // Example: timeToSync 60000 and lastUpdateTime 10:00:00. A fix at 10:00:59 gives
                // 59000, so no post. A fix at 10:01:02 gives 62000, so it posts and the timer
                // resets.
                val lastUpdate = (Calendar.getInstance().timeInMillis - lastUpdateTime)
                if (lastUpdate >= trackingConfiguration!!.timeToSync) {
                    lastUpdateTime = System.currentTimeMillis()
                    postLocation()
                }
            }
            is LocationResultError -> {
                val tag = LocationService::class.simpleName
                // An error stops the service only when the tracker reports it is no longer active.
                // Errors while it stays active are ignored.
                if (!locationTracker!!.active) {
                    stopForeground(true)
                    stopSelf()
                }
            }
        }
    }

    /**
     * Order matters here: postLocation and enqueueWorker both read deviceId, so they must run
     * before it is cleared. The tracker is switched to background mode, not stopped.
     */
    fun stopTracking() {
        val tag = LocationService::class.simpleName
        locationTracker?.setBackgroundMode(background = true)
        postLocation()
        val state = TrackChangeState.State.SERVICE_STOP
        // Records a state-change event carrying the SERVICE_STOP state name.
        BravoTracker.INSTANCE.trackDefinition(
            TracksDefinition(
                melidata = Melidata(
                    event = MelidataEvent(
                        "rtt/change-state",
                        a.u(MelidataEventData("state", state.name))
                    )
                )
            ),
            application,
            null
        )

        enqueueWorker(
            application = application,
            workerClass = NotifyStopTrackingWorker::class.java,
            workName = "STOP_TRACKING_WORKER"
        )

        deviceId = null
        stopSelf()
    }

    /**
     * Any action other than USER_STOP_TRACKING, including a null intent, gets the extra call
     * below. Tracking is stopped either way before the superclass handles the request.
     */
    override fun stopService(name: Intent?): Boolean {
        val action = name?.action
        if (action != "USER_STOP_TRACKING"){
           c.p("onStopService was not invoked by the user")
        }
        stopTracking()
        return super.stopService(name)
    }

    /**
     * The builder and the channel use the same channel id string. On O and later the channel is
     * registered on every call, before the build, and its importance is used there instead of the
     * builder's priority.
     */
    private fun createNotification(): Notification {
        val notificationBuilder = NotificationCompat.Builder(
            this,
            resources.getString(R.string.rtt_notification_channel_id)
        )
        notificationBuilder.setContentTitle(resources.getString(R.string.rtt_notification_service_title))
        notificationBuilder.setOngoing(true)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setSmallIcon(R.drawable.rtt_ic_notification_small_icon)
        notificationBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                resources,
                R.drawable.rtt_ic_notification_large_icon
            )
        )
        notificationBuilder.setWhen(System.currentTimeMillis())
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(resources.getString(R.string.rtt_notification_service_content))
        notificationBuilder.setStyle(bigTextStyle)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                resources.getString(R.string.rtt_notification_channel_id),
                resources.getString(R.string.rtt_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
        return notificationBuilder.build()
    }

    /**
     * Does nothing unless notifyStartAndStopEvent is exactly true, which a null configuration is
     * not, and a device id is set. Work is unique per workName with REPLACE, so start and stop
     * requests never replace each other.
     */
    private fun enqueueWorker(
        application: Application,
        workerClass: Class<out ListenableWorker>,
        workName: String
    ) {
        if (trackingConfiguration?.notifyStartAndStopEvent != true) return
        deviceId?.let {
            val workRequest = OneTimeWorkRequest.Builder(workerClass)
            val data = workDataOf(
                "device_id" to deviceId
            )
            workRequest.setInputData(data)
            WorkManager
                .getInstance(application)
                .enqueueUniqueWork(
                    workName,
                    ExistingWorkPolicy.REPLACE,
                    workRequest.build()
                )
        }
    }

}
