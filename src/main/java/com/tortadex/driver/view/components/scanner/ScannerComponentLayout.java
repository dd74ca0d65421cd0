/*
 * Camera-based barcode scanner view. Construction inflates its layout, starts continuous decoding
 * and enables scanning. onBind then reads the bound DTO's event and decode formats, installs a
 * decoder for those formats once and resumes the camera. Each decoded barcode goes through the
 * callback to onScan, which, when scanning is enabled, posts a ScannedEvent to the UI thread and
 * hands it to DispatcherLegacyFlowHelper. Lifecycle resume, pause and destroy map onto the
 * BarcodeView's resume, pause and pauseAndWait, while ScannerHintRunnable drives the hint
 * highlight and its delayed reset.
 */
package com.tortadex.driver.view.components.scanner;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.tortadex.driver.R;
import com.tortadex.driver.model.components.event.ComponentPostedEventDTO;
import com.tortadex.driver.model.components.scanner.ScannerComponentDTO;
import com.tortadex.driver.model.components.scanner.ScannerComponentDataDTO;
import com.tortadex.driver.step.scanner.model.ScannedEvent;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.SoundManager;
import com.tortadex.driver.view.LifeCycleComponent;
import com.tortadex.driver.view.components.BindableComponent;

import java.util.ArrayList;
import java.util.List;

public class ScannerComponentLayout extends ConstraintLayout implements BindableComponent<ScannerComponentDTO>, LifeCycleComponent, ScannerComponent {

    /**
     * Delay in milliseconds before a highlighted hint gets its normal background back.
     */
    private static final int SCAN_HINT_SELECTION_DURATION = 300;
    /**
     * Vibration length in milliseconds for a successful hint highlight.
     */
    public static final int VIBRATION_DURATION = 60;
    /**
     * Only an eventToPost of this type has its value copied onto scanned events.
     */
    public static final String ON_SCAN_DTO_EVENT_TYPE = "on_scan";

    public BarcodeView barcodeView;
    /**
     * Read in onScan when a result arrives; onBind and setEnable write it.
     */
    public boolean enabledScan;
    public View hintView;
    public SoundManager soundManager;
    /**
     * Replaced on every onBind from the bound data; may be null, in which case no value is
     * attached to events.
     */
    public ComponentPostedEventDTO eventToPost;

