/*
 * Drives a CameraView session by handling its autofocus, error and picture callbacks and, as a
 * frame processor, feeding preview frames to a TensorFlow Lite object detector. configureModel
 * runs from the constructor; it decides whether detection runs, builds the
 * ObjectDetectionFrameAnalyzer and may arm a timeout that pauses detection while the screen is
 * still loading. process reads the presenter's state together with the detectionEnabled,
 * detectionPaused and detector flags to pick which frames to analyse, then sleeps to pace frames.
 * releaseModel undoes that setup once, closing the interpreter and deleting the model file.
 */
package com.quanerex.android.remedies.wrappers;

import android.content.Context;
import android.graphics.PointF;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedies.activities.CustomCameraActionTask;
import com.quanerex.android.remedies.activities.CustomCameraActivity;
import com.quanerex.android.remedies.activities.PictureSaveTask;
import com.quanerex.android.remedies.databinding.CustomCameraBinding;
import com.quanerex.android.remedies.fragments.CarouselFragment;
import com.quanerex.android.remedies.frameprocessor.objectdetection.ObjectDetectionFrameAnalyzer;
import com.quanerex.android.remedies.frameprocessor.objectdetection.ObjectDetector;
import com.quanerex.android.remedies.models.dto.CustomCameraModel;
import com.quanerex.android.remedies.models.dto.customcamera.objectdetection.ObjectDetectionModel;
import com.quanerex.android.remedies.presenters.CustomCameraPresenter;
import com.quanerex.android.remedies.presenters.RemediesFlowPresenter;
import com.quanerex.android.remedies.tracking.CustomCameraTracking;
import com.quanerex.android.remedies.tracking.ObjectDetectionTracking;
import com.quanerex.android.remedies.utils.PictureUtils;
import com.quanerex.android.uicomponents.mvp.Presenter;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.markers.DefaultAutoFocusMarker;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;

/**
 * Controller for managing the camera.
 */
public final class CustomCameraController extends CameraListener implements FrameProcessor {

    /**
     * The owning screen, checked non-null in the constructor; every callback reaches the
     * presenter, binding and UI thread through it.
     */
    public final CustomCameraActivity activity;

    /**
     * Replaced by each configureModel call and must be non-null there, because its object
     * detection settings are read without a check.
     */
    public CustomCameraModel model;

    /**
     * Not assigned in this class; getCameraView fails while it is still null.
     */
    public CameraView cameraView;

    /**
     * True from a configureModel that allows detection until releaseModel, which checks it so the
     * release runs at most once per setup.
     */
    public boolean detectionEnabled;
    /**
     * Set only by the wait-model-ready timeout; while true, process skips detection but still
     * stores the rotation and sleeps.
     */
    public boolean detectionPaused;

    /**
     * Set by onAutoFocusStart and cleared by onAutoFocusEnd, so it marks an autofocus run in
     * progress.
     */
    public boolean tapInProgress;

    public final DefaultAutoFocusMarker markerOverlay;

    /** Set when the detector's model was not ready in time: the capture is then manual. */
    public boolean timedOut;

    /**
     * Never null after configureModel, because a missing object detection section is replaced by a
     * default ObjectDetectionModel.
     */
    public ObjectDetectionModel objectDetectionModel;

    /**
     * Built only when detection is allowed; reads go through getObjectDetectionProcessor, which
     * fails while it is null.
     */
    public ObjectDetectionFrameAnalyzer objectDetectionProcessor;

    /**
     * The activity is checked before it is stored, and configureModel runs last so the analyzer
     * and the timeout see the activity field already set.
     */
    public CustomCameraController(final CustomCameraActivity customCameraActivity, final CustomCameraModel customCameraModelParam) {
        super();
        LandingUtils.checkParameterNotNull(customCameraActivity, "customCameraActivity");
        activity = customCameraActivity;
        model = customCameraModelParam;
        markerOverlay = new DefaultAutoFocusMarker();
        configureModel(model);
    }

    @Override
    public void onAutoFocusStart(PointF point) {
        LandingUtils.checkParameterNotNull(point, "point");

        if (tapInProgress) return;
        tapInProgress = true;
    }

    @Override
    public void onAutoFocusEnd(boolean successful, PointF point) {
        LandingUtils.checkParameterNotNull(point, "point");
        tapInProgress = false;
    }

