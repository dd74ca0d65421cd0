/*
 * Collects several unrelated helpers on one stateless class whose companion exposes nine
 * interchangeable instances. One path binds to a receiver service named by
 * CONNECTION_INTENT_ACTION in one of two packages, sends one event and unbinds:
 * resolveServiceIntent picks the package, sendServiceRequest uses it, and isSdkServiceAvailable
 * keeps its answer in cachedAvailable. Another path reads and writes counters and dates through
 * PermissionsStorageKeys.catalog, and isCooldownElapsed combines a stored date with
 * readFrequencyCount. The rest are file helpers, Melidata2 track builders for screen-lock flows, a
 * numeric input validator, and UI, style and interface overrides that return fixed values or
 * delegate.
 */
package com.facebook.appevents.ondeviceprocessing

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.os.RemoteException
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.airbnb.lottie.parser.f0
import com.airbnb.lottie.parser.o
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.r
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.g
import com.tortadex.driver.R
import com.quanerex.android.andesui.bottomsheet.title.TitleAlignment
import com.quanerex.android.andesui.checkbox.status.CheckboxStatus
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.andesui.icons.IconProvider
import com.quanerex.android.andesui.moneyamount.type.MoneyAmountType
import com.quanerex.android.andesui.thumbnail.badge.type.BadgeType
import com.quanerex.android.andesui.utils.AndesCoroutineUtils
import com.quanerex.android.authentication.AuthenticationManager
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.errorhandler.utils.ErrorCodeContext
import com.quanerex.android.flox.utils.FloxMarker
import com.quanerex.android.local.storage.catalog.PropertyId
import com.quanerex.android.local.storage.kvs.defaults.DefaultKvsTransaction
import com.quanerex.android.local.storage.result.Failure
import com.quanerex.android.local.storage.result.Success
import com.quanerex.android.local.storage.transaction.TransactionHandler
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.notifications_helpers.notifications_permissions.utils.PermissionsStorageKeys
import com.quanerex.android.on.demand.resources.internal.cache.CacheFileSystem
import com.quanerex.android.portable_widget.utils.PortableWidgetFeatureFlagChecker
import com.quanerex.android.remedy.dtos.RemoteValidation
import com.quanerex.android.remedy.validators.kyc.remote.RemoteKycValidator
import com.quanerex.android.security.security_ui.LockoutScenario
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider
import com.quanerex.android.security.security_ui.track.ScreenLockTrackBuilder
import com.quanerex.android.uicomponents.toolbar.ToolbarStyle

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.reflect.KType
import kotlin.reflect.full.KClasses
import kotlin.reflect.jvm.internal.impl.utils.DFS

import okio.Sink

/**
 * Implements many interfaces at once but declares no instance fields, so every instance behaves
 * the same. The only per-instance use of this is as the object that CrashShieldHandler checks and
 * reports against.
 */
