/*
 * Hosts the scanner screen. It embeds the camera preview from a ScannerController and can inflate
 * a styled frame with a torch chip, dynamic messages and bottom views, plus a loading view and a
 * light sensor. setUp must run first, because it stores the controller that every later call uses
 * without a null check. attachListener then wires the listener into the controller, the frame
 * emitter and chip, and the sensor; stopScanning and releaseScanner undo that wiring. The torch
 * flag survives configuration changes through TorchSavedState, and restoring it calls the
 * controller again.
 */
package com.quanerex.android.scanner.base.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LifecycleOwner;

import com.tortadex.driver.R;
import com.quanerex.android.barcode.behaviour.BarcodeScannerConfig;
import com.quanerex.android.liveness_detection.liveness.utils.VisibilityAnimatorListener;
import com.quanerex.android.scanner.base.internal.ui.FrameCallback;
import com.quanerex.android.scanner.base.internal.sensor.LightSensor;
import com.quanerex.android.scanner.base.internal.ui.ActionableChipView;
import com.quanerex.android.scanner.base.internal.ui.ScannerLoadingView;
import com.quanerex.android.scanner.base.internal.ui.StyleableFrameView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.Job;

/**
 * A View which controls the behaviour of the scanner.
 *
 * <p>See setUp method for further details.
 */
public class ScannerView extends ConstraintLayout implements FrameCallback {

    public static final int DEFAULT_STATE = 0;
    /**
     * Assigned only in setUp. Every method that starts, stops, attaches or toggles the torch calls
     * it directly, so using any of them before setUp throws NullPointerException.
     */
    public ScannerController controller;
    public StyleableFrameView frameView;
    /**
     * Set to this only after setUp inflates the frame. attachListener, stopScanning and
     * releaseScanner test it together with frameView before touching the frame.
     */
    public FrameCallback frameBridge;
    public ScannerListener listener;
    public ScannerLoadingView loadingView;
    /**
     * Created in setUp only when the config enables the torch; otherwise null, and every path that
     * uses it checks for null first.
     */
    public LightSensor orientationSensor;
    /**
     * Last value given to setTorchOn or restored from saved state; setUp reads it to decide the
     * torch chip's visibility.
     */
    public boolean torchOn;