    /**
     * Every camera error is tracked; only an unrecoverable one also posts CustomCameraActionTask
     * with code 2 to the UI thread.
     */
    @Override
    public void onCameraError(CameraException cameraException) {
        LandingUtils.checkParameterNotNull(cameraException, "cameraException");
        final Integer reason = cameraException.getReason();
        final String message = cameraException.getMessage();
        final boolean unrecoverable = cameraException.isUnrecoverable();
        final String severity = unrecoverable ? "Unrecoverable" : "Recoverable";
        // For reason 3, unrecoverable, with a null message, the text is "[ DOC ] - (3:
        // Unrecoverable) - Unknown error message", tracked with an "instantiate_camera - " prefix.
        final String error = "[ DOC ] - (" + reason + ": " + severity + ") - "
                + (message == null ? "Unknown error message" : message);
        ((CustomCameraTracking) ((CustomCameraPresenter) activity.getPresenter()).getTracker())
                .trackErrorCause("lib_camera_view", "instantiate_camera - " + error);
        if (unrecoverable) {
            activity.runOnUiThread(new CustomCameraActionTask(activity, 2));
        }
    }

    /**
     * A result missing either its bytes or its size counts as a failed capture and goes to
     * showPictureError instead.
     */
    @Override
    public void onPictureTaken(PictureResult result) {
        final byte[] data = result.getData();
        final Size size = result.getSize();
        if (data != null && size != null) {
            ((CustomCameraPresenter) activity.getPresenter()).onPictureTaken();
            final CustomCameraPresenter presenter = (CustomCameraPresenter) activity.getPresenter();
            // Both capture flags on the presenter are cleared before the picture is handed on.
            presenter.takingPicture = false;
            presenter.autoCapturePending = false;
            // When flash on manual capture is configured, onCaptureAction is called once more
            // after the shot.
            if (((CustomCameraModel) presenter.getModel()).getCameraConfiguration().isFlashOnManualCapture()) {
                activity.onCaptureAction();
            }
            final CarouselFragment carouselFragment = activity.carouselFragment;
            if (carouselFragment != null) {
                carouselFragment.centerCarousel();
            }
            final RelativeLayout bodyContainer = ((CustomCameraBinding) activity.getBinding()).ivBodyContainer;
            com.facebook.imagepipeline.bitmaps.c.j(bodyContainer, "center", 0L);
            final RelativeLayout footerContainer = ((CustomCameraBinding) activity.getBinding()).ivFooterContainer;
            com.facebook.imagepipeline.bitmaps.c.j(footerContainer, "bottom", 0L);
            // Continues with the taken picture after a short delay
            new Handler(Looper.getMainLooper())
                    .postDelayed(new PictureSaveTask(activity, data, size), 500L);
        } else {
            activity.showPictureError(null);
        }
    }

    @Override
    public void process(Frame frame) {
        // Default wait of 500 ms; it stays in force when no detection runs or when the analysis
        // throws before returning.
        long sleepTime = 500;

        try {
            int rotation = frame.getRotationToUser();

            // The rotation is only stored while the camera or its fallback is showing
            final Presenter presenter = activity.getPresenter();
            if (CustomCameraPresenter.State.CAMERA == ((CustomCameraPresenter) presenter).getState()
                    || CustomCameraPresenter.State.FALLBACK == ((CustomCameraPresenter) presenter).getState()) {
                activity.rotation = rotation;
            }

            // The allow check comes first, so getObjectDetectionProcessor, which fails when no
            // analyzer exists, is reached only when detection is allowed; frames are skipped while
            // paused, while the detector is busy, before its model loads, or outside camera state.
            if (objectDetectionModel.getConfiguration().getDetectionIsAllowed() &&
                    !detectionPaused &&
                    !isModelReady() && getObjectDetectionProcessor().detector.isModelLoaded && activity.isCameraState()) {

                final long frameStart = System.currentTimeMillis();

                // Determines the right process method based on the frame data class
                if (frame.getDataClass() == byte[].class) {
                    final Size size = frame.getSize();
                    sleepTime = getObjectDetectionProcessor().processNv21Frame((byte[]) frame.getData(), size, rotation);
                } else if (frame.getDataClass() == Image.class) {
                    // Frames of any other data class are not analysed and keep the 500 ms default.
                    sleepTime = getObjectDetectionProcessor().processImage((Image) frame.getData(), rotation);
                }

                // The analyzer's returned wait is reduced by the time spent analysing and floored
                // at zero: a 300 ms wait after 120 ms of work sleeps 180 ms, and after 400 ms it
                // sleeps 0.
                sleepTime -= (System.currentTimeMillis() - frameStart);
                sleepTime = Math.max(sleepTime, 0);
            }

        } catch (Exception exception) {
            // Failures are reported and tracked but not rethrown, and the sleep below still runs.
            com.bugsnag.android.d.t("frame_processor", exception);
            ((RemediesFlowPresenter) activity.getPresenter()).getTracker()
                    .trackErrorCause("frame_processor", exception.getMessage());
        }

        try {
            // Blocking here paces frame handling by holding this call for the computed time.
            Thread.sleep(sleepTime);
        } catch (InterruptedException exception) {
            // process cannot declare InterruptedException, so rethrow passes it on unchecked.
            throw rethrow(exception);
        }
    }

