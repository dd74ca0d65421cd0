/*
 * Shows a camera barcode scanner as a component, decoding with a journeyapps BarcodeView and
 * turning scans into events for an EventTriggerListener. The constructor inflates the layout and
 * starts continuous decoding with a ScannerBarcodeCallback. onBind then sets the allowed formats,
 * resumes the camera, and reads the event names, scan rules and validations from
 * ScannerComponentData, setting the bound flag only at the end. The static helper handleScanResult
 * checks a result against the validateScan rules and may fire an invalid-scan event, while
 * handleDecodedText does nothing until bound is set and then stores the text and fires ON_SCAN.
 * Lifecycle callbacks and ScanStatusEvent pause and resume the camera, while getOutput and isValid
 * expose the last scan and its validation.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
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
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.delta_components.model.component.ScannerComponentData;
import com.tortadex.delta_components.model.component.ScannerFormats;
import com.tortadex.delta_components.model.component.ValidateScan;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.list.ScanStatusEvent;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;

@ComponentConfiguration(dataType = ScannerComponentData.class, uiType = "camera_scanner_component")
public final class ScannerComponentLayout extends ConstraintLayout
        implements ComponentBinder<ScannerComponentData>, LifecycleObserver, OutputProvider, Validatable {

    /**
     * Lazily resolves the BarcodeView child; its first read, in the constructor, comes after the
     * layout is inflated.
     */
    public final Lazy barcodeView;
    public final ScannerBarcodeCallback scanCallback;
    /**
     * These event names are taken from postableEvents in onBind; each stays null when not
     * configured, which suppresses that event.
     */
    public String onScanEvent;
    public String onScanQrInvalidEvent;
    public String onScanBarcodeInvalidEvent;
    /**
     * output holds the output key from the data and lastScannedValue holds the latest decoded
     * text. getOutput returns them as a pair, and either side can be null.
     */
    public String output;
    public String lastScannedValue;
    /**
     * Set only at the end of onBind; until then handleDecodedText ignores decoded text.
     */
    public boolean bound;

    /**
     * Raw scan rules from the data, searched by handleScanResult for the first entry of a matching
     * type.
     */
    public List validateScans;
    /**
     * The id events are sent with; an empty string is used in its place when it is null.
     */
    public String componentId;

    /**
     * Must be supplied through setValidatorsManager before onBind, otherwise validations stays
     * null and isValid always passes.
     */
    public ValidationRegistry validatorsManager;
    public ArrayList validations;
    public EventTriggerListener triggerListener;

    public final Lazy hintView = ViewExtensions.bindView(this, R.id.flux_components_scanner_hint);

    public ScannerComponentLayout(Context context) {
        super(context);
        this.barcodeView = ViewExtensions.bindView(this, R.id.flux_components_scanner_barcodeView);
        this.scanCallback = new ScannerBarcodeCallback(this);
        LayoutInflater.from(context).inflate(R.layout.components_scanner, this);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Decoding starts at construction, before any data is bound, with scanCallback as the
        // receiver for each decode.
        getBarcodeView().decodeContinuous(this.scanCallback);
    }

    private final BarcodeView getBarcodeView() {
        return (BarcodeView) this.barcodeView.getValue();
    }

    private final View getHintView() {
        return (View) this.hintView.getValue();
    }

    @Override
    public final void applyData(String id, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, id, view, componentDataProtocol, eventTriggerListener);
    }

    @Override
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override
    public final void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override
    public Pair<String, String> getOutput() {
        return new Pair<>(this.output, this.lastScannedValue);
    }

    @Override
    public Class<ScannerComponentData> getType() {
        return ScannerComponentData.class;
    }

    public ValidationRegistry getValidatorsManager() {
        return this.validatorsManager;
    }

    @Override
    public final boolean isValid() {
        ValidationRegistry validationRegistry;
        String errorMessage;
        // With no parsed validations or no registry there is no error, so the component counts as
        // valid.
        if (this.validations == null || (validationRegistry = getValidatorsManager()) == null) {
            errorMessage = null;
        } else {
            errorMessage = validationRegistry.findError(this, this.validations);
        }
        // Only a non-empty message counts as an error; null or an empty string passes.
        boolean hasError = false;
        if (errorMessage != null) {
            if (errorMessage.length() > 0) {
                hasError = true;
            }
        }
        if (!hasError) {
            return true;
        }
        Context context = getContext();
        // Builds an ERROR SnackbarView of SHORT duration with this view and the message, and calls
        // k on it before reporting the component as invalid.
        new com.quanerex.android.andesui.snackbar.SnackbarView(context, this, AndesSnackbarType.ERROR, errorMessage, AndesSnackbarDuration.SHORT).k();
        return false;
    }

    @Override
    public final void onBind(String id, ScannerComponentData scannerComponentData, EventTriggerListener eventTriggerListener) {
        List list;
        // Stored first so that events fired by later scans reach the current listener.
        this.triggerListener = eventTriggerListener;
        BarcodeView scannerBarcodeView = getBarcodeView();
        List<ScannerFormats> decodeFormat = scannerComponentData.getDecodeFormat();
        // With no formats configured, the decoder list comes from a.u given only QR_CODE.
        // Otherwise each ScannerFormats value maps to the zxing format of the same name and values
        // without a case are skipped, e.g. [FORMAT_QR_CODE, FORMAT_EAN_13] gives [QR_CODE,
        // EAN_13].
        if (decodeFormat == null || decodeFormat.isEmpty()) {
            list = com.facebook.appevents.integrity.a.u(BarcodeFormat.QR_CODE);
        } else {
            ArrayList formats = new ArrayList();
            for (ScannerFormats scannerFormats : decodeFormat) {
                switch (scannerFormats) {
                    case FORMAT_QR_CODE:
                        formats.add(BarcodeFormat.QR_CODE);
                        break;
                    case FORMAT_UPC_A:
                        formats.add(BarcodeFormat.UPC_A);
                        break;
                    case FORMAT_PDF_417:
                        formats.add(BarcodeFormat.PDF_417);
                        break;
                    case FORMAT_EAN_13:
                        formats.add(BarcodeFormat.EAN_13);
                        break;
                    case FORMAT_DATAMATRIX:
                        formats.add(BarcodeFormat.DATA_MATRIX);
                        break;
                    case FORMAT_CODABAR:
                        formats.add(BarcodeFormat.CODABAR);
                        break;
                    case FORMAT_AZTEC:
                        formats.add(BarcodeFormat.AZTEC);
                        break;
                    case FORMAT_CODE_39:
                        formats.add(BarcodeFormat.CODE_39);
                        break;
                    case FORMAT_CODE_128:
                        formats.add(BarcodeFormat.CODE_128);
                        break;
                    default:
                        break;
                }
            }
            list = formats;
        }
        // The decoder factory is replaced before resume, so decoding after this bind uses these
        // formats.
        scannerBarcodeView.setDecoderFactory(new DefaultDecoderFactory(list));
        // Resumes the camera on every bind, even if a ScanStatusEvent paused it earlier.
        getBarcodeView().resume();
        this.output = scannerComponentData.getOutput();
        Map<String, String> postableEvents = scannerComponentData.getPostableEvents();
        // Each of the three event lookups treats a missing map as no event.
        this.onScanEvent = postableEvents != null ? postableEvents.get("ON_SCAN") : null;
        Map<String, String> postableEventsForQr = scannerComponentData.getPostableEvents();
        this.onScanQrInvalidEvent = postableEventsForQr != null ? postableEventsForQr.get("ON_SCAN_QR_INVALID") : null;
        Map<String, String> postableEventsForBarcode = scannerComponentData.getPostableEvents();
        this.onScanBarcodeInvalidEvent = postableEventsForBarcode != null ? postableEventsForBarcode.get("ON_SCAN_BARCODE_INVALID") : null;
        this.validateScans = scannerComponentData.getValidateScan();
        ValidationRegistry validationRegistry = getValidatorsManager();
        // Parsing needs the registry set beforehand; without one, validations is null.
        this.validations = (ArrayList) (validationRegistry != null ? validationRegistry.parseValidations(scannerComponentData.getValidations()) : null);
        this.componentId = id;
        // Set last, so handleDecodedText acts only once every field above has been filled in.
        this.bound = true;
    }

    @Override
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        // The call to d.w runs first for every event; a ScanStatusEvent additionally resumes or
        // pauses the camera according to isEnabled.
        com.facebook.appevents.internal.d.w(view, componentEvent);
        if (componentEvent instanceof ScanStatusEvent) {
            if (((ScanStatusEvent) componentEvent).isEnabled()) {
                getBarcodeView().resume();
            } else {
                getBarcodeView().pause();
            }
        }
    }

    @Override
    public void setValidatorsManager(ValidationRegistry validationRegistry) {
        this.validatorsManager = validationRegistry;
    }

    /**
     * pauseAndWait waits for the camera to close, unlike the plain pause used on ON_PAUSE. These
     * three callbacks run only if this object is added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        getBarcodeView().pauseAndWait();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        getBarcodeView().pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        getBarcodeView().resume();
    }

    @Override
    public final ScannerComponentData applyData(String id, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (ScannerComponentData) com.facebook.appevents.internal.d.c(this, id, view, map, eventTriggerListener);
    }

    public final String getLastScannedValue() {
        return this.lastScannedValue;
    }

    /**
     * Switches the hint to its selected background, vibrates for 60 ms, then posts ScannerRunnable
     * with 1 to the hint view 60 ms later. API 26 and above use a one-shot VibrationEffect at
     * default amplitude, while older versions use vibrate(long); a missing vibrator service skips
     * only the vibration.
     */
    public static void showScanFeedback(final ScannerComponentLayout scannerComponentLayout) {
        scannerComponentLayout.getHintView().setBackgroundResource(R.drawable.components_qr_hint_selected);

        Vibrator vibrator = (Vibrator) scannerComponentLayout.getHintView().getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(60);
            }
        }

        // Restores the normal hint background once the feedback is over
        scannerComponentLayout.getHintView().postDelayed(new ScannerRunnable(scannerComponentLayout, 1), 60);
    }

    /**
     * Puts back the plain hint drawable that showScanFeedback replaced.
     */
    public static void resetHintBackground(ScannerComponentLayout scannerComponentLayout) {
        scannerComponentLayout.getHintView().setBackgroundResource(R.drawable.components_qr_hint);
    }

    // Returns true when the scan fails the configured validation and the matching invalid event was handled
    public static final boolean handleScanResult(ScannerComponentLayout scannerComponentLayout, BarcodeResult barcodeResult) {
        // Only the first validateScan entry of the matching type is checked. The method returns
        // false, letting the scan through, when barcodeResult.getBarcodeFormat() is null, when no matching entry
        // exists, or when no invalid event is configured.
        ValidateScan validateScan = null;
        String eventName;
        List<ValidateScan> list = scannerComponentLayout.validateScans;
        if (barcodeResult.getBarcodeFormat() == null) {
            return false;
        }
        // ScannerFormatSwitchMap turns the zxing format's ordinal into a case: 1 takes the QR
        // path, 2 to 6 take the barcode path, and any other format passes unchecked.
        switch (ScannerFormatSwitchMap.$SwitchMap$com$google$zxing$BarcodeFormat[barcodeResult.getBarcodeFormat().ordinal()]) {
            case 1:
                if (list != null) {
                    for (ValidateScan candidate : list) {
                        if (LandingUtils.equalsNullSafe(candidate.getType(), "QR_TYPE")) {
                            validateScan = candidate;
                            break;
                        }
                    }
                }
                // Under a QR rule, text that does not parse as a JSON object gives null here and,
                // like an empty object, skips the key check and goes straight to the invalid
                // branch.
                Map<String, Object> qrContent = scannerComponentLayout.convertQrToMap(barcodeResult.getText());
                // The entry is found by its type string but is used only if it is a
                // ValidateScanQR; otherwise the scan passes.
                if (validateScan instanceof ValidateScan.ValidateScanQR) {
                    ValidateScan.ValidateScanQR validateScanQR = (ValidateScan.ValidateScanQR) validateScan;

                    if (qrContent != null && !qrContent.isEmpty()) {
                        // Each inner list is one acceptable set of keys, and any one set fully
                        // present makes the QR valid. With sets [["a","b"],["c"]], {"a":1,"b":2}
                        // passes on the first set, while {"b":2} matches none and falls through.
                        for (List<String> necessaryKeys : validateScanQR.getNecessaryQrKeys()) {
                            // The QR holds one complete set of required keys, so it is valid
                            if (qrContent.keySet().containsAll(necessaryKeys)) {
                                return false;
                            }
                        }
                    }
                    // Without an ON_SCAN_QR_INVALID event, an invalid QR still returns false. With
                    // one, true is returned even when no listener is set to receive it.
                    if ((eventName = scannerComponentLayout.onScanQrInvalidEvent) != null) {
                        EventTriggerListener eventTriggerListener = scannerComponentLayout.triggerListener;
                        if (eventTriggerListener != null) {
                            String targetId = scannerComponentLayout.componentId;
                            if (targetId == null) {
                                targetId = "";
                            }
                            // The payload is the result of i.y given the key SCAN_DATA and the raw
                            // QR text.
                            eventTriggerListener.trigger(new EventTrigger2(targetId, eventName, androidx.camera.core.processing.i.y("SCAN_DATA", barcodeResult.getText())));
                        }
                        return true;
                    }
                }
                return false;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                if (list != null) {
                    for (ValidateScan candidate : list) {
                        if (LandingUtils.equalsNullSafe(candidate.getType(), "BARCODE_TYPE")) {
                            validateScan = candidate;
                            break;
                        }
                    }
                }
                // Same subclass check as on the QR path, here for ValidateScanBarcode.
                if (validateScan instanceof ValidateScan.ValidateScanBarcode) {
                    ValidateScan.ValidateScanBarcode validateScanBarcode = (ValidateScan.ValidateScanBarcode) validateScan;
                    // Only a length below minLong fails: with minLong 8, the text "12345" (length
                    // 5) fires the event and returns true, while an 8-character text passes. If no
                    // ON_SCAN_BARCODE_INVALID event is set, a short code also passes.
                    if (barcodeResult.getText().length() < validateScanBarcode.getMinLong() && (eventName = scannerComponentLayout.onScanBarcodeInvalidEvent) != null) {
                        EventTriggerListener eventTriggerListener = scannerComponentLayout.triggerListener;
                        if (eventTriggerListener != null) {
                            String targetId = scannerComponentLayout.componentId;
                            if (targetId == null) {
                                targetId = "";
                            }
                            eventTriggerListener.trigger(new EventTrigger2(targetId, eventName, androidx.camera.core.processing.i.y("SCAN_DATA", barcodeResult.getText())));
                        }
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Ignores text until onBind has set bound. It posts ScannerRunnable with 0 to the hint view
     * with no delay, then stores the text before triggering ON_SCAN, so the stored value is
     * already updated when the event is triggered.
     */
    public static final void handleDecodedText(ScannerComponentLayout scannerComponentLayout, String text) {
        if (scannerComponentLayout.bound) {
            scannerComponentLayout.getHintView().postDelayed(new ScannerRunnable(scannerComponentLayout, 0), 0);
            scannerComponentLayout.lastScannedValue = text;
            String eventName = scannerComponentLayout.onScanEvent;
            if (eventName != null) {
                EventTriggerListener eventTriggerListener = scannerComponentLayout.triggerListener;
                if (eventTriggerListener != null) {
                    String targetId = scannerComponentLayout.componentId;
                    if (targetId == null) {
                        targetId = "";
                    }
                    eventTriggerListener.trigger(new EventTrigger2(targetId, eventName, androidx.camera.core.processing.i.y("SCAN_DATA", text)));
                }
            }
        }
    }

    public final void setLastScannedValue(String text) {
        this.lastScannedValue = text;
    }

    // Parses the QR text as a JSON object; returns null when it is not valid JSON
    public final Map<String, Object> convertQrToMap(String qrText) {
        // Only JsonSyntaxException is caught, which leaves qrContent null. The TypeToken asks the
        // parser for a map keyed by the JSON object's top-level field names, which is all the QR
        // key check reads.
        Map<String, Object> qrContent = null;
        try{
            qrContent = (Map<String, Object>) GsonParser.getInstance().fromJson(qrText, new TypeToken<Map<String, Object>>(){}.getType());
        } catch (JsonSyntaxException e){
        }
        return qrContent;
    }
}
