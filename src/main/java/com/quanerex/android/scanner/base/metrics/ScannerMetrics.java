/*
 * Builds a metric trace for one barcode scanner setup. The trace name encodes the source and the
 * configured modes. The trace carries the system display size and a fixed set of configuration
 * values as string attributes. The constructor captures the system Resources once, and each
 * buildMetrics call reads the display metrics from them.
 */
package com.quanerex.android.scanner.base.metrics;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.quanerex.android.barcode.behaviour.BarcodeScannerConfig;
import com.quanerex.android.metrics.MetricTrace;
import com.quanerex.android.metrics.MetricsFactory;
import com.quanerex.android.metrics.TraceAttributes;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public final class ScannerMetrics {

    public final Resources resources;

    public ScannerMetrics() {
        resources = Resources.getSystem();
    }

    /**
     * Builds the flux metric trace for the given source and scanner configuration.
     *
     * @param source        the source reported in the metric name
     * @param scannerConfig the configuration of the scanner
     * @return the created MetricTrace with the configuration attributes set
     */
    public final MetricTrace buildMetrics(String source, BarcodeScannerConfig scannerConfig) {
        // Each mode gets a trailing underscore, e.g. [QR, EAN] gives "QR_EAN_", so source "app"
        // yields "ml_scanner_app_QR_EAN__flux_metrics".
        final StringBuilder modesStr = new StringBuilder();
        for (String mode : scannerConfig.getScannerModes()) {
            modesStr.append(mode).append("_");
        }
        final String modes = modesStr.toString();
        // An empty mode list leaves the builder empty and "ALL" is used, giving
        // "ml_scanner_app_ALL_flux_metrics".
        final String mode_resolved = modes.length() == 0 ? "ALL" : modes;
        String metricName = String.format("ml_scanner_%s_%s_flux_metrics", source, mode_resolved);
        final Resources resources = this.resources;
        final DisplayMetrics displayMetrics;
        // Width and height come from the system display metrics, not from any camera; a null
        // Resources or metrics makes that side print as null in the attribute.
        final Integer width = (resources == null || (displayMetrics = resources.getDisplayMetrics()) == null) ? null : displayMetrics.widthPixels;
        final Resources resources2 = this.resources;
        final DisplayMetrics displayMetrics2;
        final Integer height = (resources2 == null || (displayMetrics2 = resources2.getDisplayMetrics()) == null) ? null : displayMetrics2.heightPixels;
        final MetricTrace metricTrace = MetricsFactory.createTrace(metricName);
        metricTrace.getAttributes().setAttribute("camera_resolution", width + " x " + height);
        // ConcurrentHashMap rejects null values, so a null from any string getter below throws
        // NullPointerException before the trace is returned.
        final Map<String, String> metricsTrace = new ConcurrentHashMap<>();
        metricsTrace.put("scannerModes", scannerConfig.getScannerModes().toString());
        metricsTrace.put("cameraMode", scannerConfig.getFocusMode());
        metricsTrace.put("cameraPreview", scannerConfig.getFocusModeValue());
        metricsTrace.put("decodeMode", scannerConfig.getScanHint());
        metricsTrace.put("LightSensorEnabled", String.valueOf(scannerConfig.getTorchEnabled()));
        // These two entries are always "false", whatever the configuration holds.
        metricsTrace.put("cameraFocusEnabled", String.valueOf(false));
        metricsTrace.put("isReadLine", String.valueOf(false));
        metricsTrace.put("isDebugMode", String.valueOf(scannerConfig.getHighlightEnabled()));
        metricsTrace.put("isLegacyMode", scannerConfig.getScanHint());

        // Every key is distinct, so the map's unspecified iteration order does not change the
        // resulting attributes.
        for (Map.Entry<String, String> config : metricsTrace.entrySet()) {
            TraceAttributes attributes = metricTrace.getAttributes();
            String key = config.getKey();
            attributes.setAttribute(key, config.getValue());
        }
        return metricTrace;
    }
}