    /**
     * It checks detectionEnabled and clears it first, so repeated calls do nothing until
     * configureModel enables detection again.
     */
    public void releaseModel() {
        if (detectionEnabled) {
            detectionEnabled = false;
            final ObjectDetector detector = getObjectDetectionProcessor().detector;
            // The interpreter is closed and its reference nulled, so later reads see no
            // interpreter rather than a closed one.
            final org.tensorflow.lite.Interpreter interpreter = detector.interpreter;
            if (interpreter != null) {
                interpreter.close();
                detector.interpreter = null;
            }
            // File cleanup applies only when the detector has a context and its configuration
            // names a model URL; failures there are reported and tracked without stopping the
            // release.
            if (detector.activity != null && detector.configuration.getModelUrl() != null) {
                try {
                    final File modelFile = ObjectDetector.modelFile;
                    if (modelFile != null) {
                        modelFile.delete();
                    }
                    final Context context = detector.activity;
                    LandingUtils.checkNotNull(context);
                    PictureUtils.INSTANCE.cleanTempFile(context.getApplicationContext());
                } catch (Exception exception) {
                    com.bugsnag.android.d.t("delete_ml_model", exception);
                    detector.tracker.trackDetectionError("delete_ml_model", exception.getMessage());
                }
            }
            // The shared static model file reference is cleared even when no file was deleted.
            ObjectDetector.modelFile = null;
        }
    }

    /**
     * True only while detection is enabled and the detector reports busy; process skips frames for
     * that time.
     */
    public boolean isModelReady() {
        return detectionEnabled && getObjectDetectionProcessor().detector.isBusy;
    }

    public void configureModel(final CustomCameraModel model) {
        this.model = model;
        // A missing object detection section falls back to a default model, so getConfiguration
        // below reads a non-null object.
        objectDetectionModel = model.getObjectDetection() != null ? model.getObjectDetection() : new ObjectDetectionModel();

        if (objectDetectionModel.getConfiguration().getDetectionIsAllowed()) {
            ObjectDetectionTracking tracking = new ObjectDetectionTracking(model.getTrackPath(), model.getTrackInfo());
            objectDetectionProcessor = new ObjectDetectionFrameAnalyzer(activity, objectDetectionModel, tracking);
            detectionEnabled = true;
            getObjectDetectionProcessor().prepareInterpreter();

            // With wait-model-ready set, a main-looper timeout of getModelReadyTimeout
            // milliseconds is armed; if the screen is still LOADING and not finishing when it
            // fires, detection is paused, and nothing in this class clears that pause again.
            if (objectDetectionModel.getConfiguration().getWaitModelReady()) {
                final Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).postDelayed(() -> {
                    // The timeout acts only while the screen is still LOADING: the capture is then
                    // manual, without the detector.
                    if (!activity.isFinishing() && activity.getState() == CustomCameraPresenter.State.LOADING) {
                        timedOut = true;
                        detectionPaused = true;
                        tracking.trackErrorCause("Timeout", "Wait model ready timeout");
                    }
                }, objectDetectionModel.getConfiguration().getModelReadyTimeout());
            }

        } else {
            // With detection not allowed no analyzer is built; releaseModel acts only if an
            // earlier configureModel had enabled detection, and then tears down that earlier
            // detector.
            releaseModel();
        }
    }

    /**
     * True once detection is enabled and the detector's model has loaded, whether or not the
     * detector is busy.
     */
    public boolean isDetecting() {
        return (detectionEnabled && getObjectDetectionProcessor().detector.isModelLoaded);
    }

    public CameraView getCameraView() {
        if (cameraView == null) {
            LandingUtils.throwUninitialized("cameraView");
            throw null;
        }
        return cameraView;
    }

    /**
     * Goes through getCameraView, so a call before cameraView is assigned fails instead of closing
     * nothing.
     */
    public void closeCamera() {
        getCameraView().close();
    }

    public ObjectDetectionFrameAnalyzer getObjectDetectionProcessor() {
        if (objectDetectionProcessor == null) {
            LandingUtils.throwUninitialized("objectDetectionProcessor");
            throw null;
        }
        return objectDetectionProcessor;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception leaves unchanged;
        // callers write throw rethrow(e) so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
