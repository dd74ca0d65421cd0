/*
 * Packs a target, a payload, a flag and an integer kind into one Runnable, and run() picks a
 * branch by kind, casts target and payload to the types that branch expects and hands them on. The
 * secondary constructors fix kind at 2 or 3 and put their arguments into the target and payload
 * slots that those branches read. Callers must pair each kind with matching types, since every
 * branch casts without checking. The last branch rebuilds and animates a custom camera overlay.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.facetec.sdk.FaceTecCustomization
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSDKStatus
import com.google.android.gms.tasks.TaskCompletionSource
import com.tortadex.driver.R
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.liveness_detection.liveness.activities.AbstractLivenessActivity
import com.quanerex.android.liveness_detection.liveness.activities.FaceTecInitializationResult
import com.quanerex.android.liveness_detection.liveness.activities.LivenessViewUpdater
import com.quanerex.android.liveness_detection.liveness.exceptions.GetStatusFaceTecException
import com.quanerex.android.liveness_detection.liveness.models.dto.CustomizationModel
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase
import com.quanerex.android.liveness_detection.liveness.tracking.LivenessTracker
import com.quanerex.android.liveness_detection.liveness.utils.FaceTecCustomizationMapper
import com.quanerex.android.liveness_detection.liveness.utils.StringResourceLookup
import com.quanerex.android.remedies.activities.CustomCameraActivity
import com.quanerex.android.remedies.models.dto.Asset

/**
 * target and payload are untyped so that one class can carry the argument pairs of every branch;
 * the Context/task constructor stores the context as target and the task as payload.
 */
class s2(
    val target: Any?,
    val payload: Any?,
    val flag: Boolean,
    val kind: Int
) : Runnable {

    // kind selects the task run() performs:
    // 0, 1, 2: forwards target, payload and flag to a library callback
    // 3: applies the FaceTec customization and strings once the SDK has initialized
    // anything else: shows the custom camera's asset overlay

    constructor(context: Context, flag: Boolean, task: TaskCompletionSource<*>) : this(context, task, flag, 2)

    /**
     * The activity becomes target and the status becomes payload, which branch 3 passes on in that
     * order.
     */
    constructor(flag: Boolean, activity: AbstractLivenessActivity, status: FaceTecSDKStatus) : this(activity, status, flag, 3)

    override fun run() {
        // Any kind outside 0 to 3, negatives included, reaches the overlay branch.
        when (kind) {
            0 -> {
                (target as t2).a(payload as androidx.concurrent.futures.h<Void>?, flag)
            }

            1 -> {
                (target as androidx.work.impl.l).c(payload as androidx.work.impl.model.j?, flag)
            }

            2 -> {
                androidx.camera.core.internal.compat.b.a(target as Context, flag, payload as TaskCompletionSource<Void?>)
            }

            3 -> {
                // The result object is run directly on the current thread rather than posted.
                FaceTecInitializationResult(target, payload, flag).run()
            }

            else -> {
                val customCameraActivity = target as CustomCameraActivity
                val asset = payload as Asset
                // Replaces whatever view scanOverlay held before.
                customCameraActivity.scanOverlay = customCameraActivity.buildAssetView(asset, flag)
                // Nothing in this branch raises alpha again, so the overlay stays transparent
                // until later calls change it.
                customCameraActivity.scanOverlay?.alpha = 0f

                val animationState = customCameraActivity.scanOverlay?.findViewById<TextView>(R.id.iv_first_progress_bar_text)
                // The !! throws if the overlay is null or lacks that view; the text becomes a
                // single space.
                animationState!!.text = " "

                customCameraActivity.runSideAnimation(
                    sideValue = asset.getValue(),
                    visibility = asset.getProgressBarConfiguration().getVisibility(),
                    shouldAnimate = true,
                    duration = asset.getProgressBarConfiguration().getDuration(),
                    delay = asset.getProgressBarConfiguration().getDelay(),
                    speedPerSecond = asset.getProgressBarConfiguration().getSpeedPerSecond(),
                    animationDuration = 300L
                )
                // scanOverlay is a mutable property, so it is read once into a local and the null
                // check and the call both use that value.
                val overlay = customCameraActivity.scanOverlay
                if (overlay != null) {
                    com.facebook.imagepipeline.bitmaps.c.h(overlay, "bottom", 0L, 300L)
                }
            }
        }
    }
}