open class e : f0<Any?>, com.datadog.android.rum.internal.instrumentation.gestures.d, g<Any?>,
    TitleAlignment, CheckboxStatus,
    MoneyAmountType, BadgeType, FloxMarker,
    CacheFileSystem,
    RemoteKycValidator, ToolbarStyle,
    DFS.Neighbors<KType> {

/**
 * Send an event to a Facebook service that can process on-device processing events.
 *
 * @return a ServiceResult for what the method ended up doing.
 */
fun sendServiceRequest(
    eventType: RemoteServiceWrapper.EventType?,
    appUserId: String?,
    extInfo: List<String?>?
): RemoteServiceWrapper.ServiceResult? {
    // Once CrashShieldHandler has flagged this object, the method returns null without touching
    // the service. The outer catch also returns null after reporting, so null means disabled or
    // failed and is never one of the ServiceResult values.
    if (CrashShieldHandler.isObjectCrashing(this)) {
        return null
    }
    return try {
        // This default is returned when no intent resolves, and also when the binder is still
        // missing after the wait.
        val result = RemoteServiceWrapper.ServiceResult.SERVICE_NOT_AVAILABLE
        val context = FacebookSdk.getApplicationContext()
        // Call the appropriate service intent. The system will bind the service, letting us
        // communicate with it.
        val serviceIntent = resolveServiceIntent(context)
        if (serviceIntent != null) {
            val conn = d()
            // A false return means the system did not bind. The method returns SERVICE_ERROR
            // before entering the try, so the finally block's unbindService runs only for a
            // connection that was actually bound.
            if (!context.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE)) {
                return RemoteServiceWrapper.ServiceResult.SERVICE_ERROR
            }
            try {
                // Wait up to 5 seconds for the service to connect.
                conn.a.await(5, TimeUnit.SECONDS)
                // The five-second wait above ends early or times out, and its return value is not
                // checked. A still-null b_2 is what turns a timeout into SERVICE_NOT_AVAILABLE.
                // Returning here still runs the finally block and unbinds.
                val binder = conn.b_2 ?: return result
                val service = com.facebook.ppml.receiver.b.i(binder)
                // The payload is built from all three arguments. When c.k yields null, nothing is
                // sent, yet control still reaches the OPERATION_SUCCESS return below.
                val data = c.k(eventType, appUserId, extInfo)
                data?.also {
                    (service as com.facebook.ppml.receiver.a).i(data)
                    data.toString()
                }
                return RemoteServiceWrapper.ServiceResult.OPERATION_SUCCESS
            } catch (ex: InterruptedException) {
                return RemoteServiceWrapper.ServiceResult.SERVICE_ERROR
            } catch (ex: RemoteException) {
                return RemoteServiceWrapper.ServiceResult.SERVICE_ERROR
            } finally {
                // always unbind from the remote service
                context.unbindService(conn)
            }
        }
        // Reached only when resolveServiceIntent returned null, so the result here is
        // SERVICE_NOT_AVAILABLE.
        result // Return the default value
    } catch (th: Throwable) {
        CrashShieldHandler.handleThrowable(th, this)
        null
    }
}

fun resolveServiceIntent(context: Context): Intent? {
    if (CrashShieldHandler.isObjectCrashing(this)) {
        return null
    }
    return try {
        val packageManager = context.packageManager
        // Without a PackageManager no service can be resolved, so the result is null, just as when
        // neither package offers one.
        if (packageManager != null) {
            // We simply use the first service that can service the intent.
            var intent = Intent(CONNECTION_INTENT_ACTION)
            intent.setPackage(FB_PACKAGE)
            if (packageManager.resolveService(intent, 0) != null) {
                if (r.a(context, FB_PACKAGE)) {
                    return intent
                }
            }
            // A fresh Intent is built so that the second attempt carries only the second package.
            intent = Intent(CONNECTION_INTENT_ACTION)
            intent.setPackage(WAKIZASHI_PACKAGE)
            if (packageManager.resolveService(intent, 0) != null) {
                if (r.a(context, WAKIZASHI_PACKAGE)) {
                    return intent
                }
            }
            null
        } else {
            null
        }
    } catch (th: Throwable) {
        CrashShieldHandler.handleThrowable(th, this)
        null
    }
}


@Suppress("UNCHECKED_CAST")
fun writeFrequencyCount(frequencyCount: Int, frequencyId: PropertyId) {
    // b.H looks up frequencyId in PermissionsStorageKeys.catalog. A Failure becomes null, so a
    // failed lookup turns this write into a silent no-op instead of an error. The value is written
    // through a cast to DefaultKvsTransaction<Int>.
    val transactionHandler = when (
        val result = io.reactivex.internal.operators.observable.b.H(
            frequencyId,
            PermissionsStorageKeys.catalog
        )
    ) {
        is Failure -> null
        is Success -> result.value
    } as TransactionHandler<*>?
    if (transactionHandler != null) {
        (transactionHandler as DefaultKvsTransaction<Int>).write(frequencyCount)
    }
}

/**
 * Returns null when the lookup fails, when read() returns null or when it returns a Failure. Only
 * a Success value is returned, cast to Int?, so a stored value of another type makes that cast
 * throw.
 */
fun readFrequencyCount(frequencyId: PropertyId): Int? {
    val transactionHandler = when (
        val result = io.reactivex.internal.operators.observable.b.H(
            frequencyId,
            PermissionsStorageKeys.catalog
        )
    ) {
        is Failure -> null
        is Success -> result.value
    } as TransactionHandler<*>?
    var frequencyCount: Int? = null
    if (transactionHandler != null) {
        val readResult = (transactionHandler as DefaultKvsTransaction<*>).read()
        if (readResult != null) {
            frequencyCount = when (readResult) {
                is Failure -> null
                is Success -> readResult.value
            } as Int?
        }
    }
    return frequencyCount
}

