/*
 * Uncaught-exception handler for two kinds of screen, picked by mode: 0 for a liveness activity,
 * any other value for the custom camera activity. Both route the failure to the screen's presenter
 * by the exception's simple class name. The liveness branch sends RuntimeException and
 * UnsatisfiedLinkError to handleUncaughtException with a source list and an error code, and sends
 * everything else to handleOtherUncaughtException. The camera branch looks for a known camera
 * error in a RuntimeException's message. On a match it tracks the error, reports it to the crash
 * tracker, and either closes to a fallback or shows a secondary error message; with no match it
 * uses the presenter's default handling.
 */
package com.quanerex.android.liveness_detection.liveness.activities;

import com.tortadex.driver.R;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.liveness_detection.liveness.enums.ErrorUXCode;
import com.quanerex.android.liveness_detection.liveness.presenters.LivenessPresenterBase;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity;
import com.quanerex.android.remedies.activities.CustomCameraActionTask;
import com.quanerex.android.remedies.activities.CustomCameraActivity;
import com.quanerex.android.remedies.presenters.CustomCameraPresenter;
import com.quanerex.android.remedies.tracking.CustomCameraTracking;
import com.quanerex.android.remedies.utils.CameraErrors;
import com.quanerex.android.remedies.views.CustomCameraView;
import com.quanerex.android.uicomponents.mvp.MvpActivity;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class UncaughtErrorHandler implements Thread.UncaughtExceptionHandler {
    public final MvpActivity activity;
    /**
     * 0 expects an AbstractLivenessActivity and any other value a CustomCameraActivity; the cast
     * in uncaughtException fails on a mismatch.
     */
    public final int mode;

    /** The messages of the face-scan SDK's known runtime failures and of its missing native library. */
    public static final String[] RUNTIME_ERROR_SOURCES = {"facetec", "FaceTecSessionActivity", "An error occurred while executing doInBackground()"};
    public static final String[] LINK_ERROR_SOURCES = {"facetec"};

    public UncaughtErrorHandler(MvpActivity mvpActivity, int i) {
        this.mode = i;
        this.activity = mvpActivity;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread t, Throwable e) {
        String action;
        switch (this.mode) {
            case 0:
                AbstractLivenessActivity livenessActivity = (AbstractLivenessActivity) this.activity;
                int i = AbstractLivenessActivity.initFlag;
                LandingUtils.checkParameterNotNull(livenessActivity, "this$0");
                LivenessPresenterBase livenessPresenterBase = (LivenessPresenterBase) livenessActivity.presenterDelegate.presenter;
                LandingUtils.checkNotNullValue(t, "t");
                LandingUtils.checkNotNullValue(e, "e");
                LivenessPresenterBase livenessPresenterBase2 = livenessPresenterBase;
                // The presenter must be present; requireNonNull stops here before any handler
                // runs.
                Objects.requireNonNull(livenessPresenterBase2);
                // Matching is by simple name, so a subclass such as IllegalStateException does not
                // count as RuntimeException and goes to the generic handler.
                String simpleName = e.getClass().getSimpleName();
                if (LandingUtils.equalsNullSafe(simpleName, "RuntimeException")) {
                    livenessPresenterBase2.handleUncaughtException(t, e, RUNTIME_ERROR_SOURCES, ErrorUXCode.UNHANDLED_RUNTIME_EXCEPTION_CUSTOM_ERROR_CODE);
                    return;
                } else if (LandingUtils.equalsNullSafe(simpleName, "UnsatisfiedLinkError")) {
                    livenessPresenterBase2.handleUncaughtException(t, e, LINK_ERROR_SOURCES, ErrorUXCode.UNHANDLED_UNSATISFIED_LINK_ERROR_CUSTOM_ERROR_CODE);
                    return;
                } else {
                    livenessPresenterBase2.handleOtherUncaughtException(t, e);
                    return;
                }
            default:
                CustomCameraActivity customCameraActivity = (CustomCameraActivity) this.activity;
                int i2 = CustomCameraActivity.DEFAULT_FLAG2;
                LandingUtils.checkParameterNotNull(customCameraActivity, "this$0");
                CustomCameraPresenter customCameraPresenter = (CustomCameraPresenter) customCameraActivity.presenterDelegate.presenter;
                LandingUtils.checkNotNullValue(t, "t");
                LandingUtils.checkNotNullValue(e, "e");
                CustomCameraPresenter customCameraPresenter2 = customCameraPresenter;
                Objects.requireNonNull(customCameraPresenter2);
                // Only an exact RuntimeException gets the camera-specific matching; every other
                // throwable takes the default handling at once.
                if (!LandingUtils.equalsNullSafe(e.getClass().getSimpleName(), "RuntimeException")) {
                    customCameraPresenter2.handleUncaughtException(t, e);
                    return;
                }
                String message = e.getMessage();
                CameraErrors cameraErrors = CameraErrors.INSTANCE;
                String[] strArr = CameraErrors.ERROR_MESSAGES;
                Boolean[] boolArr = CameraErrors.ERROR_FLAGS;
                // Picks the fallback flagged for the first known camera error matching the message
                matched:
                {
                    // A null message skips the scan and ends with none.
                    if (message != null) {
                        int i3 = 0;
                        int i4 = 0;
                        // Exactly five entries are read, so both CameraErrors arrays need at least
                        // five. The two indexes advance together, so a message's flag sits at the
                        // same position: a match on entry 2 whose flag is true gives
                        // close_fallback.
                        while (i3 < 5) {
                            String str = strArr[i3];
                            i3++;
                            int i5 = i4 + 1;
                            // The substring test is case-sensitive, since ignoreCase is false.
                            if (StringsKt.contains(message, str, false)) {
                                if (boolArr[i4].booleanValue()) {
                                    action = "close_fallback";
                                } else {
                                    action = "fallback";
                                }
                                // Leaving the labeled block skips the assignment of none below.
                                break matched;
                            }
                            i4 = i5;
                        }
                    }
                    action = "none";
                }
                // No match means the presenter's ordinary handling and no extra tracking.
                if (LandingUtils.equalsNullSafe("none", action)) {
                    customCameraPresenter2.handleUncaughtException(t, e);
                    return;
                }
                CustomCameraTracking customCameraTracking = (CustomCameraTracking) customCameraPresenter2.getTracker();
                // The cause text has the form [RuntimeException] followed by the message, since
                // only that class reaches this point.
                StringBuilder r = androidx.camera.core.processing.i.r('[');
                r.append(e.getClass().getSimpleName());
                r.append("] ");
                r.append((Object) e.getMessage());
                customCameraTracking.trackErrorCause("uncaught_camera_exceptions", r.toString());
                // Reported under the same uncaught_camera_exceptions tag as the tracked cause.
                CrashTracker.notifyException(new TrackableException("uncaught_camera_exceptions", e));
                // close_fallback hands mode 2 of CustomCameraActionTask to the UI thread; nothing
                // happens when the presenter has no view.
                if (LandingUtils.equalsNullSafe("close_fallback", action)) {
                    CustomCameraView cameraView = (CustomCameraView) customCameraPresenter2.getView();
                    if (cameraView != null) {
                        CustomCameraActivity cameraActivity = (CustomCameraActivity) cameraView;
                        cameraActivity.runOnUiThread(new CustomCameraActionTask(cameraActivity, 2));
                        return;
                    }
                    return;
                }
                // A plain fallback shows the secondary error string on the view instead of closing
                // it.
                CustomCameraView cameraView = (CustomCameraView) customCameraPresenter2.getView();
                if (cameraView != null) {
                    CustomCameraView cameraView2 = (CustomCameraView) customCameraPresenter2.getView();
                    String errorMessage = cameraView2 != null
                            ? ((BaseIdentityValidationActivity) cameraView2).getString(R.string.iv_secondary_error_message) : null;
                    ((BaseIdentityValidationActivity) cameraView).showErrorMessage(errorMessage);
                    return;
                }
                return;
        }
    }
}
