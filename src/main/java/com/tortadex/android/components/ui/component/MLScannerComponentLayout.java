/*
 * onBind copies the bound data into fields (event ids, validation rules, scan mode and decoder
 * formats), and may register the light sensor and start the camera. Every later method reads those
 * fields, so onBind must come first. Decoded values go from the BarcodeView callback into
 * onScanned, which filters and validates them and then posts through triggerScanResult and
 * triggerEvent to the bound listener. Light readings and torch toggles both pass through
 * refreshLightMode and updateLightMode, which post only when the stored lightMode changes.
 * scanStarted is shared by start, stop, onScanned and onResume.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.quanerex.android.commons.serialization.GsonParser;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.MLScannerComponentData;
import com.tortadex.delta_components.model.component.ScanMode;
import com.tortadex.delta_components.model.component.ScannerFormats;
import com.tortadex.delta_components.model.component.StartScannerEvent;
import com.tortadex.delta_components.model.component.StopScannerEvent;
import com.tortadex.delta_components.model.component.ValidateScan;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

/**
 * Camera scanner component of the "ml_camera_scanner_component" uiType. It decodes the enabled
 * formats with the camera, checks each value against the QR key sets and barcode minimum length
 * of validateScan, and posts ON_SCAN (or the matching invalid event) with the value as SCAN_DATA.
 * With the light sensor on, it posts one of the four light events whenever the light level or the
 * torch changes the light mode.
 */
