/*
 * Collects unrelated helpers and interface callbacks in one class. The main groups are Gson
 * parsers that build model objects from JsonObjects, a bounded queue step for module-usage
 * tracking, parsing and caching of on-device ML model assets, a Lottie point reader, a
 * text-direction scan, and overrides that return fixed values or do nothing. Each parser wraps
 * IllegalStateException, NumberFormatException and NullPointerException in a JsonParseException,
 * so callers only need to handle that one type. No method reads or writes instance fields. The
 * companion therefore holds eleven interchangeable shared instances next to two nullable static
 * slots.
 */
package com.facebook.cache.common

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.core.text.g
import com.airbnb.lottie.parser.f0
import com.airbnb.lottie.parser.o
import com.airbnb.lottie.parser.moshi.`JsonReader$Token`
import com.datadog.android.rum.model.`ActionEvent$ActionEventSource`
import com.datadog.android.rum.model.`ErrorEvent$DeviceType`
import com.datadog.android.rum.model.`ErrorEvent$EffectiveType`
import com.datadog.android.rum.model.`ErrorEvent$ErrorEventSessionType`
import com.datadog.android.rum.model.`ErrorEvent$Interface`
import com.datadog.android.rum.model.`ErrorEvent$Status`
import com.datadog.android.rum.model.`LongTaskEvent$Plan`
import com.datadog.android.rum.model.`LongTaskEvent$SessionPrecondition`
import com.datadog.android.rum.model.b1
import com.datadog.android.rum.model.g1
import com.datadog.android.rum.model.l0
import com.datadog.android.rum.model.m
import com.datadog.android.rum.model.m2
import com.datadog.android.rum.model.n
import com.datadog.android.rum.model.p0
import com.datadog.android.rum.model.p1
import com.datadog.android.rum.model.s
import com.datadog.android.rum.model.s0
import com.datadog.android.rum.model.s2
import com.datadog.android.rum.model.v0
import com.datadog.android.rum.model.w
import com.datadog.android.rum.model.x1
import com.datadog.android.rum.model.x2
import com.datadog.android.rum.model.y0
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.tortadex.driver.R
import com.quanerex.android.analytics.ScreenTracker
import com.quanerex.android.andesui.bottomsheet.title.BottomSheetTitleStyle
import com.quanerex.android.andesui.checkbox.status.CheckboxStatus
import com.quanerex.android.andesui.color.AndesColor
import com.quanerex.android.andesui.icons.IconProvider
import com.quanerex.android.andesui.thumbnail.badge.type.ThumbnailBadgeStyle
import com.quanerex.android.andesui.utils.DrawableTintUtils
import com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingData
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.services.TrackingDataService
import com.quanerex.android.app_monitoring.setup.infra.moduleTracking.ModuleRegistry
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.errorhandler.v2.utils.ErrorInfo
import com.quanerex.android.mlwebkit.core.action.NativeActionArgs
import com.quanerex.android.mlwebkit.pagenativeactions.exception.InvalidErrorCodeParameterException
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ErrorActionParams
import com.quanerex.android.remedy.dtos.RemoteValidation
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.model.TimeRangeModel
import com.quanerex.android.remedy.unified_onboarding.challenges.scheduler.widget.ScheduleCardListener
import com.quanerex.android.remedy.validators.kyc.local.KycLocalValidator
import com.quanerex.android.remedy.validators.kyc.remote.RemoteKycValidator
import com.quanerex.android.security.attestation.SafetynetService
import com.quanerex.android.user_blocker.data.services.ShieldService
import java.io.File
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements many interfaces at once. None of its overrides touches instance state, so any of the
 * companion instances can fill any of these roles.
 */
