/*
 * Drives a package-scanning step. Each scan arrives through onEvent and is classified as a base-11
 * numeric barcode, a JSON label matching one of the step's configured formats, or invalid.
 * Accepted values are debounced, checked against the shipments already recorded, and then
 * dispatched to the flow step. The recorded shipments come from the current step on the first
 * attach and are rebuilt after every request response, followed by an empty-list or label-scanned
 * event to the components. Loading pauses the camera scan; content, a dismissed modal or a failed
 * request resumes it.
 */
package com.tortadex.driver.step.scanner.presenter;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tortadex.driver.model.FlowDTO;
import com.tortadex.driver.model.components.event.actions.ConnectionAction;
import com.tortadex.driver.model.components.event.actions.OnEventActionDTO;
import com.tortadex.driver.model.event.OutputEvent;
import com.tortadex.driver.model.scanner.QrFormatValid;
import com.tortadex.driver.model.scanner.ScannerStepDTO;
import com.tortadex.driver.model.scanner.ScannerStepDataDTO;
import com.tortadex.driver.model.step.BaseStepDTO;
import com.tortadex.driver.model.tracks.TrackDTO;
import com.tortadex.driver.model.tracks.analytics.AnalyticsTrackDTO;
import com.tortadex.driver.model.tracks.melidata.MelidataTrackDTO;
import com.tortadex.driver.presenterview.DefaultPresenter;
import com.tortadex.driver.step.scanner.model.QRLabelDataDTO;
import com.tortadex.driver.step.scanner.model.ScannedEvent;
import com.tortadex.driver.step.scanner.util.ScanTimeChecker;
import com.tortadex.driver.step.scanner.view.PackageScannerView;
import com.tortadex.driver.tracking.TrackerUtil;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.tortadex.driver.util.error.UIErrorHandler;
import com.tortadex.driver.view.components.event.OnActionTappedEvent;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.data_dispatcher.core.DataDispatcher;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.restclient.adapter.bus.entity.RequestException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageScannerPresenter extends DefaultPresenter<PackageScannerView> {

    /**
     * Radix used by isValidBarcode. In base 11 only the digits 0-9 and the letter a or A are
     * accepted, with an optional leading sign.
     */
    private final static int RADIX_BAR_128 = 11;
    /**
     * Recorded shipments keyed by their id as text. It stays null until the first attachView.
     */
    public Map<String, QRLabelDataDTO> scannedData;
    public Map<String, QrFormatValid> qrValidFormats;
    /**
     * Full text of the last value handed to dispatchEventToStep. It is returned by getScannedParam
     * and checked by onRequestError before component state is re-sent.
     */
    public String lastScannedLabel;
    /**
     * Format matched by the latest onEventScanned call, or null when none matched. The QR methods
     * read its primary key, so they assume that call ran first.
     */
    public QrFormatValid qrFormatValid;
    private final ScanTimeChecker scanTimeChecker = new ScanTimeChecker();

    public PackageScannerPresenter(Context context, String flowId) {
        super(context, flowId);
    }

    /**
     * Adds the count of recorded shipments and the package list, serialized as a JSON array, to
     * whichever track events exist. With three recorded shipments, PacksAmount becomes "3".
     */
    private void completeTrackEventData(TrackDTO trackDTO) {
        List<?> packagesList = TrackerUtil.getPackagesList(scannedData.values());
        final AnalyticsTrackDTO analyticsTrack = trackDTO.getAnalyticsTrack();
        final MelidataTrackDTO melidataTrack = trackDTO.getMelidataTrack();
        if (analyticsTrack != null && analyticsTrack.getEvent() != null) {
            analyticsTrack.getEvent().addContextData("PacksAmount", String.valueOf(scannedData.size()), 2);
        }
        if (melidataTrack != null && melidataTrack.getEvent() != null) {
            melidataTrack.getEvent().addContextData("packs_info", new Gson().toJsonTree(packagesList).getAsJsonArray());
        }
    }

    /**
     * True only if the whole value parses as a base-11 long. "12345" and "12a" pass, while "12b",
     * null and values beyond the long range throw NumberFormatException and yield false.
     */
    private boolean isValidBarcode(String qrValue) {
        try {
            Long.parseLong(qrValue, RADIX_BAR_128);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Reads the value as a flat JSON object of string pairs. Malformed JSON is caught and reported
     * as null, which getValidQRFormat treats as no match.
     */
    private Map<String, String> getQrMap(String qrValue) {
        try {
            Type stringStringMap = new TypeToken<Map<String, String>>(){}.getType();
            return (Map) GsonParser.getInstance().fromJson(qrValue, stringStringMap);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Returns a fresh list that is empty when the current step is not a scanner step or has no
     * shipments.
     */
    private List<Long> getShipmentsFromStep() {
        ArrayList<Long> shipments = new ArrayList<>();
        final BaseStepDTO step = workFlowManager.getCurrentStep();
        if (step instanceof ScannerStepDTO) {
            final ScannerStepDataDTO stepData = (ScannerStepDataDTO) step.getData();
            if (stepData.getShipments() != null) {
                shipments.addAll(stepData.getShipments());
            }
        }
        return shipments;
    }

    /**
     * Drops every recorded entry and refills the map from the step. For example, shipment 123
     * becomes key "123" holding a label whose only set field is that id.
     */
    private void updateScannedData() {
        scannedData.clear();
        List<Long> mShipmentList = getShipmentsFromStep();
        for (Long shipmentId : mShipmentList) {
            QRLabelDataDTO labelDataDTO = new QRLabelDataDTO();
            String id = String.valueOf(shipmentId);
            labelDataDTO.setId(id);
            scannedData.put(id, labelDataDTO);
        }
        restoreAction();
    }

    /**
     * Returns the first configured format whose keys all appear in the parsed map, so extra
     * scanned keys are allowed: a format needing id and sender matches a map with id, sender and
     * time. A format with no keys matches any parsed map, and when several formats match, the
     * iteration order of qrValidFormats decides.
     */
    public QrFormatValid getValidQRFormat(Map<String, String> stringStringMap) {
        if (stringStringMap != null && qrValidFormats != null && !qrValidFormats.isEmpty()) {
            for (Map.Entry<String, QrFormatValid> entry : qrValidFormats.entrySet()) {
                if (stringStringMap.keySet().containsAll(entry.getValue().getKeys())) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * The raw scanned text is compared with recorded keys exactly, so "123" matches the entry
     * built from shipment 123.
     */
    public void onBarcodeScanned(String qrScannedValue, String eventValue) {
        if (scannedData.get(qrScannedValue) == null) {
            lastScannedLabel = qrScannedValue;
            dispatchEventToStep(eventValue);
        } else {
            getView().showAlreadyScannedQRCode();
        }
    }

    @Override
    public void onEvent(Bundle bundle) {
        super.onEvent(bundle);
        String event = bundle.getString("EVENT");

        // Context data goes onto the copy from cloneTrack, not onto the track held by the action
        // event. A null track is passed to continueWithFlow as is.
        if ("ON_ACTION_TAPPED".equals(event)) {
            OnActionTappedEvent actionEvent = bundle.getParcelable("DATA");
            TrackDTO trackDTO = actionEvent.getActionTrack();
            if (trackDTO != null) {
                trackDTO = trackDTO.cloneTrack();
                completeTrackEventData(trackDTO);
            }
            continueWithFlow(actionEvent.getConnection(), trackDTO);
            return;
        }

        if ("ON_MODAL_DISMISSED".equals(event)) {
            getView().resumeScan();
            return;
        }

        // Each output value is replayed as its own scan, all sharing the value of the output's
        // event to post.
        if ("ON_OUTPUT_EVENT".equals(event)) {
            OutputEvent outputEvent = bundle.getParcelable("DATA");
            Map<String, String> outputs = outputEvent.getOutputs();
            for (String key : outputs.keySet()) {
                String label = outputs.get(key);
                ScannedEvent scannedEvent = new ScannedEvent(label);
                scannedEvent.eventValue = outputEvent.getEventToPost().getValue();
                onEventScanned(scannedEvent);
            }
            return;
        }

        // There is no return here; the later checks test other event names, so nothing more runs
        // for this event.
        if ("REMOVE_INVALID_LABELS".equals(event)) {
            DataDispatcher.INSTANCE.clearTopic("LEGACY_FLOW_EVENTS");
        }

        if ("ON_EVENT_ACTION".equals(event)) {
            OnEventActionDTO actionEvent = bundle.getParcelable("DATA");
            if (actionEvent instanceof ConnectionAction) {
                continueWithFlow(((ConnectionAction) actionEvent).getValue().getConnection());
            }
            return;
        }

        if ("ON_SCANNED_EVENT".equals(event)) {
            ScannedEvent scannedEvent = bundle.getParcelable("DATA");
            onEventScanned(scannedEvent);
        }
    }

    /**
     * The barcode test runs first, so a value parsing in base 11 takes that path whatever the
     * format lookup found, and unmatched non-numeric values are shown as invalid. qrFormatValid is
     * overwritten on every scan, including invalid ones.
     */
    public void onEventScanned(ScannedEvent scannedEvent) {
        String qrScannedValue = scannedEvent.scannedValue;
        Map<String, String> stringStringMap = getQrMap(qrScannedValue);
        qrFormatValid = getValidQRFormat(stringStringMap);
        if (isValidBarcode(qrScannedValue)) {
            processValidBarcodeScannedValue(qrScannedValue, scannedEvent);
        } else if (qrFormatValid != null) {
            processValidQRScannedValue(qrScannedValue, stringStringMap, scannedEvent);
        } else {
            getView().showInvalidQRCode();
        }
    }

    /**
     * The duplicate check uses the value stored under the format's primary key rather than the raw
     * JSON text, while lastScannedLabel keeps the full text.
     */
    public void onQRScanned(String qrScannedValue, Map<String, String> qrMap, String eventValue) {
        String sid = qrMap.get(qrFormatValid.getPrimaryKey());
        if (scannedData.get(sid) == null) {
            lastScannedLabel = qrScannedValue;
            dispatchEventToStep(eventValue);
        } else {
            getView().showAlreadyScannedQRCode();
        }
    }

    @Override
    public void onRequestError(RequestException error) {
        super.onRequestError(error);
        if (getView() != null) {
            getView().resumeScan();
        }
        DriverSharedPreferences.clearOutputs(getContext());
        if (lastScannedLabel != null) {
            restoreAction();
        }
    }

    @Override
    public void processRequestResponse(FlowDTO flowDTO) {
        super.processRequestResponse(flowDTO);
        updateScannedData();
    }

    /**
     * When scanTimeChecker declines the value, the scan is dropped with no camera selection and no
     * feedback.
     */
    public void processValidBarcodeScannedValue(String qrScannedValue, ScannedEvent scannedEventValue) {
        if (!scanTimeChecker.shouldProcessNewPackage(qrScannedValue)) {
            return;
        }
        getView().performCameraSelection();
        onBarcodeScanned(qrScannedValue, scannedEventValue.eventValue);
    }

    public void processValidQRScannedValue(String qrScannedValue, Map<String, String> qrMap, ScannedEvent scannedEvent) {
        // The debounce key is the primary-key value, so two QR texts carrying the same id count as
        // the same package.
        String countryPackId = qrMap.get(qrFormatValid.getPrimaryKey());
        if (!scanTimeChecker.shouldProcessNewPackage(countryPackId)) {
            return;
        }
        getView().performCameraSelection();
        onQRScanned(qrScannedValue, qrMap, scannedEvent.eventValue);
    }

    /**
     * With zero recorded shipments the components get on_empty_list; with one or more they get
     * on_label_scanned.
     */
    public void restoreAction() {
        if (scannedData != null && scannedData.isEmpty()) {
            dispatchEventToComponents("on_empty_list");
        } else {
            dispatchEventToComponents("on_label_scanned");
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        if (getView() != null) {
            getView().resumeScan();
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (getView() != null) {
            getView().pauseScan();
        }
    }

    @Override
    public void attachView(PackageScannerView view, String flowTrackId, Context context) {
        super.attachView(view, flowTrackId, context);
        final BaseStepDTO step = workFlowManager.getCurrentStep();
        if (step instanceof ScannerStepDTO) {
            ScannerStepDataDTO stepData = (ScannerStepDataDTO) step.getData();
            qrValidFormats = stepData.getQrValidFormats();
        }
        if (scannedData == null) {
            scannedData = new HashMap<>();
            updateScannedData();
        } else {
            restoreAction();
        }
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public UIErrorHandler.ErrorListener getRetryListener() {
        return null;
    }

    public String getScannedParam() {
        return lastScannedLabel;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
