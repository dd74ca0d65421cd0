/*
 * Dispatches callbacks from camera code, Firebase and Google Play tasks, a map, permissions,
 * menus, dialogs and a web view to two captured objects, context and mapValue, which each method
 * casts to the types its use needs. Where one method serves several uses, tag selects the branch,
 * so a dispatcher only works if its tag matches the pair of objects it was built with. Otherwise
 * the first cast throws ClassCastException. Many branches just forward to one object with the
 * other as argument. The camera branches of f also start asynchronous work that later completes
 * the given completer, and they return a descriptive string.
 */
package androidx.camera.camera2.internal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.Size
import android.view.MenuItem
import android.view.Surface
import android.view.View

import androidx.appcompat.widget.v3
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.tortadex.android.components.event.command.AppRaterEventCommand
import com.tortadex.android.components.ui.component.StaticMapComponentLayout
import com.tortadex.driver.R
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.flox_models.HeaderNavigation
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent
import com.quanerex.android.permission.PermissionsBehaviour
import com.quanerex.android.remedy.dtos.PopUp
import com.quanerex.android.scanner.base.ui.GraphicOverlay

import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.LinkedHashMap

import kotlin.jvm.internal.Ref

/**
 * Shared implementation of several callback interfaces; [tag] selects the behaviour
 * of the methods that serve more than one use, [context] and [mapValue] are the captured values.
 */