/**
 * Reads a stored Date from cooldownTime and a day count from cooldownId, falling back to
 * maxCooldown when no count is stored. Returns true when no date is stored or when at least that
 * many whole days have passed since it. For example, with a date 3.5 days back, toDays gives 3, so
 * a count of 3 yields true and a count of 4 yields false.
 */
fun isCooldownElapsed(
    cooldownId: PropertyId,
    cooldownTime: PropertyId,
    maxCooldown: Int
): Boolean {
    val transactionHandler = when (
        val result = io.reactivex.internal.operators.observable.b.H(
            cooldownTime,
            PermissionsStorageKeys.catalog
        )
    ) {
        is Failure -> null
        is Success -> result.value
    } as TransactionHandler<*>?
    var cooldownTimeValue: Date? = null
    // As in readFrequencyCount, a failed lookup, a null read or a Failure all leave the date null,
    // and a null date makes the method return true.
    if (transactionHandler != null) {
        val readResult = (transactionHandler as DefaultKvsTransaction<*>).read()
        if (readResult != null) {
            cooldownTimeValue = when (readResult) {
                is Failure -> null
                is Success -> readResult.value
            } as Date?
        }
    }
    val frequencyValue = (readFrequencyCount(cooldownId) ?: maxCooldown)
    // The || short-circuits, so with no stored date the subtraction never runs. The value of
    // com.bugsnag.android.d.c() minus Date.time is converted with MILLISECONDS.toDays, which
    // truncates, so partial days do not count.
    return cooldownTimeValue == null || TimeUnit.MILLISECONDS.toDays(
        com.bugsnag.android.d.c() - cooldownTimeValue.time
    ) >= frequencyValue
}

@Throws(FileNotFoundException::class)
fun openFileSink(file: File): Sink {
    // Tries once as is. On FileNotFoundException it creates the parent directories and tries
    // exactly once more, and a second FileNotFoundException reaches the caller.
    try {
        return com.facebook.appevents.codeless.internal.d.a0(file)
    } catch (ex: FileNotFoundException) {
        // Maybe the parent directory doesn't exist? Create it first.
        file.parentFile.mkdirs()
        return com.facebook.appevents.codeless.internal.d.a0(file)
    }
}

@Throws(IOException::class)
fun deleteFile(file: File) {
    // Succeeds when delete() removes the file, or when nothing is left at that path afterwards.
    // Only a path that still exists after a failed delete throws IOException.
    if (file.delete()) {
        return
    }
    // Delete was unsuccessful. If the reason was because the file doesn't exist,
    // then there's no work to do.
    if (!file.exists()) {
        return
    }
    // Otherwise throw.
    throw IOException("failed to delete $file")
}

@Throws(IOException::class)
fun replaceFile(source: File, target: File) {
    // If deleteFile throws, source is left untouched. After it returns the target path is empty,
    // so a failed rename leaves source in place and no target.
    deleteFile(target) // Ensure target does not exist before renameTo.
    if (!source.renameTo(target)) {
        throw IOException("failed to rename $source to $target")
    }
}

@Throws(IOException::class)
fun deleteRecursively(directory: File) {
    // listFiles returns null for a path that is not a directory or cannot be listed, and that case
    // is reported as IOException. Only the contents are removed; the directory itself is kept.
    val files = directory.listFiles()
        ?: throw IOException("not a readable directory: $directory")

    for (file in files) {
        // A subdirectory is emptied before its own delete on the next line, because deleting a
        // non-empty directory fails. The first failure throws and leaves the remaining entries in
        // place.
        if (file.isDirectory) deleteRecursively(file)
        if (!file.delete()) throw IOException("failed to delete $file")
    }
}

/**
 * Starts a trackEvent, attaches enrollment_status and os_status, and returns the builder; nothing
 * here sends it.
 */
fun trackFacetecFallback(screenLockInformationProvider: ScreenLockInformationProvider): TrackBuilder {
    val enrolledAtBackend = screenLockInformationProvider.enrollment.isBiometricEnrolled
        .or(screenLockInformationProvider.enrollment.isPinEnrolled)
    val biometricOsStatus = screenLockInformationProvider.hasBiometricsOs()
    val basicOsStatus = screenLockInformationProvider.hasBasicScreenlock()
    val timestamp = screenLockInformationProvider.clock.currentTimeMillis().div(1000)
    val trackBuilder = Melidata2.trackEvent("/screenlock/show_applock_facetec_fallback")
    trackBuilder.withData(
        "enrollment_status",
        if (enrolledAtBackend) "enabled" else "disabled"
    )
    // os_status takes the first match: biometrics wins over basic_screenlock, and none is used
    // only when both checks are false.
    if (biometricOsStatus) {
        trackBuilder.withData("os_status", "biometrics")
    } else if (basicOsStatus) {
        trackBuilder.withData("os_status", "basic_screenlock")
    } else {
        trackBuilder.withData("os_status", "none")
    }
    return trackBuilder
}

