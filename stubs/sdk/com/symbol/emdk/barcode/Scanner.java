/*
 * Stand-in for the Zebra EMDK's scanner (see com.symbol.emdk.EMDKManager): it keeps its enabled,
 * pending-read and settings state and its listeners; no hardware is here to deliver reads.
 */
package com.symbol.emdk.barcode;

import java.util.ArrayList;
import java.util.List;

public final class Scanner {

    public enum TriggerType { HARD, SOFT_ONCE, SOFT_ALWAYS }

    public interface DataListener {
        void onData(ScanDataCollection scanDataCollection);
    }

    public interface StatusListener {
        void onStatus(StatusData statusData);
    }

    public TriggerType triggerType = TriggerType.HARD;

    private final ScannerInfo info;
    private final List<DataListener> dataListeners = new ArrayList<>();
    private final List<StatusListener> statusListeners = new ArrayList<>();
    private ScannerConfig config = new ScannerConfig();
    private boolean enabled;
    private boolean readPending;

    Scanner(ScannerInfo info) {
        this.info = info;
    }

    public void addDataListener(DataListener listener) {
        dataListeners.add(listener);
    }

    public void removeDataListener(DataListener listener) {
        dataListeners.remove(listener);
    }

    public void addStatusListener(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(StatusListener listener) {
        statusListeners.remove(listener);
    }

    public void enable() throws ScannerException {
        enabled = true;
        notifyStatus(StatusData.ScannerStates.IDLE);
    }

    public void disable() throws ScannerException {
        enabled = false;
        readPending = false;
        notifyStatus(StatusData.ScannerStates.DISABLED);
    }

    public void read() throws ScannerException {
        if (!enabled) {
            throw new ScannerException("The scanner is not enabled");
        }
        readPending = true;
        notifyStatus(StatusData.ScannerStates.WAITING);
    }

    public void cancelRead() throws ScannerException {
        readPending = false;
    }

    public boolean isReadPending() {
        return readPending;
    }

    public ScannerConfig getConfig() throws ScannerException {
        return config;
    }

    public void setConfig(ScannerConfig config) throws ScannerException {
        this.config = config;
    }

    public void release() throws ScannerException {
        enabled = false;
        readPending = false;
        dataListeners.clear();
        statusListeners.clear();
    }

    /**
     * Status reaches listeners at once, on the caller's thread, from inside enable, disable or
     * read; Zebra's EMDK delivers status on a thread of its own.
     */
    private void notifyStatus(StatusData.ScannerStates state) {
        for (StatusListener listener : new ArrayList<>(statusListeners)) {
            listener.onStatus(new StatusData(state));
        }
    }
}
