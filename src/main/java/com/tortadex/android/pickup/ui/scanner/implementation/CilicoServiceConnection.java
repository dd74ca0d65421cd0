package com.tortadex.android.pickup.ui.scanner.implementation;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Gets the bind result for CilicoScanManager. Once connected, it configures the scanner and tells
 * the manager's callback, which starts listening for barcode broadcasts.
 */
public final class CilicoServiceConnection implements ServiceConnection {

    public final CilicoScanManager manager;

    public CilicoServiceConnection(CilicoScanManager cilicoScanManager) {
        this.manager = cilicoScanManager;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The service is stored first because the steps below read it back through
        // cilicoScanner.scanManager, not through this.manager.
        this.manager.scanService = com.velderel.scan.d.i(iBinder);
        com.velderel.scan.e service = this.manager.scanService;
        if (service != null) {
            // The service's read settings first, then the scanner is opened. Each service call has
            // its own try, so a RemoteException is only logged and the later calls still run.
            com.velderel.scan.c scanner = (com.velderel.scan.c) service;
            try { scanner.q(true); } catch (RemoteException e) { e.printStackTrace(); }
            try { scanner.r(true); } catch (RemoteException e) { e.printStackTrace(); }
            try { scanner.o(0); } catch (RemoteException e) { e.printStackTrace(); }
            try { scanner.m(2); } catch (RemoteException e) { e.printStackTrace(); }
            try { scanner.p(false); } catch (RemoteException e) { e.printStackTrace(); }
            try { scanner.k(); } catch (RemoteException e) { e.printStackTrace(); }
        }
        if (this.manager.callback != null) {
            this.manager.callback.onOpen();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