/**
 * Fills a builder the caller has already started instead of starting a new track. It adds the
 * standard screen-lock fields through ScreenLockTrackBuilder, then the dismissible flag.
 */
fun trackDismissibleFlow(
    trackBuilder: TrackBuilder,
    screenLockInformationProvider: ScreenLockInformationProvider,
    scenario: String?,
    from: String?,
    canDismiss: Boolean,
    flowId: String?
): TrackBuilder {
    val builder = ScreenLockTrackBuilder(screenLockInformationProvider)
    // This assignment has to come before the add calls so that their fields land in the caller's
    // builder.
    builder.trackBuilder = trackBuilder
    builder.addEnrollmentStatus()
    builder.addOsStatus()
    builder.addConfig()
    builder.addScenario(scenario)
    builder.addFrom(from)
    builder.trackBuilder.withData(
        "dismissible",
        if (canDismiss) "enabled" else "disabled"
    )
    // flow_id is left out when null, whereas scenario and from are passed on to their add methods
    // even when null.
    if (flowId != null) {
        builder.trackBuilder.withData("flow_id", flowId)
    }
    return builder.trackBuilder
}

fun trackMixedUseAsk(
    screenLockInformationProvider: ScreenLockInformationProvider,
    scenario: String?
): TrackBuilder {
    val enrolledAtBackend = screenLockInformationProvider.enrollment.isBiometricEnrolled
        .or(screenLockInformationProvider.enrollment.isPinEnrolled)
    val biometricOsStatus = screenLockInformationProvider.hasBiometricsOs()
    val basicOsStatus = screenLockInformationProvider.hasBasicScreenlock()
    val timestamp = screenLockInformationProvider.clock.currentTimeMillis().div(1000)
    // Unlike the event helpers, this starts with trackView. It then adds the same enrollment and
    // OS fields plus scenario, which is passed even when null.
    val trackBuilder = Melidata2.trackView("/screenlock/mixed_use_ask")
    trackBuilder.withData(
        "enrollment_status",
        if (enrolledAtBackend) "enabled" else "disabled"
    )
    if (biometricOsStatus) {
        trackBuilder.withData("os_status", "biometrics")
    } else if (basicOsStatus) {
        trackBuilder.withData("os_status", "basic_screenlock")
    } else {
        trackBuilder.withData("os_status", "none")
    }
    trackBuilder.withData("scenario", scenario)
    return trackBuilder
}

fun trackOpeningLockRetry(
    screenLockInformationProvider: ScreenLockInformationProvider,
    isLockRetry: Boolean?
): TrackBuilder {
    val builder = ScreenLockTrackBuilder(screenLockInformationProvider)
    // startTrack must run before the add calls, which write into the track it starts. isLockRetry
    // is passed on as is, including null.
    builder.startTrack("/screenlock/opening_lock/retry")
    builder.addEnrollmentStatus()
    builder.addOsStatus()
    builder.addConfig()
    builder.addAppLockRefactored(isLockRetry)
    return builder.trackBuilder
}

fun trackOpeningLock(
    screenLockInformationProvider: ScreenLockInformationProvider,
    scenario: LockoutScenario,
    isLockRetry: Boolean?
): TrackBuilder {
    val builder = ScreenLockTrackBuilder(screenLockInformationProvider)
    builder.startTrack("/screenlock/opening_lock")
    builder.addEnrollmentStatus()
    builder.addOsStatus()
    builder.addConfig()
    // The scenario is sent as the text from LockoutScenario's toString().
    builder.addScenario(scenario.toString())
    builder.addAppLockRefactored(isLockRetry)
    return builder.trackBuilder
}