    // QR codes are reported as format 0, every other format as 1
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            if (result.getResult().getBarcodeFormat().equals(BarcodeFormat.QR_CODE)) {
                onScan(result.getResult().getText(), 0);
            } else {
                onScan(result.getResult().getText(), 1);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // There's nothing to do with this method of the callback interface so it's left
            // empty.
        }
    };
    /**
     * Null until the first onBind, and that null check is what makes the decoder factory get
     * installed only once.
     */
    public List<BarcodeFormat> formats;

    public ScannerComponentLayout(Context context) {
        this(context, null);
    }

    public ScannerComponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerComponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.melidriver_component_scanner, this);
        // The scanner fills its parent.
        final ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(constraintLayoutParams);
        hintView = findViewById(R.id.melidriver_scanner_hint);
        barcodeView = findViewById(R.id.melidriver_scanner_barcodeView);
        // Continuous decoding calls the callback for every result until paused; the decoder
        // formats are only set later, in onBind.
        barcodeView.decodeContinuous(callback);
        soundManager = new SoundManager(getContext());
        // Scanning starts enabled, so results are dispatched even before the first onBind.
        enabledScan = true;
    }

    /**
     * Maps format names to ZXing formats. A null list gives just QR_CODE, and any name other than
     * CODE_128 or CODE_39 also becomes QR_CODE, so ["CODE_39", "EAN_13"] gives [CODE_39, QR_CODE].
     * Duplicate names give duplicate entries and an empty list gives an empty list.
     */
    public List<BarcodeFormat> getSupportedDecoderFormats(List<String> decodeFormats) {
        final List<BarcodeFormat> formats = new ArrayList<>();
        if (decodeFormats == null) {
            formats.add(BarcodeFormat.QR_CODE);
        } else {
            for (String barcodeFormat : decodeFormats) {
                if (BarcodeFormat.CODE_128.name().equals(barcodeFormat)) {
                    formats.add(BarcodeFormat.CODE_128);
                } else if (BarcodeFormat.CODE_39.name().equals(barcodeFormat)) {
                    formats.add(BarcodeFormat.CODE_39);
                } else {
                    formats.add(BarcodeFormat.QR_CODE);
                }
            }
        }
        return formats;
    }

    /**
     * format is 0 for QR codes and 1 for anything else, as chosen by the callback.
     */
    public void onScan(String content, int format) {
        // The enabled flag is checked when the result arrives, not when the posted work later
        // runs.
        if (isEnabledScan()) {
            // Building and dispatching the event is queued onto the view's UI thread.
            post(() -> {
                final ScannedEvent event = new ScannedEvent(content, format);

                // The value is copied only for a non-null eventToPost whose type is "on_scan";
                // otherwise eventValue is not assigned here.
                boolean configFields = eventToPost != null && eventToPost.getType().equals(ON_SCAN_DTO_EVENT_TYPE);
                if (configFields) {
                    event.eventValue = eventToPost.getValue();
                }

                DispatcherLegacyFlowHelper.INSTANCE.onScannedEvent(event);
            });
        }
    }

    public boolean isEnabledScan() {
        return enabledScan;
    }


    // Life cycle
    @Override
    public void onBind(ScannerComponentDTO dto) {
        // dto and its data are dereferenced without checks, so a bound DTO must carry non-null
        // data.
        final ScannerComponentDataDTO data = dto.getData();
        this.eventToPost = data.getEventToPost();

        // The first bind fixes the formats; later binds with different decode formats leave the
        // decoder as it is.
        if (formats == null) {
            formats = getSupportedDecoderFormats(data.getDecodeFormats());
            barcodeView.setDecoderFactory(new DefaultDecoderFactory(formats));
            // Starts the camera preview and decoding with the newly installed decoder.
            barcodeView.resume();
        }

        // Every bind re-enables scanning, undoing an earlier setEnable(false).
        enabledScan = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        onViewResumed();
    }

    @Override
    public void onPause() {
        onViewPaused();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        onViewDestroyed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onLowMemory() {
    }

    public void onViewResumed() {
        barcodeView.resume();
    }

    public void onViewPaused() {
        barcodeView.pause();
    }

    public void onViewDestroyed() {
        // pauseAndWait blocks until the camera is closed, so destroy does not return while the
        // camera is still open.
        barcodeView.pauseAndWait();
    }


    // Scanner component
    @Override
    public void selectScanHint() {
        // A zero delay still goes through the hint view's queue, so the highlight runs on the UI
        // thread after the current work.
        hintView.postDelayed(new ScannerHintRunnable(this, 0), 0);
    }

    public void unselectHint() {
        // Queues the reset to run 300 ms later on the hint view's queue.
        hintView.postDelayed(new ScannerHintRunnable(this, 1), SCAN_HINT_SELECTION_DURATION);
    }

    // Plays the success feedback, highlights the hint and schedules its reset
    void highlightHint() {
        soundManager.playScanSuccessfulSound();
        hintView.setBackgroundResource(R.drawable.melidriver_qr_hint_selected);
        // The vibrator service can be null, so vibration is skipped in that case; otherwise it
        // lasts 60 ms.
        final Vibrator vibrator = (Vibrator) hintView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATION_DURATION);
        }
        // Each highlight schedules its own reset, so repeated selections each queue a separate
        // restore.
        unselectHint();
    }

    void resetHint() {
        hintView.setBackgroundResource(R.drawable.melidriver_qr_hint);
    }

    @Override
    public void setEnable(boolean enable) {
        // Takes effect from the next decoded result; the next onBind sets it back to true.
        this.enabledScan = enable;
    }
}
