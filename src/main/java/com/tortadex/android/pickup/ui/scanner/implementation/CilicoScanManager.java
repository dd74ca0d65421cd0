package com.tortadex.android.pickup.ui.scanner.implementation;

import android.content.Context;
import android.content.Intent;

import androidx.camera.camera2.internal.p0;

public class CilicoScanManager {

    public p0 scannerContext;
    public final Context context;

    public com.velderel.scan.e scanService;

    public CilicoServiceConnection connection;

    public CilicoScanManager(Context context) {
        this.connection = new CilicoServiceConnection(this);
        this.context = context;
        Intent intent = new Intent("com.velderel.scan.ScanServer");
        intent.setPackage("com.velderel.scan");
        // Flag 1 is Context.BIND_AUTO_CREATE. Binding is asynchronous, so scanService stays null
        // until onServiceConnected sets it.
        context.bindService(intent, connection, 1);
    }
}
