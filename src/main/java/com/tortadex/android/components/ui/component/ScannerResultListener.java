/*
 * Receives results and status reports from the scanner and turns them into layout events. A result
 * is handled only when the layout has no pending scan and the result is not empty. A single value
 * is matched against the enabled formats, optionally validated by required QR keys or a minimum
 * barcode length, and then either reported as invalid or stored as the output value and sent as
 * the scan event. More than one value is reported as an error. Status errors choose one of four
 * light modes from the status number and the torch state; the lifecycle callbacks do nothing.
 */
package com.tortadex.android.components.ui.component;

import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.tortadex.delta_components.model.component.ScannerFormats;
import com.tortadex.delta_components.model.component.ValidateScan;
import com.quanerex.android.barcode.behaviour.BarcodeScannerConfig;
import com.quanerex.android.barcode.internal.exception.BarcodeException;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.scanner.base.ui.DataResult;
import com.quanerex.android.scanner.base.ui.DynamicMessage;
import com.quanerex.android.scanner.base.ui.ScannerListener;
import com.quanerex.android.scanner.base.ui.ScannerResult;
import com.quanerex.android.scanner.base.ui.ScannerView;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class ScannerResultListener implements ScannerListener {

  /**
   * All state read or written here lives on this layout: the pending scan, formats, validators,
   * event names and view references.
   */
  public final MLScannerComponentLayout layout;

  public ScannerResultListener(final MLScannerComponentLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onResult(final ScannerResult result) {
    LandingUtils.checkParameterNotNull(result, "result");
    // Results that arrive while an earlier scan is pending are dropped entirely, including the
    // too-many-values error below.
    if (!MLScannerComponentLayout.hasPendingScannedDataOf(layout)) {
      if (!result.getDataResult().isEmpty()) {
        if (result.getDataResult().size() == 1) {
          // Auto-stop applies only when the scan hint is exactly "SINGLE"; a missing behaviour
          // config compares as null, so scanning continues.
          if (layout.enableAutoStop) {
            BarcodeScannerConfig scannerBehaviour = layout.scannerBehaviour;
            if (LandingUtils.areEqual(scannerBehaviour != null ? scannerBehaviour.scanHint : null, "SINGLE")) {
              layout.stopScanning();
            }
          }

          // The scan is marked pending before validation, so even a rejected value blocks later
          // results while it stays pending.
          layout.pendingScan.setData(result, MLScannerComponentLayout.getCurrentTimeOf(layout));
          // True means the value must not reach the normal scan event. Each switch branch sets it
          // false to accept the value, or sets it to the result of triggerScanResult for an
          // invalid value. A false result therefore still lets an invalid value through.
          boolean qrScanResultTriggered = true;
          // The size check above ensures that first() finds an element.
          final DataResult dataResult = (DataResult) CollectionsKt.first(result.getDataResult());

          // Only the formats enabled on the layout are matched against the scanned pattern
          List<ScannerFormats> availableFormats = new ArrayList<>();
          // Formats are tried in ScannerFormats declaration order, and the first one whose value
          // equals the scanned pattern is used.
          for (ScannerFormats format : ScannerFormats.values()) {
            if (layout.enabledFormats.contains(format)) {
              availableFormats.add(format);
            }
          }
          ScannerFormats scanFormat = null;
          for (ScannerFormats format : availableFormats) {
            if (LandingUtils.areEqual(format.getValue(), dataResult.getPattern())) {
              scanFormat = format;
              break;
            }
          }

          // A null format becomes -1 and lands in default, which leaves the flag true, so a
          // pattern matching no enabled format sends no scan event.
          switch (scanFormat == null ? -1
              : ScannerFormatsSwitchMap.$SwitchMap$com$tortadex$delta_components$model$component$ScannerFormats[scanFormat.ordinal()]) {
            case 1: {
              // Label 1 is checked against the first validator whose type is "QR_TYPE".
              ValidateScan validateScan = null;
              Iterable validateScans = layout.validateScans;
              if (validateScans != null) {
                for (Object item : validateScans) {
                  if (LandingUtils.areEqual(((ValidateScan) item).getType(), "QR_TYPE")) {
                    validateScan = (ValidateScan) item;
                    break;
                  }
                }
              }
              String dataQrResult = dataResult.getValue();
              Map qrData = null;

              try {
                // Malformed JSON is swallowed and leaves qrData null, which is then treated the
                // same as a QR missing its required keys.
                qrData = (Map) GsonParser.getInstance().fromJson(dataQrResult, (new MLScannerComponentLayout$convertQrToMap$1()).getType());
              } catch (JsonSyntaxException ignored) { }

              // With no QR validator, control skips to the assignment below and the value is
              // accepted without checks.
              if (validateScan instanceof ValidateScan.ValidateScanQR) {
                List<List<String>> keysList = ((ValidateScan.ValidateScanQR) validateScan).getNecessaryQrKeys();
                if (qrData != null && !qrData.isEmpty()) {
                  // The QR is valid when it contains at least one of the required key sets
                  boolean hasNecessaryKeys = false;
                  // For example, with required sets [[a,b],[c]], the QR {"c":1} passes while
                  // {"a":1} fails.
                  for (List<String> keys : keysList) {
                    if (qrData.keySet().containsAll(keys)) {
                      hasNecessaryKeys = true;
                      break;
                    }
                  }
                  if (hasNecessaryKeys) {
                    qrScanResultTriggered = false;
                  }
                }

                if (qrScanResultTriggered) {
                  qrScanResultTriggered = layout.triggerScanResult(dataResult.getValue(), layout.onScanQrInvalidEvent);
                  break;
                }
              }
              qrScanResultTriggered = false;
              break;
            }
            // These labels are accepted without any validation.
            case 2:
            case 3:
            case 4:
              qrScanResultTriggered = false;
              break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
              // Labels 5 to 9 use the first validator whose type is "BARCODE_TYPE".
              ValidateScan validateBarcode = null;
              Iterable validateScans = layout.validateScans;
              if (validateScans != null) {
                for (Object item : validateScans) {
                  if (LandingUtils.areEqual(((ValidateScan) item).getType(), "BARCODE_TYPE")) {
                    validateBarcode = (ValidateScan) item;
                    break;
                  }
                }
              }
              // For example, with a minimum of 8, a 6-character value triggers the invalid event,
              // while a value of 8 or more characters is accepted. Without a barcode validator the
              // value is accepted.
              if (validateBarcode instanceof ValidateScan.ValidateScanBarcode
                  && dataResult.getValue().length() < ((ValidateScan.ValidateScanBarcode) validateBarcode).getMinLong()) {
                qrScanResultTriggered = layout.triggerScanResult(dataResult.getValue(), layout.onScanBarcodeInvalidEvent);
                break;
              }
              qrScanResultTriggered = false;
              break;
            }
            default:
              break;
          }

          if (!qrScanResultTriggered) {
            String scanResult = dataResult.getValue();
            // Accepted values are emitted only while scanning is started; otherwise they are
            // dropped, though still marked pending.
            if (layout.scanStarted) {
              Reference containerViewRef = layout.containerViewRef;
              if (containerViewRef != null) {
                View view = (View) containerViewRef.get();
                if (view != null) {
                  // A zero delay still queues ScannerLayoutRunnable to run on the view's thread
                  // after the current callback returns.
                  view.postDelayed(new ScannerLayoutRunnable(layout, 0), 0L);
                }
              }
              // The output value is stored before the event is triggered, so code reacting to the
              // event already sees the new value.
              layout.outputValue = scanResult;
              layout.triggerScanResult(scanResult, layout.onScanEvent);
              return;
            }
          }
          return;
        }

        // Reached when more than one value was read; the state handler's current state is used as
        // the pattern in the reported error.
        String pattern = (String) this.layout.stateHandler.currentState;
        LandingUtils.checkNotNullValue(pattern, "stateHandler.currentState");
        Exception ex = new Exception("Too many scanned values");
        layout.reportError(new BarcodeException("Too many scanned values", pattern, ex));
      }
    }
  }

  @Override
  public final void onDynamicMessage(final DynamicMessage message) {
    // The message is only null-checked; dynamic messages are otherwise ignored.
    LandingUtils.checkParameterNotNull(message, "message");
  }

  /**
   * For example, status 3 with the torch on selects LOW_WITH_TORCH_ON, and status 7 with the torch
   * off selects NORMAL_WITH_TORCH_OFF. A missing or collected scanner view counts as torch off.
   */
  @Override
  public final void onError(final int messageStatus) {
    boolean lightModeVar;
    // Values below 5 are reported as low light
    if (messageStatus < 5) {
      Reference scannerViewRef = this.layout.scannerViewRef;
      ScannerView scannerView = scannerViewRef != null ? (ScannerView) scannerViewRef.get() : null;
      lightModeVar = scannerView != null && scannerView.torchOn;
      if (lightModeVar) {
        MLScannerComponentLayout.updateLightMode(this.layout, this.layout.onLowLightTorchOnEvent, MLScannerComponentLayout.LightMode.LOW_WITH_TORCH_ON);
      } else {
        MLScannerComponentLayout.updateLightMode(this.layout, this.layout.onLowLightTorchOffEvent, MLScannerComponentLayout.LightMode.LOW_WITH_TORCH_OFF);
      }
    } else {
      Reference scannerViewRef = this.layout.scannerViewRef;
      ScannerView scannerView = scannerViewRef != null ? (ScannerView) scannerViewRef.get() : null;
      lightModeVar = scannerView != null && scannerView.torchOn;
      if (lightModeVar) {
        MLScannerComponentLayout.updateLightMode(this.layout, this.layout.onNormalLightTorchOnEvent, MLScannerComponentLayout.LightMode.NORMAL_WITH_TORCH_ON);
      } else {
        MLScannerComponentLayout.updateLightMode(this.layout, this.layout.onNormalLightTorchOffEvent, MLScannerComponentLayout.LightMode.NORMAL_WITH_TORCH_OFF);
      }
    }
  }

  /**
   * The scanner's ready, paused and closed notifications need no handling here.
   */
  @Override
  public final void onScannerReady() {
  }

  @Override
  public final void onScannerPaused() {
  }

  @Override
  public final void onScannerClosed() {
  }
}