class d :
    a,
    g,
    f0,
    com.google.firebase.events.a,
    OnFailureListener,
    ScreenTracker,
    BottomSheetTitleStyle,
    CheckboxStatus,
    ThumbnailBadgeStyle,
    ScheduleCardListener,
    RemoteKycValidator,
    kotlin.coroutines.h {
    /**
     * Here "duration" is the only required key. If it is absent, get returns null and asLong
     * throws a NullPointerException, which is rethrown as a JsonParseException. The optional keys
     * become null when absent. For example, {"duration": 120} gives id null, duration 120 and
     * frozen flag null. A duration of "abc" throws NumberFormatException.
     */
    fun parseLongTask(jsonObject: JsonObject): s2{
        try {
            val id = jsonObject.get("id")?.asString
            val duration = jsonObject.get("duration").asLong
            val isFrozenFrame = jsonObject.get("is_frozen_frame")?.asBoolean
            return s2(id, duration, isFrozenFrame)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type LongTask", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type LongTask", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type LongTask", e)
        }
    }

    /**
     * Requires "name", "version" and "version_major". Only "build" may be missing.
     */
    fun parseOs(jsonObject: JsonObject): x2{
        try {
            val name = jsonObject.get("name").asString
            val version = jsonObject.get("version").asString
            val build = jsonObject.get("build")?.asString
            val versionMajor = jsonObject.get("version_major").asString
            return x2(name, version, build, versionMajor)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        }
    }

    /**
     * Turns the callback-style attestation request into a suspend call. The coroutine stays
     * suspended until the continuation handed to the listener is resumed, and returns the value it
     * was resumed with.
     */
    suspend fun runSafetyNetAttestation(application: Application): Any? = suspendCoroutine<Any?> { continuation ->
        SafetynetService.getInstance().requestAttestation(application, com.facebook.common.internal.g(continuation, 0))
    }

    /**
     * Only the owner is validated. Null, empty or whitespace-only owners such as "  " throw before
     * anything is built. The other fields are copied from the params unchecked.
     */
    fun buildErrorFromNativeAction(
        nativeActionArgs: NativeActionArgs,
    ): ErrorInfo {
        val params = ErrorActionParams(nativeActionArgs)
        val owner = params.owner

        if (owner.isNullOrBlank()) {
            throw InvalidErrorCodeParameterException("Invalid owner field: received owner was empty or null.")
        }

        return ErrorInfo(
            owner,
            params.module,
            params.flow,
            params.step,
            params.code,
            params.severity,
            params.type,
            params.strategy,
        )
    }

    // Removes the oldest entry once the queue holds 10 or more.
    fun pollTrackingData(): TrackingData? =
        TrackingDataService.trackingQueue.takeIf { it.size >= 10 }?.remove()

    /**
     * Keeps the text after the last dot, so "com.app.checkout" becomes "checkout", and a name with
     * no dots is used whole. Ignored packages return before the queue is touched.
     */
    fun trackModuleUsage(moduleName: String) {
        val packageName = moduleName.split(".").last()
        if (packageName in TrackingDataService.ignoredPackages) return

        // Polling before adding keeps the queue at ten entries when every addition goes through
        // here. With ten queued, one is removed and then one is added.
        pollTrackingData()

        val moduleInfo = ModuleRegistry.shared.findModule(moduleName)
        val packageUsage = TrackingData(packageName, moduleInfo.moduleId)

        TrackingDataService.trackingQueue.add(packageUsage)
    }

    /**
     * Returns null when the input is null. It also returns null when any of "use_case",
     * "asset_uri", "version_id" or "thresholds" is missing or mistyped, because the outer catch
     * swallows the exception before model is assigned. Only "rules_uri" is optional and falls back
     * to null.
     */
    fun parseMlModel(modelJson: JSONObject?): com.facebook.appevents.ml.e? {
        var model: com.facebook.appevents.ml.e? = null
        if (modelJson != null) {
            try {
                val useCase = modelJson.getString("use_case")
                val assetUri = modelJson.getString("asset_uri")
                val rulesUri = modelJson.optString("rules_uri", null)
                val versionId = modelJson.getInt("version_id")
                val manager = com.facebook.appevents.ml.g.d
                val jsonArray = modelJson.getJSONArray("thresholds")
                var thresholds: FloatArray? = null
                // Thresholds are only converted when both a.b checks return false. Otherwise they
                // stay null and the model is still built without them.
                if (!com.facebook.internal.instrument.crashshield.a.b(com.facebook.appevents.ml.g::class.java)) {
                    try {
                        if (!com.facebook.internal.instrument.crashshield.a.b(manager) && jsonArray != null) {
                            try {
                                val values = FloatArray(jsonArray.length())
                                for (index in 0 until jsonArray.length()) {
                                    // The array holds float defaults of 0, so an entry whose
                                    // getString fails keeps 0. For example, [0.5, 0.8] gives 0.5f
                                    // and 0.8f. A non-numeric string such as "abc" throws
                                    // NumberFormatException, not JSONException. That exception
                                    // escapes this loop and reaches the Throwable catch, which
                                    // leaves thresholds null.
                                    try {
                                        values[index] = jsonArray.getString(index).toFloat()
                                    } catch (e: JSONException) {
                                    }
                                }
                                thresholds = values
                            } catch (e: Throwable) {
                                com.facebook.internal.instrument.crashshield.a.a(e, manager)
                            }
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.a.a(e, com.facebook.appevents.ml.g::class.java)
                    }
                }
                model = com.facebook.appevents.ml.e(useCase, assetUri, rulesUri, versionId, thresholds)
            } catch (e: Exception) {
            }
        }
        return model
    }

    /**
     * Downloads only when a URI is given and the target file does not exist yet. Otherwise the
     * callback runs at once with the File object, even when assetUri is null and nothing is on
     * disk.
     */
    fun downloadFile(assetUri: String?, dstName: String, onAssetDownloaded: com.facebook.appevents.internal.g) {
        val file = File(com.facebook.appevents.ml.i.x(), dstName)
        if(assetUri != null && !file.exists()) {
            com.facebook.appevents.internal.h(assetUri, file, onAssetDownloaded).execute()
        } else {
            onAssetDownloaded.a(file)
        }
    }

    /**
     * Deletes files that start with the old prefix but not the current one. For example, with d
     * "X" and g 3, "X_2" is deleted, "X_3" is kept, and "X_30" is also kept because it starts with
     * "X_3". Files with other prefixes are left alone. A null or empty directory listing deletes
     * nothing, and the download step still runs.
     */
    fun cleanupCachedFiles(model: com.facebook.appevents.ml.e, assets: List<String>) {
        val prevPrefix = model.d
        val curPrefix = "${model.d}_${model.g}"

        com.facebook.appevents.ml.i.x()?.listFiles()?.takeIf { it.isNotEmpty() }?.forEach { file ->
            val filename = file.name

            if (filename.startsWith(prevPrefix) && !filename.startsWith(curPrefix)) {
                file.delete()
            }
        }

        // Download asset file
        downloadFile(model.e, "${model.d}_${model.g}", androidx.webkit.d(assets))
    }

    override fun getScreenName(): String = ""

    /**
     * Opts this tracker out, so its screen name is not meant to be reported.
     */
    override fun shouldTrack(): Boolean {
        return false
    }

    /**
     * Arrays and objects are both handed to o.b. For a bare number, the two t() results become x
     * and y, each multiplied by scale, so 3 and 4 at scale 2 give (6, 8). u0() is then called
     * while q() returns true. Any other token throws and names the token.
     */
    override fun i(jsonReader: com.airbnb.lottie.parser.moshi.a, scale: Float): Any {
        val token = jsonReader.x()
        return when (token) {
            `JsonReader$Token`.BEGIN_ARRAY -> o.b(jsonReader, scale)
            `JsonReader$Token`.BEGIN_OBJECT -> o.b(jsonReader, scale)
            `JsonReader$Token`.NUMBER -> {
                val point = PointF(
                    jsonReader.t().toFloat() * scale,
                    jsonReader.t().toFloat() * scale
                )
                while (jsonReader.q()) {
                    jsonReader.u0()
                }
                point
            }
            else -> throw IllegalArgumentException("Cannot convert json to point. Next token is $token")

        }
    }

    /**
     * Walks characters from index 0 until offset characters have been read or a listed
     * directionality code is found. The first match decides: codes 0, 14 and 15 give 1, and codes
     * 1, 2, 16 and 17 give 0. If no match is found, including when offset is 0, the result is 2.
     * offset must not exceed the sequence length, or indexing throws.
     */
    override fun b(charSequence: CharSequence, offset: Int): Int {
        val length = offset + 0
        var result = 2
        var index = 0
        while (index < length && result == 2) {
            result = when (Character.getDirectionality(charSequence[index]).toInt()) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            index++
        }
        return result
    }

    /**
     * Adds no extra parameters.
     */
    override fun getExtraParams(): Map<String, Any> {
        return emptyMap()
    }

    /**
     * Fixed limit of two ranges.
     */
    override fun getMaxRanges(): Int {
        return 2
    }

    /**
     * All schedule card callbacks below are no-ops, so day and range changes are ignored by this
     * listener.
     */
    override fun onDayStateChanged(
        cardId: UUID,
        dayId: String,
    ) {}

    override fun onDaySelected(cardId: UUID) {}

    override fun onDayDeselected(cardId: UUID) {}

    override fun onRangeChanged(
        cardId: UUID,
        rangeId: UUID,
        newValue: TimeRangeModel
    ) {}

    override fun onRangeRemoved(
        cardId: UUID,
        rangeId: UUID
    ) {}

    /**
     * Returns true for input that is empty after trimming. It also returns true when a minimum is
     * present and meetsMinimum rejects the input, using the minimum truncated by toInt. Non-blank
     * input with no minimum returns false. For example, "   " gives true, and "ab" with minimum 5
     * gives true when meetsMinimum rejects it.
     */
    override fun validate(
        userInput: String,
        validation: RemoteValidation
    ): Boolean {
        return userInput.trim() == "" ||
                (validation.data.getMin() != null && !KycLocalValidator.meetsMinimum(userInput, validation.data.getMin().toInt()))
    }

    /**
     * Gives no colors for any state.
     */
    override fun getColorStateList(
        context: Context,
        state: Int
    ): ColorStateList? {
        return null
    }


    /**
     * These fixed values describe a status that is always enabled, never selected and has no icon
     * resource.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    override fun isSelected(): Boolean {
        return false
    }

    override fun getIconRes(): Int {
        return 0
    }

    /**
     * Every badge style accepted as valid.
     */
    override fun isValid(): Boolean {
        return true
    }

    /**
     * Loads the indeterminate drawable and casts it to BitmapDrawable. Any other drawable type
     * throws ClassCastException. The icon is tinted with the given color, and both middle
     * arguments are passed as null.
     */
    override fun getIcon(context: Context, color: AndesColor): BitmapDrawable {
        return DrawableTintUtils.tint(
            IconProvider(context).loadIcon(R.drawable.andes_indeterminate) as BitmapDrawable,
            context,
            null,
            null,
            color
        )
    }

    /**
     * Failures reported to this listener are dropped.
     */
    override fun onFailure(e: Exception) {}

    /**
     * Every key is optional, so an empty object yields all nulls. A width given as text such as
     * "wide" throws NumberFormatException.
     */
    fun parseActionTarget(jsonObject: JsonObject): s{
        try {
            val selector = jsonObject.get("selector")?.asString
            val width = jsonObject.get("width")?.asLong
            val height = jsonObject.get("height")?.asLong
            return s(selector, width, height)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type DdActionTarget", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type DdActionTarget", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type DdActionTarget", e)
        }
    }

    /**
     * The viewport is optional, but when present it needs both width and height, kept as Number. A
     * failure inside it throws the Viewport message, and that JsonParseException passes through
     * the outer catches unchanged. A viewport that is not an object throws IllegalStateException
     * from asJsonObject and gets the Display message.
     */
    fun parseDisplay(jsonObject: JsonObject): w{
        try {
            val viewport = jsonObject.get("viewport")?.asJsonObject?.let { viewportJO ->
                    try {
                        val width = viewportJO.get("width").asNumber
                        val height = viewportJO.get("height").asNumber
                        l0(width, height)
                    } catch (e: java.lang.IllegalStateException) {
                        throw JsonParseException("Unable to parse json into type Viewport", e)
                    } catch (e: NumberFormatException) {
                        throw JsonParseException("Unable to parse json into type Viewport", e)
                    } catch (e: NullPointerException) {
                        throw JsonParseException("Unable to parse json into type Viewport", e)
                    }
            }
            return w(viewport)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Display", e)
        }
    }

    /**
     * Requires "uuid", "name" and "is_system". The address and arch fields may be absent.
     */
    fun parseBinaryImage(jsonObject: JsonObject): p0{
        try {
            val uuid = jsonObject.get("uuid").asString
            val name = jsonObject.get("name").asString
            val isSystem = jsonObject.get("is_system").asBoolean
            val loadAddress = jsonObject.get("load_address")?.asString
            val maxAddress = jsonObject.get("max_address")?.asString
            val arch = jsonObject.get("arch")?.asString
            return p0(uuid, name, isSystem, loadAddress, maxAddress, arch)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type BinaryImage", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type BinaryImage", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type BinaryImage", e)
        }
    }

    /**
     * "status" is required and is passed as a string to the enum companion's a. When "interfaces"
     * is present, each element must be a string. Cellular data, if present, is delegated to
     * s0.c.l.
     */
    fun parseConnectivity(jsonObject: JsonObject): v0{
        try {
            val status = `ErrorEvent$Status`.Companion.a(jsonObject.get("status").asString)
            val interfaces = jsonObject.get("interfaces")?.asJsonArray?.map {
                    `ErrorEvent$Interface`.Companion.a(it.asString)
                }
            val effectiveType = jsonObject.get("effective_type")?.asString?.let {
                    `ErrorEvent$EffectiveType`.Companion.a(it)
                }
            val cellular = jsonObject.get("cellular")?.asJsonObject?.let { s0.c.l(it) }
            return v0(status, interfaces, effectiveType, cellular)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Connectivity", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Connectivity", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Connectivity", e)
        }
    }

    /**
     * Copies every top-level entry unchanged, so an empty object yields an empty map. Keys cannot
     * repeat because the source object maps each key once.
     */
    fun parseContext(jsonObject: JsonObject): y0{
        try {
            val additionalProperties = jsonObject.entrySet().associate { it.key to it.value }
            return y0(
                additionalProperties,
            )
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Context", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Context", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Context", e)
        }
    }

    /**
     * Only "type" is required. Name, model, brand and architecture may be absent.
     */
    fun parseDevice(jsonObject: JsonObject): b1{
        try {
            val type = `ErrorEvent$DeviceType`.Companion.a(jsonObject.get("type").asString)
            val name = jsonObject.get("name")?.asString
            val model = jsonObject.get("model")?.asString
            val brand = jsonObject.get("brand")?.asString
            val architecture = jsonObject.get("architecture")?.asString
            return b1(type, name, model, brand, architecture)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Device", e)
        }
    }

    /**
     * "id" and "type" are required, while "has_replay" may be absent.
     */
    fun parseErrorEventSession(jsonObject: JsonObject): g1{
        try {
            val id = jsonObject.get("id").asString
            val type = `ErrorEvent$ErrorEventSessionType`.Companion.a(jsonObject.get("type").asString)
            val hasReplay = jsonObject.get("has_replay")?.asBoolean
            return g1(id, type, hasReplay)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type ErrorEventSession", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type ErrorEventSession", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type ErrorEventSession", e)
        }
    }

    /**
     * Has the same required keys as parseOs, but builds p1. Its error message also says Os.
     */
    fun parsePlatformInfo(jsonObject: JsonObject): p1{
        try {
            val name = jsonObject.get("name").asString
            val version = jsonObject.get("version").asString
            val build = jsonObject.get("build")?.asString
            val versionMajor = jsonObject.get("version_major").asString
            return p1(name, version, build, versionMajor)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Os", e)
        }
    }

    /**
     * "test_id" and "result_id" are required, while "injected" may be absent.
     */
    fun parseSynthetics(jsonObject: JsonObject): x1{
        try {
            val testId = jsonObject.get("test_id").asString
            val resultId = jsonObject.get("result_id").asString
            val injected = jsonObject.get("injected")?.asBoolean
            return x1(testId, resultId, injected)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Synthetics", e)
        }
    }

    /**
     * Both keys are optional, so an empty object yields two nulls.
     */
    fun parseDdSession(jsonObject: JsonObject): m2{
        try {
            val plan = jsonObject.get("plan")?.asString?.let {
                    `LongTaskEvent$Plan`.Companion.a(it)
                }
            val sessionPrecondition = jsonObject.get("session_precondition")?.asString?.let {
                    `LongTaskEvent$SessionPrecondition`.Companion.a(it)
                }
            return m2(plan, sessionPrecondition)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type DdSession", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type DdSession", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type DdSession", e)
        }
    }

    /**
     * A missing "view" throws a NullPointerException that carries the Container message. A view
     * without "id" carries the ContainerView message and passes through the outer catches
     * unchanged.
     */
    fun parseContainerView(jsonObject: JsonObject): m{
        try {
            val viewJO = jsonObject.get("view").asJsonObject
            val view = try {
                        val id = viewJO.get("id").asString
                        n(id)
                    } catch (e: java.lang.IllegalStateException) {
                        throw JsonParseException("Unable to parse json into type ContainerView", e)
                    } catch (e: NumberFormatException) {
                        throw JsonParseException("Unable to parse json into type ContainerView", e)
                    } catch (e: NullPointerException) {
                        throw JsonParseException("Unable to parse json into type ContainerView", e)
                    }
            // "source" is required and is read only after the view has parsed.
            val source = `ActionEvent$ActionEventSource`.Companion.a(jsonObject.get("source").asString)
            return m(view, source)
        } catch (e: java.lang.IllegalStateException) {
            throw JsonParseException("Unable to parse json into type Container", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into type Container", e)
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into type Container", e)
        }
    }

    /**
     * Both mutable slots start as null, and nothing in this class assigns them.
     */
    companion object {
        @JvmField
        var instance: d? = null

        @JvmField
        var userBlockerService: ShieldService? = null

        // Shared stateless instances.
        @JvmField
        val FIRST = d()

        @JvmField
        val SECOND = d()

        @JvmField
        val THIRD = d()

        @JvmField
        val FOURTH = d()

        @JvmField
        val FIFTH = d()

        @JvmField
        val SIXTH = d()

        @JvmField
        val SEVENTH = d()

        @JvmField
        val EIGHTH = d()

        @JvmField
        val NINTH = d()

        @JvmField
        val TENTH = d()

        @JvmField
        val ELEVENTH = d()

    }
}