    /**
     * Inflating with this as root attaches the layout's children to this view. Every constructor
     * calls it, so the ids looked up in setUp already exist.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ml_scanner_view_layout, this);
    }

    public ScannerView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ScannerView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        inflateLayout(context);
    }

    /**
     * Main method of the scanner view. This method initializes the preview, the frame and the
     * light sensor.
     *
     * @param scannerConfig    specifies all the setup parameters
     * @param lifecycleHandler passed to the controller when creating the preview
     * @param scannerHandler   a {@link ScannerController} for lifecycle callbacks
     */
    public final void setUp(BarcodeScannerConfig scannerConfig, LifecycleOwner lifecycleHandler, ScannerController scannerHandler) {
        controller = scannerHandler;
        ScannerController scannerHandler2 = controller;
        FrameLayout scannerPreview = findViewById(R.id.scannerView);

        // The preview is created at the config's resolution; a null view from the controller
        // leaves the preview container empty.
        View view = scannerHandler2.createView(lifecycleHandler, getContext(), scannerConfig.getResolution());
        if (view != null) {
            scannerPreview.addView(view);
        }

        // The configuration is applied only after the preview view exists.
        controller.configure(scannerConfig);

        // The loading view is looked up only for multiple-result scans; otherwise it stays null
        // and hideLoading returns at once.
        if (scannerConfig.getMultipleResults()) {
            loadingView = findViewById(R.id.scannerLoading);
        }
        ViewOptions frameViewOptions = scannerConfig.viewOptions;
        // The frame is set up only when the config has view options.
        if (frameViewOptions != null) {
            // The margin is set before the stub is inflated, and this requires the layout to
            // contain fakeBottom.
            setFrameBottomMargin(frameViewOptions.frameBottomMargin);
            ViewStub frameContainer = findViewById(R.id.frame);
            // Without the stub no frame is built: frameView and frameBridge keep their previous
            // values, and the frame parts of the listener and teardown methods are skipped.
            if (frameContainer != null) {
                frameContainer.setLayoutResource(R.layout.ml_scanner_frame_layout);
                View itemView = frameContainer.inflate();
                StyleableFrameView frame = itemView.findViewById(R.id.styleableFrameView);
                frameView = frame;
                // On a first setUp this is false, unless state was restored earlier.
                boolean selected = this.torchOn;
                Objects.requireNonNull(frame);
                boolean showFrame = frameViewOptions != null;
                if (showFrame) {
                    showFrame = frameViewOptions.showFrame;
                }
                // Hiding the frame forces lastTorchState to -1, which the next check treats as
                // "hide torch"; e.g. showFrame false with torchOn true still hides the torch chip.
                if (!showFrame) {
                    frame.lastTorchState = -1;
                }
                if (frame.lastTorchState == -1) {
                    ActionableChipView actionableChipView = frame.chipView;
                    if (actionableChipView != null) {
                        actionableChipView.setTorchVisibility(false);
                    }
                } else {
                    ActionableChipView actionableChipView2 = frame.chipView;
                    if (actionableChipView2 != null) {
                        actionableChipView2.setTorchVisibility(selected);
                    }
                }

                ViewOptions options = frameViewOptions;
                // For TOP, the chip is re-anchored only when its parent is a ConstraintLayout. The
                // cloned set clears the chip's bottom constraint (ConstraintSet.BOTTOM is 4) and
                // ties its top to horizontalGuideLineTop's top (ConstraintSet.TOP is 3).
                if ((options != null ? options.chipsPosition : ChipsPosition.BOTTOM) == ChipsPosition.TOP) {
                    View torchView = frame.chipView;
                    ViewParent parent2 = torchView != null ? torchView.getParent() : null;
                    if (!(parent2 instanceof ConstraintLayout)) {
                        parent2 = null;
                    }
                    ConstraintLayout mainContainer = (ConstraintLayout) parent2;
                    if (mainContainer != null) {
                        View torchIconView = frame.chipView;
                        if (torchIconView != null) {
                            ConstraintSet cs = new ConstraintSet();
                            cs.clone(mainContainer);
                            cs.clear(torchIconView.getId(), 4);
                            cs.connect(torchIconView.getId(), 3, R.id.horizontalGuideLineTop, 3);
                            cs.applyTo(mainContainer);
                        }
                    }
                }
                // A content list the frame already holds is kept; only a missing one is replaced
                // by the options' dynamicMessages.
                if (frame.getContentList() == null) {
                    frame.setContentList(frameViewOptions == null ? new ArrayList<>() : frameViewOptions.dynamicMessages);
                }

                // Marks the frame wiring as done; attachListener later installs this as the
                // frame's callback.
                frameBridge = this;
            }
            boolean showFrame2 = frameViewOptions != null;
            if (showFrame2) {
                showFrame2 = frameViewOptions.showBottomViews;
            }
            if (showFrame2) {
                StyleableFrameView frameView2 = frameView;
                View leftView = frameView2.findViewById(R.id.leftView);
                View rightView = frameView2.findViewById(R.id.rightView);
                View centerView = frameView2.findViewById(R.id.centerView);
                View bottomView = frameView2.findViewById(R.id.bottomView);
                if (leftView != null) {
                    // Each bottom view is shown only if the layout contains it.
                    leftView.setVisibility(View.VISIBLE);
                }

                if (rightView != null) {
                    rightView.setVisibility(View.VISIBLE);
                }

                if (centerView != null) {
                    centerView.setVisibility(View.VISIBLE);
                }

                if (bottomView != null) {
                    bottomView.setVisibility(View.VISIBLE);
                }


            }
        }
        // Built from the system SensorManager only when the torch is enabled; attachListener
        // starts it listening.
        if (scannerConfig.getTorchEnabled()) {
            Object systemService = getContext().getSystemService(Context.SENSOR_SERVICE);
            orientationSensor = new LightSensor((SensorManager) systemService);
        }
    }

