/*
 * Hosts a scanner view inside a ConstraintLayout, sets it up from MLScannerComponentData, and
 * drives starting, pausing and stopping through a string state held in a StateHandler. configure
 * builds the BarcodeScannerConfig, fills the format, margin and torch fields, and stores weak
 * references to the hint view, scanner view and listener. The static onBarcodeFound and
 * onScanResult act on a given instance only through those references, so before configure runs
 * they skip the hint and listener steps. startScanning attaches the shared ScanResultHandler, and
 * the ScannerLifecycle callbacks start, pause or tear down scanning depending on the autoRun and
 * autoStop flags.
 */
package com.tortadex.android.pickup.ui.scanner.implementation;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.appevents.codeless.l;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.pickup.ui.scanner.HandheldComponentLayout;
import com.tortadex.android.pickup.ui.scanner.ScannerCallback;
import com.tortadex.android.pickup.ui.scanner.ScannerLifecycle;
import com.tortadex.delta_components.model.component.MLScannerComponentData;
import com.tortadex.delta_components.model.component.MLScannerComponentStyle;
import com.tortadex.delta_components.model.component.ScanMode;
import com.tortadex.delta_components.model.component.ScannerFormats;
import com.tortadex.delta_components.model.component.SpacingValues;
import com.tortadex.driver.R;
import com.tortadex.pickup.model.component.TorchButtonMode;
import com.quanerex.android.barcode.behaviour.BarcodeScannerConfig;
import com.quanerex.android.barcode.behaviour.BarcodeScannerConfigBuilder;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.scanner.base.internal.StateHandler;
import com.quanerex.android.scanner.base.internal.exception.InvalidStateException;
import com.quanerex.android.scanner.base.internal.exception.ScannerException;
import com.quanerex.android.scanner.base.internal.ui.StyleableFrameView;
import com.quanerex.android.scanner.base.ui.DataResult;
import com.quanerex.android.scanner.base.ui.ScannerController;
import com.quanerex.android.scanner.base.ui.ScannerResult;
import com.quanerex.android.scanner.base.ui.ScannerView;
import com.quanerex.android.scanner.base.ui.ViewOptions;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class ScannerComponentView extends ConstraintLayout implements ScannerLifecycle {

    public final Lazy hintViewLazy;
    public final Lazy providerLazy;
    /**
     * Holds the string state this class writes: "initializing", "ready", "scanning", "paused" and
     * "stopped"; canResume, isActive, isScanning and isFailed decide which transitions are
     * allowed.
     */
    public final StateHandler scannerState;
    public final Lazy scannerViewLazy;
    /**
     * One handler instance is created per view and attached again on every startScanning.
     */
    public final ScanResultHandler scanCallback;
    /**
     * Null until configure runs; every reader checks both the reference and its referent.
     */
    public WeakReference<View> hintViewRef;
    public BarcodeScannerConfig scannerConfig;
    public WeakReference<SoundManager> soundManagerRef;
    /**
     * The strong field keeps the SoundManager reachable as long as the view is, so the weak
     * reference in soundManagerRef does not lose it.
     */
    private final SoundManager soundManager;
    /**
     * Created empty in the constructor; startScanning replays it when a scan was accepted within
     * the last 1500 ms.
     */
    public ScannerResult lastResult;
    public WeakReference<ScannerCallback> listenerRef;
    public boolean scanRequested;
    public WeakReference<ScannerView> scannerViewRef;

    /**
     * Starts at 0, so getHasPendingScannedData is false until the first accepted scan.
     */
    public long lastScanTime;
    public boolean autoRun;
    public boolean autoStop;
    /**
     * Empty until configure, so onScanResult accepts nothing before then.
     */
    public List<? extends ScannerFormats> decodeFormats;
    public SpacingValues bottomMargin;
    public TorchButtonMode torchMode;
    public LifecycleOwner lifecycleOwner;

    public ScannerComponentView(Context context, LifecycleOwner lifecycleOwner) {
        super(context, null, 0);
        this.lifecycleOwner = lifecycleOwner;
        decodeFormats = EmptyList.INSTANCE;
        scannerState = new StateHandler();
        providerLazy = LazyKt.lazy(new ScannerComponentProvider(this));
        lastResult = new ScannerResult();
        scanCallback = new ScanResultHandler(this);
        bottomMargin = SpacingValues.NONE;
        torchMode = TorchButtonMode.LOW_LIGHT;
        // The view bindings are lazy, so they only resolve on first use, after the inflate below
        // has added the layout.
        hintViewLazy = ViewExtensions.bindView(this, R.id.flux_components_ml_scanner_hint);
        scannerViewLazy = ViewExtensions.bindView(this, R.id.flux_components_ml_scanner_scannerView);
        LayoutInflater.from(context).inflate(R.layout.components_ml_scanner, this);
        // The scanner fills its parent in both directions.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        soundManager = new SoundManager(context);
        soundManagerRef = new WeakReference<>(soundManager);
        // startScanning checks this state with canResume; configure later moves it to "ready" when
        // the permission check passes.
        scannerState.currentState = "initializing";
    }

    // Gives feedback for a detected code: beep, highlighted hint and a short vibration.
    public static void onBarcodeFound(ScannerComponentView scanner) {
        Reference<SoundManager> soundManagerRef = scanner.soundManagerRef;
        // Each step needs both the reference and its target; a missing sound manager or hint view
        // just skips that step.
        if (soundManagerRef != null) {
            SoundManager manager = soundManagerRef.get();
            if (manager != null) {
                manager.playBeep();
            }
        }
        Reference<View> hintViewRef = scanner.hintViewRef;
        if (hintViewRef != null) {
            View hintView = hintViewRef.get();
            if (hintView != null) {
                hintView.setBackgroundResource(R.drawable.components_qr_hint_selected);
            }
        }
        Reference<View> hintViewRef2 = scanner.hintViewRef;
        Vibrator vibrator = null;
        View hintView2;
        Context context;
        Object systemService;
        // The vibrator is taken from the hint view's context, so there is no vibration when no
        // hint view is set or it has been collected.
        if (hintViewRef2 != null && (hintView2 = hintViewRef2.get()) != null && (context = hintView2.getContext()) != null) {
            systemService = context.getSystemService(Context.VIBRATOR_SERVICE);
        } else {
            systemService = null;
        }
        if (systemService instanceof Vibrator) {
            vibrator = (Vibrator) systemService;
        }
        if (vibrator != null) {
            // VibrationEffect needs API 26. Older devices use the plain 60 ms vibrate call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(60L, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(60L);
            }
        }
        Reference<View> hintViewRef3 = scanner.hintViewRef;
        if (hintViewRef3 != null) {
            View hintView3 = hintViewRef3.get();
            if (hintView3 != null) {
                // Schedules ScannerHintTask with flag 1 after 300 ms, once the selected background
                // has been set.
                hintView3.postDelayed(new ScannerHintTask(scanner, 1), 300L);
            }
        }
    }

    public static final void onScanResult(ScannerComponentView scanner, DataResult dataResult) {
        // Only results whose pattern is one of the configured formats are accepted.
        boolean matched = false;
        // Compares each configured format's value to the result's pattern; the first match stops
        // the loop.
        for (ScannerFormats scannerFormats : scanner.decodeFormats) {
            if (Objects.equals(scannerFormats.getValue(), dataResult.getPattern())) {
                matched = true;
                break;
            }
        }
        if (matched) {
            // Scanning stops only when autoStop is on and the config's scan hint equals "SINGLE";
            // a null config never stops.
            if (scanner.autoStop) {
                BarcodeScannerConfig scannerConfig = scanner.scannerConfig;
                if (Objects.equals(scannerConfig != null ? scannerConfig.getScanHint() : null, "SINGLE")) {
                    scanner.stopScanning();
                }
            }
            Reference<View> hintViewRef = scanner.hintViewRef;
            if (hintViewRef != null) {
                View hintView = hintViewRef.get();
                if (hintView != null) {
                    // Flag 0 is posted with no delay, so it runs on the hint view's next
                    // message-loop pass rather than inline.
                    hintView.postDelayed(new ScannerHintTask(scanner, 0), 0L);
                }
            }
            // Records the acceptance time that getHasPendingScannedData measures against.
            scanner.lastScanTime = scanner.getCurrentTime();
            Reference<ScannerCallback> listenerRef = scanner.listenerRef;
            if (listenerRef != null) {
                ScannerCallback listener = listenerRef.get();
                if (listener != null) {
                    // The listener gets only the decoded string, not the whole DataResult.
                    String value = dataResult.getValue();
                    ((HandheldComponentLayout) listener).processScan(value);
                }
            }
        }
    }

    public static final boolean hasPendingScannedData(ScannerComponentView scanner) {
        return scanner.getHasPendingScannedData();
    }

    public final LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public final void onDestroy() {
        // Scanning is stopped before the scanner is released, and only then are the child views
        // removed.
        stopScanning();
        getScannerView().releaseScanner();
        removeAllViews();
    }

    @Override
    public final void onPause() {
        // Loading is hidden on every pause; without autoStop the scanner is left running.
        getScannerView().hideLoading();
        if (autoStop) {
            // Only a scanning state moves to "paused"; any other state goes to reportIfNotStopped.
            if (scannerState.isScanning()) {
                scannerState.currentState = "paused";
                getScannerView().controller.stop();
            }
            else {
                reportIfNotStopped();
            }
        }
    }

    @Override
    public final void onResume() {
        // Restarting depends on autoRun; startScanning then reports an error if the current state
        // does not allow resuming.
        if (autoRun) {
            startScanning();
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    private final long getCurrentTime() {
        return System.currentTimeMillis();
    }

    private final boolean getHasCameraPermission() {
        return l.v(getContext());
    }

    private final boolean getHasPendingScannedData() {
        // For example, with lastScanTime 10000 and now 11200 the gap is 1200, so this is true; at
        // 11500 the gap is 1500 and it is false.
        return getCurrentTime() - lastScanTime < 1500L;
    }

    private final View getHintView() {
        return (View)hintViewLazy.getValue();
    }

    private final ScannerController getProvider() {
        return (ScannerController)providerLazy.getValue();
    }

    private final ScannerView getScannerView() {
        return (ScannerView)scannerViewLazy.getValue();
    }

    public final void reportError(final ScannerException ex) {
        // Wraps the exception in a TrackableException whose message starts with "Scanner Failed
        // with error: " and sends it to CrashTracker.
        CrashTracker.notifyException(new TrackableException("Scanner Failed with error: " + ex.getMessage(), ex));
        ex.getMessage();
    }

    public final void reportIfNotStopped() {
        // A failed state is not reported again; any other state is reported as an
        // InvalidStateException carrying the state string.
        if (scannerState.isFailed()) {
            return;
        }
        this.reportError(new InvalidStateException((String) scannerState.currentState));
    }

    public final void configure(final MLScannerComponentData mlScannerComponentData, final ScannerCallback listener) {
        // The weak references are refreshed on each call, so a later configure replaces the
        // listener and views used by the static callbacks.
        final ScannerView scannerView = getScannerView();
        scannerViewRef = new WeakReference<ScannerView>(scannerView);
        final View hintView = getHintView();
        hintViewRef = new WeakReference<View>(hintView);
        listenerRef = new WeakReference<ScannerCallback>(listener);
        final ViewOptions viewOptions = new ViewOptions();
        viewOptions.showFrame = true;
        final MLScannerComponentStyle style = mlScannerComponentData.getStyle();
        viewOptions.showBottomViews = (style != null && style.getEnableDimmer());
        final ViewOptions viewOptions2 = new ViewOptions(viewOptions);
        final List<ScannerFormats> decodeFormat = mlScannerComponentData.getDecodeFormat();
        int i = 0;
        String[] array2;
        // A null or empty format list falls back to the single group "qr".
        if (decodeFormat == null || decodeFormat.isEmpty()) {
            array2 = new String[] { "qr" };
        }
        else {
            // Each format is mapped to one of two groups and duplicates are removed in first-seen
            // order; for example EAN_13, QR_CODE, CODE_128 gives "barcode", "barcode"… reduced to
            // ["barcode", "qr"]. Any constant not listed throws NoWhenBranchMatchedException.
            final ArrayList<String> c = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(decodeFormat, 10));
            for (ScannerFormats format : decodeFormat) {
                String formatName;
                switch (format) {
                    case FORMAT_QR_CODE:
                    case FORMAT_AZTEC:
                    case FORMAT_DATAMATRIX:
                    case FORMAT_PDF_417:
                        formatName = "qr";
                        break;
                    case FORMAT_CODE_128:
                    case FORMAT_CODE_39:
                    case FORMAT_CODABAR:
                    case FORMAT_EAN_13:
                    case FORMAT_UPC_A:
                        formatName = "barcode";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                c.add(formatName);
            }
            array2 = (String[]) CollectionsKt.distinct(c).toArray(new String[0]);
        }
        final String[] copy = Arrays.copyOf(array2, array2.length);
        final BarcodeScannerConfigBuilder barcodeScannerConfigBuilder = new BarcodeScannerConfigBuilder(copy);
        // Beep follows getLegacyMode and highlighting follows getDebugMode, as read from the data.
        barcodeScannerConfigBuilder.beepEnabled = mlScannerComponentData.getLegacyMode();
        barcodeScannerConfigBuilder.highlightEnabled = mlScannerComponentData.getDebugMode();
        final ScanMode scanMode = mlScannerComponentData.getScanMode();
        final String value;
        // The enum is turned into the string the builder expects; any other constant throws.
        switch (scanMode) {
            case SINGLE:
                value = "SINGLE";
                break;
            case ENDLESS:
                value = "ENDLESS";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        barcodeScannerConfigBuilder.scanMode = value;
        final MLScannerComponentStyle style2 = mlScannerComponentData.getStyle();
        // The spinner stays on unless a style exists and disables it; a null style leaves it on.
        barcodeScannerConfigBuilder.loadingSpinnerEnabled = !(style2 != null && !style2.getEnableLoadingSpinner());
        barcodeScannerConfigBuilder.lightSensorEnabled = mlScannerComponentData.getEnableLightSensor();
        barcodeScannerConfigBuilder.viewOptions = viewOptions2;
        scannerConfig = new BarcodeScannerConfig(barcodeScannerConfigBuilder);
        autoRun = mlScannerComponentData.getEnableAutoRun();
        autoStop = mlScannerComponentData.getEnableAutoStop();
        final MLScannerComponentStyle style3 = mlScannerComponentData.getStyle();
        SpacingValues none;
        if (style3 != null) {
            none = style3.getBottomMarginSize();
        }
        else {
            none = null;
        }
        // A missing style or missing margin both end up as SpacingValues.NONE.
        if (none == null) {
            none = SpacingValues.NONE;
        }
        bottomMargin = none;
        // torchMode is reset here on each configure, whatever it held before.
        torchMode = TorchButtonMode.LOW_LIGHT;
        final List<ScannerFormats> decodeFormat2 = mlScannerComponentData.getDecodeFormat();
        List<? extends ScannerFormats> decodeFormats;
        if (decodeFormat2 == null) {
            decodeFormats = com.facebook.appevents.integrity.a.u(ScannerFormats.FORMAT_QR_CODE);
        }
        else {
            // A non-null list, even an empty one, is kept as given and is what onScanResult
            // matches against.
            decodeFormats = decodeFormat2;
        }
        this.decodeFormats = decodeFormats;
        final MLScannerComponentStyle style4 = mlScannerComponentData.getStyle();
        // The hint is shown unless a style exists and turns it off; i stays 0 otherwise.
        if (style4 != null && !style4.getEnableHint()) {
            i = 1;
        }
        if (i == 0) {
            ViewExtensions.show(getHintView());
        }
        // This first getProvider call creates the ScannerComponentProvider lazily.
        getScannerView().setUp(scannerConfig, lifecycleOwner, getProvider());
        final ScannerView scannerView1 = getScannerView();
        // With torchMode set to LOW_LIGHT above, this gives false, so the frame's torch button is
        // hidden when a frame view exists.
        final boolean torchVisible = torchMode == TorchButtonMode.ALWAYS;
        final StyleableFrameView frameView = scannerView1.frameView;
        if (frameView != null) {
            frameView.setTorchVisibility(torchVisible);
        }
        // SpacingValues is converted to dp before it reaches the view, which scales it by density.
        getScannerView().setFrameBottomMargin((int) (getResources().getDimension(ComponentLayoutUtils.getSpacingDimenRes(bottomMargin)) / getResources().getDisplayMetrics().density));
        // Only a passing permission check moves the state to "ready"; otherwise the earlier state
        // stays and startScanning's canResume decides.
        if (getHasCameraPermission()) {
            scannerState.currentState = "ready";
        }
        // With autoRun set, scanning starts at the end of configure, after the view has been set
        // up.
        if (autoRun) {
            startScanning();
        }
    }

    public final void startScanning() {
        scanRequested = true;
        // In an allowed state the state moves to "scanning" before the view starts; in any other
        // state nothing starts and an error is reported.
        if (scannerState.canResume()) {
            scannerState.currentState = "scanning";
            // The handler is attached before the view starts, so the first results reach it.
            getScannerView().attachListener(scanCallback);
            getScannerView().startScanning();
            // A result accepted less than 1500 ms ago is passed to the handler again right after
            // restarting.
            if (getHasPendingScannedData()) {
                scanCallback.onResult(lastResult);
            }
        }
        else {
            reportError(new InvalidStateException((String) scannerState.currentState));
        }
    }

    public final void stopScanning() {
        // Only an active state is moved to "stopped"; any other state is reported unless it has
        // failed.
        if (scannerState.isActive()) {
            scannerState.currentState = "stopped";
            getScannerView().stopScanning();
        }
        else {
            reportIfNotStopped();
        }
    }
}