fun trackOpeningLockAttempt(
    screenLockInformationProvider: ScreenLockInformationProvider,
    isLockRetry: Boolean?
): TrackBuilder {
    val builder = ScreenLockTrackBuilder(screenLockInformationProvider)
    // startOpeningLock starts the track here instead of startTrack with an explicit path, so the
    // path comes from ScreenLockTrackBuilder.
    builder.startOpeningLock()
    builder.addEnrollmentStatus()
    builder.addOsStatus()
    builder.addConfig()
    builder.addAppLockRefactored(isLockRetry)
    return builder.trackBuilder
}

fun trackReauthStart(
    screenLockInformationProvider: ScreenLockInformationProvider,
    actionId: String?
): TrackBuilder {
    val enrolledAtBackend = screenLockInformationProvider.enrollment.isBiometricEnrolled
        .or(screenLockInformationProvider.enrollment.isPinEnrolled)
    val biometricOsStatus = screenLockInformationProvider.hasBiometricsOs()
    val basicOsStatus = screenLockInformationProvider.hasBasicScreenlock()
    val timestamp = screenLockInformationProvider.clock.currentTimeMillis().div(1000)
    // All three reauth helpers share the enrollment and OS fields and send actionId as
    // operation_id. Start and end use trackEvent, while the plain reauth path uses trackView.
    val trackBuilder = Melidata2.trackEvent("/screenlock/anom_action/reauth/start")
    trackBuilder.withData(
        "enrollment_status",
        if (enrolledAtBackend) "enabled" else "disabled"
    )
    if (biometricOsStatus) {
        trackBuilder.withData("os_status", "biometrics")
    } else if (basicOsStatus) {
        trackBuilder.withData("os_status", "basic_screenlock")
    } else {
        trackBuilder.withData("os_status", "none")
    }
    trackBuilder.withData("operation_id", actionId)
    return trackBuilder
}

fun trackReauthEnd(
    screenLockInformationProvider: ScreenLockInformationProvider,
    actionId: String?,
    result: String?,
    isLockRetry: Boolean
): TrackBuilder {
    val enrolledAtBackend = screenLockInformationProvider.enrollment.isBiometricEnrolled
        .or(screenLockInformationProvider.enrollment.isPinEnrolled)
    val biometricOsStatus = screenLockInformationProvider.hasBiometricsOs()
    val basicOsStatus = screenLockInformationProvider.hasBasicScreenlock()
    val timestamp = screenLockInformationProvider.clock.currentTimeMillis().div(1000)
    val trackBuilder = Melidata2.trackEvent("/screenlock/anom_action/reauth/end")
    trackBuilder.withData(
        "enrollment_status",
        if (enrolledAtBackend) "enabled" else "disabled"
    )
    if (biometricOsStatus) {
        trackBuilder.withData("os_status", "biometrics")
    } else if (basicOsStatus) {
        trackBuilder.withData("os_status", "basic_screenlock")
    } else {
        trackBuilder.withData("os_status", "none")
    }
    trackBuilder.withData("operation_id", actionId)
    // Only the end event also carries result.
    trackBuilder.withData("result", result)
    return trackBuilder
}

fun trackReauthAction(
    screenLockInformationProvider: ScreenLockInformationProvider,
    actionId: String?
): TrackBuilder {
    val enrolledAtBackend = screenLockInformationProvider.enrollment.isBiometricEnrolled
        .or(screenLockInformationProvider.enrollment.isPinEnrolled)
    val biometricOsStatus = screenLockInformationProvider.hasBiometricsOs()
    val basicOsStatus = screenLockInformationProvider.hasBasicScreenlock()
    val timestamp = screenLockInformationProvider.clock.currentTimeMillis().div(1000)
    val trackBuilder = Melidata2.trackView("/screenlock/anom_action/reauth")
    trackBuilder.withData(
        "enrollment_status",
        if (enrolledAtBackend) "enabled" else "disabled"
    )
    if (biometricOsStatus) {
        trackBuilder.withData("os_status", "biometrics")
    } else if (basicOsStatus) {
        trackBuilder.withData("os_status", "basic_screenlock")
    } else {
        trackBuilder.withData("os_status", "none")
    }
    trackBuilder.withData("operation_id", actionId)
    return trackBuilder
}

/**
 * Blank means empty after trim. A numeric input is compared against validationData.data.max: with
 * max 10, input 12.5 gives true and 8 gives false. With no max, any numeric input gives false.
 */
