/*
 * Builds analytics event tracks for scan screens and sends them through the FlowTracker instance.
 * Each event's path is made from the base path plus a suffix, and its category is the category
 * field; both come from setters and are null until set. buildStatusList wraps the lowercased
 * status in a single "status" context entry. Both QR scan methods send that entry as a QR_DETECTED
 * event with the uppercased status. trackRemovedPackageData sends a DELETE_PACK event whose
 * "packs_info" entry holds the package list as a JSON array.
 */
package com.tortadex.driver.step.scanner.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.tortadex.driver.model.tracks.TrackContextData;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.step.scanner.model.QRLabelDataDTO;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.tracking.TrackBuilder;
import com.tortadex.driver.tracking.TrackerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CameraOptionsHelper;

class ScanBaseTracker {
    private String basePath;
    private String category;

    private void trackScanEvent(Context context, List<TrackContextData> statusList, String status)  {
        // The path is built from getBasePath(), which already ends in "/" when a base path is set,
        // followed by the qr_detected suffix.
        String path = CameraOptionsHelper.appendStrings(new StringBuilder(), getBasePath(), "qr_detected");
        // status must be non-null. Locale.ENGLISH keeps case conversion independent of the device
        // locale, so letters such as "i" map the same way everywhere.
        TrackDTO track = TrackBuilder.createEventTrack("QR_DETECTED", status.toUpperCase(Locale.ENGLISH), statusList, path, null, category);
        FlowTracker.getTrackerInstance().trackEvent(context, track);
    }

    /**
     * The result is a mutable ArrayList returned as a raw List, so subclasses can append more
     * entries; ScanTracker adds a vehicle_id entry.
     */
    public final List buildStatusList(String status) {
        List<TrackContextData> statusList = new ArrayList<>();

        TrackContextData labelData = new TrackContextData();
        labelData.setName("status");
        labelData.setValue(status.toLowerCase(Locale.ENGLISH));
        statusList.add(labelData);

        return statusList;
    }

    public String getBasePath() {
        String path;
        // A non-empty base path gets a trailing "/" appended, so "scanner" becomes "scanner/". A
        // null or empty base path is returned unchanged.
        if (!TextUtils.isEmpty(basePath)) {
            StringBuilder builder = new StringBuilder();
            path = CameraOptionsHelper.appendStrings(builder, basePath, "/");
        } else {
            path = basePath;
        }

        return path;
    }

    public void trackRemovedPackageData(QRLabelDataDTO data, Context context) {
        final List<Map> packagesAmount = TrackerUtil.getPackagesList(data);
        // The package list from TrackerUtil is converted into a Gson JsonArray, so the context
        // value is structured JSON rather than a string.
        final JsonArray packagesAmountJSON = new Gson().toJsonTree(packagesAmount).getAsJsonArray();
        final List<TrackContextData> statusFolderList = new ArrayList<>();
        TrackContextData labelData = new TrackContextData();
        labelData.setName("packs_info");
        labelData.setValue(packagesAmountJSON);
        statusFolderList.add(labelData);

        TrackDTO trackDeletedPackages = TrackBuilder.createEventTrack("DELETE_PACK", null, statusFolderList, CameraOptionsHelper.appendStrings(new StringBuilder(), getBasePath(), "delete_package"), null, category);
        FlowTracker.getTrackerInstance().trackEvent(context, trackDeletedPackages);
    }


    public void trackScanEventWithStatus(String status, Context context) {
        trackScanEvent(context, buildStatusList(status), status);
    }

    /**
     * This sends exactly the same event as trackScanEventWithStatus; invalid-label scans differ
     * only in the status string the caller passes.
     */
    public void trackScanInvalidLabelEventWithStatus(String status, Context context) {
        trackScanEvent(context, buildStatusList(status), status);
    }

    public ScanBaseTracker() {
    }

    public String getCategory() {
        return category;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
