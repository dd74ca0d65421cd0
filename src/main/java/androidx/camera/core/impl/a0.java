/*
 * Single Runnable whose job is picked by a: a timeout guard for a pending future, or a delayed
 * main-thread post for camera-step, asset-overlay or liveness-result work. The two constructors
 * fill the same four fields and differ only in argument order. b_2 is the delay or timeout in
 * milliseconds, and c and d_2 hold the objects the chosen branch casts. Each posting branch builds
 * its own Handler on the main Looper, so the posted task runs on the UI thread after the delay,
 * whatever thread ran this.
 */
package androidx.camera.core.impl;

import android.os.Handler;
import android.os.Looper;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.activities.AssetProgressRunnable;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.activities.CustomCameraActivity;
import com.quanerex.android.remedies.activities.LivenessResultActivity;
import com.quanerex.android.remedies.models.APIResult;
import com.quanerex.android.remedies.models.dto.Asset;
import com.quanerex.android.remedies.models.dto.customcamera.StepViewModel;

import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

public final class a0 implements Runnable {
    public final int a;
    public final long b_2;
    public final Object c;
    public final Object d_2;

    @Override
    public final void run() {
        switch (this.a) {
            // Timeout guard, meant to run after the future's deadline. If the future has already
            // finished, it does nothing. Otherwise it fails the completer with a TimeoutException
            // that names the limit and then cancels the future with interruption.
            case 0:
                Future future = (com.google.common.util.concurrent.a) this.c;
                androidx.concurrent.futures.h completer = (androidx.concurrent.futures.h) this.d_2;
                long timeoutMillis = this.b_2;
                if (!future.isDone()) {
                    completer.d(new TimeoutException(com.bugsnag.android.d.l("Cannot complete surfaceList within ", timeoutMillis)));
                    future.cancel(true);

                    return;
                }
                return;
            case 1:
                long stepDelay = this.b_2;
                CustomCameraActivity cameraActivity = (CustomCameraActivity) this.c;
                StepViewModel stepViewModel = (StepViewModel) this.d_2;

                LandingUtils.checkParameterNotNull(cameraActivity, "this$0");
                LandingUtils.checkParameterNotNull(stepViewModel, "$stepViewModel");
                // The f task wraps the activity and step model, and 23 picks its behavior.
                com.google.firebase.perf.transport.f stepTask = new com.google.firebase.perf.transport.f(cameraActivity, stepViewModel, 23);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.postDelayed(stepTask, stepDelay);

                return;
            case 2:
                Asset asset = (Asset) this.c;
                CustomCameraActivity assetActivity = (CustomCameraActivity) this.d_2;
                long assetDelay = this.b_2;

                LandingUtils.checkParameterNotNull(assetActivity, "this$0");
                // The task is posted only when the asset's type equals "dinamic_text" and the
                // activity reports a scan overlay. A null asset gives a null type, which fails the
                // comparison, so nothing is scheduled.
                if (LandingUtils.equalsNullSafe(
                        "dinamic_text",
                        asset != null ? asset.getType() : null) &&
                        assetActivity.hasScanOverlay()) {
                    Handler mainHandler2 = new Handler(Looper.getMainLooper());
                    AssetProgressRunnable assetTask = new AssetProgressRunnable(assetActivity, asset, 0);
                    mainHandler2.postDelayed(assetTask, assetDelay);
                }
                return;
            // Any kind other than 0, 1 or 2 lands here, so c must then be a LivenessResultActivity
            // and d_2 an APIResult.
            default:
                long resultDelay = this.b_2;
                LivenessResultActivity resultActivity = (LivenessResultActivity) this.c;
                APIResult result = (APIResult) this.d_2;

                LandingUtils.checkParameterNotNull(resultActivity, "this$0");
                com.google.firebase.perf.transport.f resultTask = new com.google.firebase.perf.transport.f(resultActivity, result, 25);
                Handler mainHandler3 = new Handler(Looper.getMainLooper());
                mainHandler3.postDelayed(resultTask, resultDelay);

                return;
        }
    }

    /**
     * Target and argument come first and the delay third; kind picks the run() branch.
     */
    public a0(Object target, Object argument, long delayMillis, int kind) {
        this.a = kind;
        this.c = target;
        this.d_2 = argument;
        this.b_2 = delayMillis;
    }

    /**
     * Same fields as the other constructor, but the delay comes first and the target is typed as a
     * BaseIdentityValidationActivity.
     */
    public a0(long delayMillis, BaseIdentityValidationActivity baseIdentityValidationActivity, Object argument, int kind) {
        this.a = kind;
        this.b_2 = delayMillis;
        this.c = baseIdentityValidationActivity;
        this.d_2 = argument;
    }
}