override fun validate(userInput: String, validationData: RemoteValidation): Boolean {
        // Returns true when the input is blank, not a number, or above the allowed maximum.
        val isInputEmpty = userInput.trim().isEmpty()
        var isNumeric = true
        if (!isInputEmpty) {
            try {
                userInput.toFloat()
            } catch (ex: NumberFormatException) {
                // Non-numeric input skips the comparison and falls through to the final return
                // true.
                isNumeric = false
            }
            if (isNumeric) {
                return validationData.data.max?.toFloat()
                ?.let { userInput.toFloat() > it } == true
            }
        }
        return true
}

    companion object {
        private const val FB_PACKAGE = "com.facebook.katana"
        private const val WAKIZASHI_PACKAGE = "com.facebook.wakizashi"

        // The intent needed to find the PPML service
        private const val CONNECTION_INTENT_ACTION = "ReceiverService"

        /** Cached result of whether a receiver service is available. */
        @JvmField
        var cachedAvailable: Boolean? = null

        /**
         * These nine instances are separate objects of the stateless class; isSdkServiceAvailable
         * uses only primary.
         */
        @JvmField
        val primary = e()

        @JvmField
        val secondary = e()

        @JvmField
        val tertiary = e()

        @JvmField
        val quaternary = e()

        @JvmField
        val quinary = e()

        @JvmField
        val senary = e()

        @JvmField
        val septenary = e()

        @JvmField
        val octonary = e()

        @JvmField
        val nonary = e()

        /**
         * Checks if the Facebook app on the user's device has a receiver service that can
         * interact with this SDK.
         *
         * @return true if the device has a service that can receive on-device event processing events.
         */
        @JvmStatic
        fun isSdkServiceAvailable(): Boolean {
            if (CrashShieldHandler.isObjectCrashing(e::class.java)) {
                return false
            }
            return try {
                // The lookup runs only while cachedAvailable is null. After the first result, true
                // or false, later calls reuse it, so a package installed or removed afterwards is
                // seen only if the field is set back to null.
                if (cachedAvailable == null) {
                    val context = FacebookSdk.getApplicationContext()
                    cachedAvailable = primary.resolveServiceIntent(context) != null
                }
                cachedAvailable ?: false
            } catch (th: Throwable) {
                CrashShieldHandler.handleThrowable(th, e::class.java)
                false
            }
        }

    }

    /**
     * Loads andes_selected and tints it with color. The cast requires that drawable to load as a
     * BitmapDrawable and throws ClassCastException otherwise.
     */
    override fun getIcon(context: Context?, color: AndesColor): BitmapDrawable {
        return AndesCoroutineUtils.colorizeBitmapDrawable(
            IconProvider(context).loadIcon(R.drawable.andes_selected) as BitmapDrawable,
            context,
            null,
            null,
            color
        )
    }

    override fun getGravity(): Int {
        return Gravity.START
    }

    /**
     * Uses the same color for every state.
     */
    override fun getColorStateList(context: Context?, color: Int): ColorStateList {
        return ColorStateList.valueOf(color)
    }

    /**
     * Both window callbacks are empty, so these instances ignore them.
     */
    override fun b(
        window: Window?,
        context: Context,
        sdkCore: com.datadog.android.api.c
    ) {
        // do nothing
    }

    override fun e(window: Window?, context: Context) {
        // do nothing
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getOffset(): Int {
        return 0
    }

    /**
     * These style getters return resource ids rather than resolved colors, sizes or fonts.
     */
    override fun getBackground(): Int {
        return R.color.andes_bg_color_primary
    }

    override fun getElevation(): Int {
        return R.dimen.ui_components_toolbar_shadow_height
    }

    override fun getTitleColor(): Int {
        return R.color.andes_text_color_primary
    }

    override fun getTitleFontResource(): Int {
        return R.font.andes_font_regular
    }

    override fun getTitleSize(): Int {
        return R.dimen.ui_components_toolbar_text_size
    }

    override fun i(
        reader: com.airbnb.lottie.parser.moshi.a?,
        scale: Float
    ): Any? {
        // Passes reader and scale straight to o.b and returns its result unchanged.
        return o.b(reader, scale)
    }

    override fun getNeighbors(current: KType): Iterable<KType> {
        // Delegates neighbor lookup for the graph walk entirely to the KClasses accessor, passing
        // current unchanged.
        return KClasses.`accessor$KClasses$lambda0`(current)
    }

    override fun g(
        container: com.google.firebase.components.c?
    ): Any? {
        // Hands the container to the AnalyticsConnectorRegistrar lambda and returns whatever it
        // builds.
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }
}