@ComponentConfiguration(dataType = MLScannerComponentData.class, uiType = "ml_camera_scanner_component")
public final class MLScannerComponentLayout extends ConstraintLayout
        implements ComponentBinder<MLScannerComponentData>, LifecycleObserver, OutputProvider, SensorEventListener {

    /** Below this many lux the light counts as low. */
    public static final float LOW_LIGHT_LUX = 5f;

    /** A value decoded again within this many milliseconds of the last one is dropped. */
    public static final long SCAN_INTERVAL_MILLIS = 1500L;

    /**
     * Each value pairs a low or normal reading with the torch state and is matched to one of the
     * four light event ids in refreshLightMode.
     */
    public enum LightMode {
        LOW_WITH_TORCH_ON,
        LOW_WITH_TORCH_OFF,
        NORMAL_WITH_TORCH_ON,
        NORMAL_WITH_TORCH_OFF
    }

    /**
     * These are looked up lazily with findViewById on this view, so the first access must come
     * after the inflate in the constructor. That is why hintViewRef is set only after inflating.
     */
    public final Lazy barcodeView = ViewExtensions.bindView(this, R.id.flux_components_scanner_barcodeView);
    public final Lazy hintView = ViewExtensions.bindView(this, R.id.flux_components_scanner_hint);
    public Reference<View> hintViewRef;

    public String componentId;
    public EventTriggerListener triggerListener;
    /**
     * output is the key that getOutput reports. outputValue stays null until a value reaches the
     * ON_SCAN path of onScanned.
     */
    public String output;
    public String outputValue;
    /**
     * These event ids are filled from postableEvents in onBind. A null id means the data maps no
     * such event, and the matching post is skipped.
     */
    public String onScanEvent;
    public String onScanQrInvalidEvent;
    public String onScanBarcodeInvalidEvent;
    public String onLowLightTorchOnEvent;
    public String onLowLightTorchOffEvent;
    public String onNormalLightTorchOnEvent;
    public String onNormalLightTorchOffEvent;
    public List<ValidateScan> validateScans;
    /**
     * This set holds every format until onBind narrows it. onScanned accepts only values whose
     * format is in it.
     */
    public EnumSet<ScannerFormats> enabledFormats = EnumSet.allOf(ScannerFormats.class);
    public boolean enableAutoStop;
    public boolean singleScan;
    public boolean enableLightSensor;
    /**
     * onScanned and onResume both check this flag, so a screen resumed after stopScanning keeps
     * the camera paused.
     */
    public boolean scanStarted;
    public boolean torchOn;
    public boolean lowLight;
    /**
     * This stays false until the first sensor reading, so toggling the torch before then posts no
     * light event.
     */
    public boolean lightKnown;
    /**
     * It is null until the first post, so the first known mode always differs and gets posted.
     */
    public LightMode lightMode;
    /**
     * It starts at 0, so the first decode always passes the 1500 ms interval check.
     */
    public long lastScanTime;

    /**
     * With decodeContinuous the view keeps calling this for every decode. onScanned therefore
     * applies its own stop and interval checks.
     */
    public final BarcodeCallback scanCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            onScanned(result.getBarcodeFormat(), result.getText());
        }
    };

    public MLScannerComponentLayout(Context context) {
        super(context);
        // The layout is inflated with this view as root, so the bound ids are found among its
        // children.
        LayoutInflater.from(context).inflate(R.layout.components_scanner, this);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        hintViewRef = new WeakReference<>(getHintView());
    }

    private BarcodeView getBarcodeView() {
        return (BarcodeView) barcodeView.getValue();
    }

    private View getHintView() {
        return (View) hintView.getValue();
    }

    @Override
    public Class<MLScannerComponentData> getType() {
        return MLScannerComponentData.class;
    }

    @Override
    public void onBind(String id, MLScannerComponentData data, EventTriggerListener listener) {
        componentId = id;
        triggerListener = listener;
        output = data.getOutput();
        Map<String, String> events = data.getPostableEvents();
        onScanEvent = eventOf(events, MLScannerComponentData.EVENT_ON_SCAN);
        onScanQrInvalidEvent = eventOf(events, MLScannerComponentData.EVENT_ON_SCAN_QR_INVALID);
        onScanBarcodeInvalidEvent = eventOf(events, MLScannerComponentData.EVENT_ON_SCAN_BARCODE_INVALID);
        onLowLightTorchOnEvent = eventOf(events, MLScannerComponentData.EVENT_ON_LOW_LIGHT_WITH_TORCH_ON);
        onLowLightTorchOffEvent = eventOf(events, MLScannerComponentData.EVENT_ON_LOW_LIGHT_WITH_TORCH_OFF);
        onNormalLightTorchOnEvent = eventOf(events, MLScannerComponentData.EVENT_ON_NORMAL_LIGHT_WITH_TORCH_ON);
        onNormalLightTorchOffEvent = eventOf(events, MLScannerComponentData.EVENT_ON_NORMAL_LIGHT_WITH_TORCH_OFF);
        validateScans = data.getValidateScan();
        enableAutoStop = data.getEnableAutoStop();
        // Together with enableAutoStop, single mode makes onScanned stop the camera after the
        // first value of an enabled format.
        singleScan = data.getScanMode() == ScanMode.SINGLE;
        enableLightSensor = data.getEnableLightSensor();

        // Without a format list every format is decoded.
        List<ScannerFormats> decodeFormat = data.getDecodeFormat();
        // EnumSet.copyOf drops duplicates, so a list of QR and QR decodes QR once.
        enabledFormats = decodeFormat == null || decodeFormat.isEmpty() ? EnumSet.allOf(ScannerFormats.class) : EnumSet.copyOf(decodeFormat);
        List<BarcodeFormat> barcodeFormats = new ArrayList<>();
        for (ScannerFormats format : enabledFormats) {
            // The data matrix value is spelled DATAMATRIX, as onScanned shows, while ZXing's
            // constant is DATA_MATRIX, so it is mapped by hand. Every other value goes to valueOf
            // as it is, and valueOf throws for a name ZXing lacks.
            barcodeFormats.add(BarcodeFormat.valueOf(format == ScannerFormats.FORMAT_DATAMATRIX ? "DATA_MATRIX" : format.getValue()));
        }
        getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(barcodeFormats));

        // The listener is registered only when the option is on and the device has a light sensor.
        // Otherwise lightKnown never turns true and no light event is posted.
        if (enableLightSensor) {
            SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            Sensor light = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) : null;
            if (light != null) {
                sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        // Without auto-run, scanning waits for a StartScannerEvent through onEventPosted.
        if (data.getEnableAutoRun()) {
            startScanning();
        }
    }

    private static String eventOf(Map<String, String> events, String key) {
        return events != null ? events.get(key) : null;
    }

    @Override
    public void onEventPosted(View view, ComponentEvent event, Map extraParams) {
        com.facebook.appevents.internal.d.w(view, event);
        if (event instanceof StartScannerEvent) {
            startScanning();
        } else if (event instanceof StopScannerEvent) {
            stopScanning();
        }
    }

    public final void startScanning() {
        getBarcodeView().decodeContinuous(scanCallback);
        getBarcodeView().resume();
        scanStarted = true;
    }

    public final void stopScanning() {
        // The flag is cleared before the camera stops, so a result still arriving is dropped by
        // onScanned.
        scanStarted = false;
        getBarcodeView().stopDecoding();
        getBarcodeView().pause();
    }

    /**
     * Drops values decoded while stopped or too soon after the last one and values of a format
     * that is not enabled. A QR without any required key set, or a barcode shorter than the
     * minimum, posts its invalid event instead of ON_SCAN, when the data maps one.
     */
    public final void onScanned(BarcodeFormat format, String value) {
        long now = System.currentTimeMillis();
        // lastScanTime moves only for values that pass here. With decodes at 0, 1000 and 1600 ms,
        // the first fires, the second is dropped, and the third fires because 1600 - 0 ≥ 1500. The
        // time is stored before the format check, so a value of a disabled format also starts a
        // new window.
        if (!scanStarted || value == null || now - lastScanTime < SCAN_INTERVAL_MILLIS) {
            return;
        }
        lastScanTime = now;
        ScannerFormats scanFormat = null;
        for (ScannerFormats candidate : enabledFormats) {
            // Each enabled value is compared with the ZXing name, with DATA_MATRIX mapped back to
            // DATAMATRIX. A format outside the set leaves scanFormat null.
            if (candidate.getValue().equals(format == BarcodeFormat.DATA_MATRIX ? "DATAMATRIX" : format.name())) {
                scanFormat = candidate;
            }
        }
        if (scanFormat == null) {
            return;
        }
        // Stopping happens before validation, so in single auto-stop mode an invalid value also
        // stops the camera.
        if (enableAutoStop && singleScan) {
            stopScanning();
        }
        // Every format other than QR is checked against the BARCODE_TYPE rule.
        ValidateScan rule = ruleOf(scanFormat == ScannerFormats.FORMAT_QR_CODE ? "QR_TYPE" : "BARCODE_TYPE");
        // When no QR-invalid event is mapped, triggerScanResult returns false and a value failing
        // the key check continues to the ON_SCAN path.
        if (rule instanceof ValidateScan.ValidateScanQR && !hasNecessaryKeys(value, ((ValidateScan.ValidateScanQR) rule).getNecessaryQrKeys())
                && triggerScanResult(value, onScanQrInvalidEvent)) {
            return;
        }
        // Barcodes fall through in the same way. For example, with minLong 8, a 6-character value
        // posts the barcode-invalid event, or ON_SCAN when none is mapped.
        if (rule instanceof ValidateScan.ValidateScanBarcode && value.length() < ((ValidateScan.ValidateScanBarcode) rule).getMinLong()
                && triggerScanResult(value, onScanBarcodeInvalidEvent)) {
            return;
        }
        // outputValue is set only on this path, so a value that posted an invalid event is never
        // reported by getOutput.
        getHintView().post(() -> highlightHintAndVibrate(this));
        outputValue = value;
        triggerScanResult(value, onScanEvent);
    }

    /** The first rule of that type, or null. */
    private ValidateScan ruleOf(String type) {
        if (validateScans != null) {
            for (ValidateScan rule : validateScans) {
                // Calling equals on the type string also copes with a rule whose type is null.
                if (type.equals(rule.getType())) {
                    return rule;
                }
            }
        }
        return null;
    }

    /** True when the QR holds a JSON object with every key of at least one of the sets. */
    private static boolean hasNecessaryKeys(String value, List<List<String>> keySets) {
        Map<String, Object> qrContent = null;
        try {
            // A JsonSyntaxException leaves qrContent null, and the check then fails.
            qrContent = GsonParser.getInstance().fromJson(value, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (JsonSyntaxException ignored) {
        }
        if (qrContent != null) {
            // An empty list of sets gives false, while an empty set inside the list gives true,
            // because containsAll of nothing holds. For example, the sets [id] and [a, b] with the
            // QR {"a":1,"b":2} pass on the second set.
            for (List<String> keys : keySets) {
                if (qrContent.keySet().containsAll(keys)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Posts eventId with the value as SCAN_DATA; false when the data maps no such event. */
    public final boolean triggerScanResult(String value, String eventId) {
        if (eventId == null) {
            return false;
        }
        triggerEvent(eventId, androidx.camera.core.processing.i.y("SCAN_DATA", value));
        return true;
    }

    public final void triggerEvent(String eventId, Map extras) {
        if (eventId != null && triggerListener != null) {
            // A missing component id is sent as an empty string. Before onBind there is no
            // listener, and nothing is sent.
            triggerListener.trigger(new EventTrigger2(componentId != null ? componentId : "", eventId, extras));
        }
    }

    /**
     * Each call flips the torch and then re-evaluates the light mode, so a torch change alone can
     * post a light event.
     */
    public static void toggleTorch(MLScannerComponentLayout layout) {
        layout.torchOn = !layout.torchOn;
        layout.getBarcodeView().setTorch(layout.torchOn);
        layout.refreshLightMode();
    }

    /** Posts the event of a light mode once, when the mode changes. */
    public static void updateLightMode(MLScannerComponentLayout layout, String eventId, LightMode mode) {
        // This compares with the last mode, not the last reading, so steady readings post nothing.
        // The mode is stored even when the event id is null, and triggerEvent then skips the post.
        if (layout.lightMode != mode) {
            layout.lightMode = mode;
            layout.triggerEvent(eventId, null);
        }
    }

    private void refreshLightMode() {
        if (!enableLightSensor || !lightKnown) {
            return;
        }
        // For example, 3 lux with the torch off gives LOW_WITH_TORCH_OFF, and turning the torch on
        // then moves the mode to LOW_WITH_TORCH_ON.
        if (lowLight) {
            updateLightMode(this, torchOn ? onLowLightTorchOnEvent : onLowLightTorchOffEvent, torchOn ? LightMode.LOW_WITH_TORCH_ON : LightMode.LOW_WITH_TORCH_OFF);
        } else {
            updateLightMode(this, torchOn ? onNormalLightTorchOnEvent : onNormalLightTorchOffEvent, torchOn ? LightMode.NORMAL_WITH_TORCH_ON : LightMode.NORMAL_WITH_TORCH_OFF);
        }
    }

    /** The first reading posts its light mode; later ones post only a change of mode. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor, values[0] is the ambient level in lux. Exactly 5 lux counts as
        // normal.
        lowLight = event.values[0] < LOW_LIGHT_LUX;
        lightKnown = true;
        refreshLightMode();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Marks the hint as selected and vibrates for 60 ms; the hint is restored after 60 ms. */
    public static void highlightHintAndVibrate(MLScannerComponentLayout layout) {
        View hint = layout.getHintView();
        hint.setBackgroundResource(R.drawable.components_qr_hint_selected);
        Vibrator vibrator = (Vibrator) hint.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // VibrationEffect exists from API 26. Older devices use the plain millisecond
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(60);
            }
        }
        hint.postDelayed(new ScannerRunnable2(layout, 1), 60);
    }

    @Override
    public Pair<String, String> getOutput() {
        // The pair is the data's output key and the last accepted value, or null before any value
        // is accepted.
        return new Pair<>(output, outputValue);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // This resumes only when a scan was started, so a stopped scanner keeps its camera closed
        // when the screen returns.
        if (scanStarted) {
            getBarcodeView().resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        getBarcodeView().pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // This runs whether or not the sensor was registered in onBind.
            sensorManager.unregisterListener(this);
        }
        // Unlike onPause, this waits for the camera to close before destroy returns.
        getBarcodeView().pauseAndWait();
    }
}
