package com.tortadex.android.pickup.ui.scanner.implementation;

import android.content.Context;
import android.content.Intent;

public class CilicoScanManager {

    /** Told when the scan service is bound and set up. */
    public Callback callback;
    public final Context context;
    public final Context applicationContext;

    public com.velderel.scan.e scanService;

    public CilicoServiceConnection connection;

    public CilicoScanManager(Context context) {
        this.connection = new CilicoServiceConnection(this);
        this.context = context;
        this.applicationContext = context.getApplicationContext();
        Intent intent = new Intent("com.velderel.scan.ScanServer");
        intent.setPackage("com.velderel.scan");
        // Binding is asynchronous, so scanService stays null
        // until onServiceConnected sets it.
        applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /** Events of the scan service binding and of each read. */
    public interface Callback {
        void onOpen();

        void onClose();

        void onFailProcess();

        void onProcessSound();

        void onProcessVibrate();

        void onFailToBind();

        void onOpenStarted();
    }
}
