/*
 * Wraps the NetworkInfo reported for a connectivity change. PDFViewerPresenter treats a null
 * value, or one neither connected nor connecting, as offline.
 */
package com.quanerex.android.pdfviewer.model;

import android.net.NetworkInfo;

import java.io.Serializable;

/**
 * Event fired when connectivity has changed
 */
public class ConnectivityChangeEvent implements Serializable {

    /**
     * May be null, so receivers check it before use.
     */
    private final NetworkInfo networkInfo;

    public ConnectivityChangeEvent(final NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    @Override
    public String toString() {
        return "ConnectivityChangeEvent{" + "networkInfo=" + networkInfo + '}';
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

}