class CallbackDispatcher(
    val context: Any?,
    val mapValue: Any?,
    val tag: Int,
) : androidx.concurrent.futures.i,
    com.google.android.datatransport.runtime.synchronization.a,
    Continuation<Any?, Any?>,
    GoogleMap.OnMapLoadedCallback,
    com.quanerex.android.flox.engine.performers.g,
    AccessibilityViewCommand,
    v3,
    com.quanerex.android.action.bar.c,
    com.quanerex.android.permission.a,
    com.quanerex.android.mlwebkit.webkitcomponent.utils.b,
    com.quanerex.android.remedy.core.dialogs.c,
    OnCompleteListener<Any?>,
    OnFailureListener {

    /**
     * Reads the shared boolean ref at call time, so a holder that set it to true beforehand
     * suppresses the d0 call.
     */
    override fun a() {
        val ref = context as Ref.BooleanRef
        val uiHandler = mapValue as com.quanerex.android.addresses.core.presentation.view.core.d
        if (!ref.element) {
            uiHandler.d0()
        }
    }

    /**
     * The dialog is dismissed before the view model is reached, so it closes even if h then fails.
     */
    override fun b(dialog: com.quanerex.android.remedy.core.dialogs.d) {
        context as com.quanerex.android.remedy.challenges.fragments.k0
        val popup = mapValue as PopUp
        dialog.dismiss()
        val viewModel = context.i1()
        val action = popup.getPrimaryButton()
        // A missing primary button and a null button value both become an empty string, so h
        // always gets a non-null argument.
        val actionUrl = action?.getValue() ?: ""
        viewModel.h(actionUrl)
    }

    override fun c() {
        context as PermissionsBehaviour
        val channel = mapValue as com.quanerex.android.mlwebkit.utils.coroutines.b
        // Both checks always run, and the channel gets false only when fine and coarse location
        // are both denied.
        val hasFine = context.doGetPermission(Manifest.permission.ACCESS_FINE_LOCATION)
        val hasCoarse = context.doGetPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (hasFine || hasCoarse) channel.c(true) else channel.c(false)
    }

    /**
     * The header's events are performed through flox first, and the disable-default flag is
     * returned only after they have run.
     */
    fun d(): Boolean {
        val flox = context as Flox
        val navigation = mapValue as HeaderNavigation
        flox.performEvents(navigation.getEvents())
        return navigation.isDisableDefault()
    }

    override fun execute_2(): Any? {
        when (tag) {
            // Tag 8 deletes stored events whose ids are in mapValue; any other tag records
            // dropped-event counts from a map.
            8 -> {
                context as com.google.android.datatransport.runtime.scheduling.jobscheduling.h
                mapValue as Iterable<*>
                val store = context.c as com.google.android.datatransport.runtime.scheduling.persistence.k
                // An empty id collection skips the statement entirely, so no DELETE is compiled
                // without ids after "in".
                if (mapValue.iterator().hasNext()) {
                    val query = StringBuilder("DELETE FROM events WHERE _id in ")
                    // The text that n builds from the ids is appended directly after "in", so it
                    // must form a complete SQL list.
                    query.append(com.google.android.datatransport.runtime.scheduling.persistence.k.n(mapValue))
                    val db = store.a()
                    db.compileStatement(query.toString()).execute()
                }
                return null
            }
            else -> {
                context as com.google.android.datatransport.runtime.scheduling.jobscheduling.h
                @Suppress("UNCHECKED_CAST")
                mapValue as Map<String, Int>
                // Each map entry is recorded with reason INVALID_PAYLOD, keyed by its string; for
                // example, {"a" to 3} leads to g(3L, INVALID_PAYLOD, "a").
                for ((key, value) in mapValue) {
                    (context.i_2 as com.google.android.datatransport.runtime.scheduling.persistence.k).g(
                        value.toLong(),
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        key,
                    )
                }
                return null
            }
        }
    }

    /**
     * Each branch starts work that later completes completer and returns at once with a string
     * naming the operation. None of them sets a result synchronously.
     */
    override fun f(completer: androidx.concurrent.futures.h): Any? {
        when (tag) {
            0 -> {
                context as r0
                mapValue as com.otaliastudios.cameraview.k
                mapValue.b(m(context, completer, 1))
                return "submitStillCapture"
            }
            1 -> {
                context as w2
                mapValue as androidx.camera.core.i2
                // The zoom task runs on context's executor b_2 rather than the calling thread, and
                // it carries the completer and mapValue.
                context.b_2.execute(k(context, completer, mapValue, 1))
                return "setZoomRatio"
            }
            3 -> {
                context as androidx.camera.core.q
                mapValue as Context
                val executor = context.d_2
                // The start time is taken before the task is queued and passed into it with the
                // executor.
                val startTime = SystemClock.elapsedRealtime()
                executor.execute(
                    androidx.camera.camera2.internal.compat.g(context, mapValue, executor, completer, startTime, 1),
                )
                return "CameraX initInternal"
            }
            4 -> {
                context as androidx.camera.core.t0
                // U is called on mapValue before any capture state is touched.
                unnamed.a.U(mapValue)
                context.y.h(
                    g(completer, 2),
                    com.google.android.play.core.appupdate.c.w(),
                )
                context.J()
                com.datadog.android.log.internal.logger.b.u("ImageCapture")
                val futureList = ArrayList<androidx.camera.core.impl.u>()
                // Any validation failure returns a future built from an IllegalArgumentException
                // out of the labelled block instead of throwing. That failure then reaches the
                // same listeners attached below as a successful pipeline.
                val pipelineFuture: com.google.common.util.concurrent.a = run buildFuture@{
                    val stages: androidx.camera.core.s
                    val imageInfo: String?
                    val processingReader = context.z
                    if (processingReader != null) {
                        stages = context.C(androidx.camera.core.impl.utils.executor.h.Z())
                        val captureStages = stages.a
                        if (captureStages == null) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.j(
                                IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"),
                            )
                        }
                        // With no processor in v, only one stage can be handled. For example, two
                        // stages with v null fail here, while two stages with v set go on to the
                        // size check.
                        if (context.v == null && captureStages.size > 1) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.j(
                                IllegalArgumentException(
                                    "No CaptureProcessor can be found to process the images captured for multiple CaptureStages.",
                                ),
                            )
                        }
                        // u caps the number of stages: with u = 2, three stages fail and two pass.
                        if (captureStages.size > context.u) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.j(
                                IllegalArgumentException(
                                    "ImageCapture has CaptureStages > Max CaptureStage size",
                                ),
                            )
                        }
                        processingReader.j(stages)
                        val executor = com.google.android.play.core.appupdate.c.g()
                        val listener = g(null, 7)
                        // The executor and listener are assigned together under the reader's lock
                        // a, so a reader thread holding that lock sees both or neither.
                        synchronized(processingReader.a) {
                            processingReader.u = executor
                            processingReader.t = listener
                        }
                        // Read from the reader's p and attached to every capture request built
                        // below through f(imageInfo, 0).
                        imageInfo = processingReader.p
                    } else {
                        stages = context.C(androidx.camera.core.impl.utils.executor.h.Z())
                        val captureStages = stages.a
                        if (captureStages == null) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.j(
                                IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"),
                            )
                        }
                        // Without a processing reader, more than one stage is rejected whatever v
                        // holds.
                        if (captureStages.size > 1) {
                            return@buildFuture androidx.camera.core.impl.utils.futures.j(
                                IllegalArgumentException(
                                    "ImageCapture have no CaptureProcess set with CaptureBundle size > 1.",
                                ),
                            )
                        }
                        imageInfo = null
                    }
                    @Suppress("UNCHECKED_CAST")
                    for (w1 in stages.a as List<androidx.camera.core.impl.w>) {
                        val builder = com.otaliastudios.cameraview.k(2)
                        val baseConfig = context.s
                        builder.c_2 = baseConfig.c
                        builder.d(baseConfig.b)
                        builder.a(Collections.unmodifiableList(context.x.f_2))
                        builder.e(context.C)
                        if (context.e() == 256) {
                            if (androidx.camera.core.t0.F.n()) {
                                throw NullPointerException()
                            }
                            throw NullPointerException()
                        }
                        builder.d(w1.a.b)
                        if (imageInfo != null) {
                            builder.f(imageInfo, 0)
                        }
                        builder.b(context.B)
                        futureList.add(builder.g())
                    }
                    // K receives every request at once, after all stages have been validated and
                    // built.
                    context.K(futureList)
                }
                // The listener built from context and completer is attached to the pipeline future
                // and runs on context's executor r.
                com.facebook.appevents.aam.b.k(
                    pipelineFuture,
                    androidx.work.impl.model.l(context, completer),
                    context.r,
                )
                // Also ties the completer to the pipeline future through p0, so the returned
                // future follows the pipeline outcome.
                completer.a(
                    androidx.camera.core.p0(pipelineFuture, 0),
                    com.google.android.play.core.appupdate.c.g(),
                )
                return "takePictureInternal"
            }
            5 -> {
                context as androidx.camera.core.processing.e
                mapValue as Size
                // Only the completer is stored here, for completion elsewhere. The label includes
                // the size and the hash code, for example "SettableFuture size: 640x480 hashCode:
                // 12345".
                context.n = completer
                return "SettableFuture size: $mapValue hashCode: ${context.hashCode()}"
            }
            6 -> {
                context as ProcessCameraProvider
                mapValue as androidx.camera.core.q
                // The chained future and its listener are set up while a_3 is held, so concurrent
                // initialisation calls are serialised on that lock.
                synchronized(context.a_3) {
                    // Wraps the existing future in c_2 and chains g(mapValue, 2) after it, so the
                    // camera object is used only once that earlier future is done.
                    val d = androidx.camera.core.impl.utils.futures.e.b(context.c_2)
                        .d(
                            g(mapValue, 2),
                            com.google.android.play.core.appupdate.c.g(),
                        )
                    com.facebook.appevents.aam.b.k(
                        d,
                        com.tortadex.android.rtt.storage.dao.a(context, completer, mapValue, 4),
                        com.google.android.play.core.appupdate.c.g(),
                    )
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }
            else -> {
                // Any tag other than 0, 1, 3, 4, 5 and 6 lands here and hands the surface to
                // context.h with a callback wrapping the completer.
                context as androidx.camera.view.y
                mapValue as Surface
                com.datadog.android.log.internal.logger.b.u("TextureViewImpl")
                context.h.a(
                    mapValue,
                    com.google.android.play.core.appupdate.c.g(),
                    androidx.camera.core.imagecapture.b(completer, 3),
                )
                return "provideSurface[request=${context.h} surface=$mapValue]"
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (tag) {
            0 -> {
                // Tag 0 forwards the stored intent to context.a whether the task succeeded or
                // failed.
                context as com.google.firebase.messaging.h
                mapValue as Intent
                context.a(mapValue)
            }
            1 -> {
                context as AppRaterEventCommand
                mapValue as com.google.android.play.core.review.b
                // Tag 1 passes the review object and the finished task to the static a, which
                // decides what to do with the outcome.
                AppRaterEventCommand.a(context, mapValue, task)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                context as (com.google.android.play.core.splitinstall.c) -> Boolean
                mapValue as com.quanerex.android.dynamic.core.l
                // Failed tasks are ignored. On success, each state that the predicate accepts has
                // its a value passed to mapValue.a.c, in list order.
                if (task.isSuccessful) {
                    @Suppress("UNCHECKED_CAST")
                    val states = task.result as List<com.google.android.play.core.splitinstall.c>
                    for (state in states) {
                        if (context.invoke(state)) {
                            mapValue.a.c((state as com.google.android.play.core.splitinstall.d).a)
                        }
                    }
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        when (tag) {
            0 -> {
                context as GraphicOverlay
                mapValue as com.quanerex.android.barcode.internal.provider.mlkit.processor.d
                // The overlay is cleared and a redraw is posted, which may be done from any
                // thread, before the exception reaches the processor's c.
                context.b()
                context.postInvalidate()
                e.message
                com.quanerex.android.commons.logging.a.b("d")
                mapValue.c(e)
            }
            else -> {
                context as com.quanerex.android.commons.location.providers.c
                mapValue as LocationRequest
                // Any other tag passes the same location request back to the provider's c.
                context.c(mapValue)
            }
        }
    }

    override fun onMapLoaded() {
        // The static q receives both captured values once the map reports it has loaded, and the
        // String may be null.
        StaticMapComponentLayout.q(context as StaticMapComponentLayout, mapValue as String?)
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        context as com.quanerex.android.mlwebkit.pagenativeactions.b
        mapValue as com.quanerex.android.cx.support.yoshi.portal.nativeactions.a
        // Only the chat item does any work, but every click returns true, so the event always
        // counts as handled.
        if (menuItem.itemId == R.id.ic_chat) {
            val eventBus = context.i
            eventBus?.a("native_return_chat", null)
            // Resets the shared static flag c, which affects any other code that reads it after
            // the chat is left.
            com.quanerex.android.cx.support.yoshi.util.a.c = false
            val chatItem = mapValue.a_3
            // Both menu items are hidden only if they exist, and null items are skipped.
            chatItem?.setVisible(false)
            val searchItem = mapValue.b_2
            searchItem?.setVisible(false)
        }
        return true
    }

    override fun then(task: Task<Any?>): Any? {
        when (tag) {
            10 -> {
                context as Context
                mapValue as Intent
                // The intent is sent again through FcmBroadcastProcessor.a only on Android O or
                // later and when the result equals 402. Otherwise the original task passes through
                // unchanged.
                if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
                    return FcmBroadcastProcessor.a(context, mapValue)
                        .continueWith(androidx.arch.core.executor.a.j, m0.z)
                }
                return task
            }
            11 -> {
                context as com.google.firebase.messaging.s
                mapValue as String
                // Removes the pending entry for this key under context's own monitor, then returns
                // the same task so later steps see its original outcome.
                synchronized(context) {
                    context.b.remove(mapValue)
                    return task
                }
            }
            else -> {
                context as com.google.firebase.remoteconfig.internal.f
                mapValue as Date
                // Success writes status -1 and the fetch time. A throttling failure writes 2, and
                // any other exception writes 1, without touching the stored time. A failed task
                // with no exception writes nothing.
                if (task.isSuccessful) {
                    val metadata = context.h_2
                    // Each write is made while holding metadata.b, so status and time updates do
                    // not interleave with other users of that lock.
                    synchronized(metadata.b) {
                        metadata.a
                            .edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", mapValue.time)
                            .apply()
                    }
                } else {
                    val error = task.exception
                    if (error != null) {
                        if (error is FirebaseRemoteConfigFetchThrottledException) {
                            val metadata = context.h_2
                            synchronized(metadata.b) {
                                metadata.a
                                    .edit()
                                    .putInt("last_fetch_status", 2)
                                    .apply()
                            }
                        } else {
                            val metadata = context.h_2
                            synchronized(metadata.b) {
                                metadata.a
                                    .edit()
                                    .putInt("last_fetch_status", 1)
                                    .apply()
                            }
                        }
                    }
                }
                return task
            }
        }
    }

    override fun execute() {
        context as WebViewComponent
        mapValue as String?
        val gson = context.l
        val currentUrl = context.b_2.getUrl()
        // A StackOverflowError during parsing is reported through gson.a with the raw string, when
        // non-null, and the current URL. Parsing then falls back to an empty map, which has no
        // message_type and so is dropped below.
        val json: Map<*, *> = try {
            gson.a.e(mapValue, Map::class.java) as Map<*, *>
        } catch (stackOverflowError: StackOverflowError) {
            val extraInfo = LinkedHashMap<String, Any?>()
            if (mapValue != null) {
                extraInfo["json_map_string"] = mapValue
            }
            gson.a(stackOverflowError.message, extraInfo, stackOverflowError, currentUrl)
            LinkedHashMap<Any?, Any?>()
        }
        var isValid = false
        // Only four message types are accepted. js_multi_request also needs a non-empty args list:
        // args = [] is rejected while ["x"] passes.
        val messageType = json["message_type"] as String?
        if (java.util.Arrays.asList(
                "connect",
                "js_request",
                "js_multi_request",
                "js_execution_result",
            ).contains(messageType)
        ) {
            if (messageType == "js_multi_request") {
                val args = json["args"]
                if (args is List<*> && args.isNotEmpty()) {
                    isValid = true
                }
            } else {
                isValid = true
            }
        }
        if (isValid) {
            // Reaching this line means message_type matched one of the accepted strings, so the
            // non-null cast holds.
            val type = json["message_type"] as String
            // The handler built from context, type and the parsed map is passed to context.k.a
            // rather than run inline.
            context.k.a(androidx.camera.core.processing.h(context, type, json, 13))
        }
    }

    override fun h(view: View): Boolean {
        // The click is forwarded to the static q together with the tag factory, and 455 then
        // always reports it as handled.
        com.quanerex.android.andesui.tag.a.q(
            context as com.quanerex.android.andesui.tag.a,
            mapValue as com.quanerex.android.andesui.tag.factory.b,
            view,
        )
        return true
    }
}