    /**
     * Forwards to the controller first, then records the value so it is saved with the instance
     * state.
     */
    public final void setTorchOn(boolean isOn) {
        controller.setTorch(isOn);
        torchOn = isOn;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast holds only for state produced by onSaveInstanceState below. The super state is
        // restored first. The torch value then goes through setTorchOn, so setUp must precede
        // restoration.
        final TorchSavedState customState = (TorchSavedState) state;
        super.onRestoreInstanceState(customState.getSuperState());
        setTorchOn(torchOn = customState.torchOn);
        final StyleableFrameView frameView = this.frameView;
        if (frameView != null) {
            // Keeps the chip's selected look in step with the restored torch flag when a frame
            // exists.
            frameView.setTorchSelected(torchOn);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // Wraps the parent's state so the torch flag travels with it in the same Parcel.
        final TorchSavedState savedState = new TorchSavedState(superState);
        savedState.torchOn = torchOn;
        return savedState;
    }

    /**
     * Hides the loading view.
     *
     * <p> In a multiple scanning scenario a loading view could be shown while the logic
     * is being executed. Please use this method when your operation has finished.
     */
    public final void hideLoading() {
        final ScannerLoadingView view = loadingView;
        if (view == null) return;

        // Fades the loading view from fully opaque to transparent over 250 ms.
        Animator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.setDuration(250L);
        animator.addListener(new VisibilityAnimatorListener(view, 2));
        animator.start();

        // The spinner and text are hidden at once rather than after the fade, and any job the
        // loading view holds is cancelled.
        ScannerLoadingView loadingView2 = loadingView;
        View spinner2 = loadingView2.spinner;
        if (spinner2 != null) {
            spinner2.setVisibility(View.INVISIBLE);
        }
        View loadingText2 = loadingView2.loadingText;
        if (loadingText2 != null) {
            loadingText2.setVisibility(View.INVISIBLE);
        }
        Job job = loadingView2.job;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
    }

    /**
     * Sets the list of dynamic messages available for the view
     *
     * @param newList the list of dynamic messages to be set
     */
    public void setDynamicMessages(List<DynamicMessage> newList) {
        // Does nothing when setUp built no frame.
        StyleableFrameView frameView = this.frameView;
        if (frameView != null) {
            frameView.setDynamicList(newList);
        }
    }

    public void setFrameBottomMargin(int baseMargin) {
        // Converts density-independent units to pixels, e.g. 24 at density 2.625 gives
        // Math.round(63.0) = 63 px.
        View view = findViewById(R.id.fakeBottom);
        float density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
        view.getLayoutParams().height = Math.round(baseMargin * density);
    }

    /**
     * Only delegates to the controller, so setUp must have run.
     */
    public final void startScanning() {
        ScannerController controller = this.controller;

        controller.start();
    }

    /**
     * Clears the stored listener and stops the controller. It then reverses attachListener: the
     * frame emitter and chip listener when a frame is wired, and the sensor registration, listener
     * and job when a sensor exists.
     */
    public final void stopScanning() {
        listener = null;
        controller.stop();
        if (frameView != null && frameBridge != null) {
            frameView.stopEmitter();
            ActionableChipView chipView = frameView.chipView;
            if (chipView != null) {
                chipView.setActionableListener(null);
            }
        }
        if (orientationSensor != null) {
            LightSensor lightSensor = orientationSensor;
            lightSensor.sensorManager.unregisterListener(lightSensor);
            lightSensor.listener = null;
            Job job = lightSensor.job;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
        }
    }

    /**
     * When a frame is wired, points its callback at this view and stops then starts its emitter,
     * so a repeated call restarts it. It then hooks the chip to the frame's own listener. Last, it
     * starts the light sensor with the same listener.
     */
    public final void attachListener(ScannerListener scannerListener) {
        listener = scannerListener;
        controller.attachListener(scannerListener);
        if (frameView != null && frameBridge != null) {
            frameView.callback = frameBridge;
            frameView.stopEmitter();
            ActionableChipView chipView = frameView.chipView;
            if (chipView != null) {
                chipView.setActionableListener(frameView.frameListener);
            }
            frameView.startEmitter();
        }
        if (orientationSensor != null) {
            LightSensor lightSensor = orientationSensor;
            lightSensor.startListening(scannerListener);
        }
    }

    /**
     * Same teardown as stopScanning, except that the controller is paused instead of stopped.
     */
    public final void releaseScanner() {
        listener = null;
        controller.pause();
        if (frameView != null && frameBridge != null) {
            frameView.stopEmitter();
            ActionableChipView chipView = frameView.chipView;
            if (chipView != null) {
                chipView.setActionableListener(null);
            }
        }
        if (orientationSensor != null) {
            LightSensor lightSensor = orientationSensor;
            lightSensor.sensorManager.unregisterListener(lightSensor);
            lightSensor.listener = null;
            Job job = lightSensor.job;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }
        }
    }
}
