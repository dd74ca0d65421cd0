package com.tortadex.android.pickup.ui.scanner.implementation;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.camera.camera2.internal.p0;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Gets the bind result for CilicoScanManager. Once connected, it configures the scanner and starts
 * listening for barcode broadcasts.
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
        p0 callbackDispatcher = this.manager.scannerContext;
        // If no scanner context was set before the connection arrived, nothing is configured, no
        // receiver is registered and no SoundManager is created.
        if (callbackDispatcher != null) {
            // b_2 must hold the CilicoScanner and c_2 the Context; any other type throws
            // ClassCastException.
            CilicoScanner cilicoScanner = (CilicoScanner) callbackDispatcher.b_2;
            Context context = (Context) callbackDispatcher.c_2;
            int i2 = CilicoScanner.STABILITY;
            LandingUtils.checkParameterNotNull(cilicoScanner, "this$0");
            LandingUtils.checkParameterNotNull(context, "$context");
            CilicoScanManager cilicoScanManager = cilicoScanner.scanManager;
            if (cilicoScanManager != null) {
                com.velderel.scan.e service = cilicoScanManager.scanService;
                if (service != null) {
                    // Each service call has its own try, so a RemoteException is only logged and
                    // the later calls still run, in this order.
                    try {
                        ((com.velderel.scan.c) service).q(true);
                    } catch (RemoteException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            CilicoScanManager cilicoScanManager2 = cilicoScanner.scanManager;
            if (cilicoScanManager2 != null) {
                com.velderel.scan.e service2 = cilicoScanManager2.scanService;
                if (service2 != null) {
                    try {
                        ((com.velderel.scan.c) service2).r(true);
                    } catch (RemoteException e3) {
                        e3.printStackTrace();
                    }
                }
            }
            CilicoScanManager cilicoScanManager3 = cilicoScanner.scanManager;
            if (cilicoScanManager3 != null) {
                com.velderel.scan.e service3 = cilicoScanManager3.scanService;
                if (service3 != null) {
                    try {
                        ((com.velderel.scan.c) service3).o(0);
                    } catch (RemoteException e8) {
                        e8.printStackTrace();
                    }
                }
            }
            CilicoScanManager cilicoScanManager4 = cilicoScanner.scanManager;
            if (cilicoScanManager4 != null) {
                com.velderel.scan.e service4 = cilicoScanManager4.scanService;
                if (service4 != null) {
                    try {
                        ((com.velderel.scan.c) service4).m(2);
                    } catch (RemoteException e9) {
                        e9.printStackTrace();
                    }
                }
            }
            CilicoScanManager cilicoScanManager5 = cilicoScanner.scanManager;
            if (cilicoScanManager5 != null) {
                com.velderel.scan.e service5 = cilicoScanManager5.scanService;
                if (service5 != null) {
                    try {
                        ((com.velderel.scan.c) service5).p(false);
                    } catch (RemoteException e10) {
                        e10.printStackTrace();
                    }
                }
            }
            CilicoScanManager cilicoScanManager6 = cilicoScanner.scanManager;
            if (cilicoScanManager6 != null) {
                com.velderel.scan.e service6 = cilicoScanManager6.scanService;
                if (service6 != null) {
                    try {
                        ((com.velderel.scan.c) service6).k();
                    } catch (RemoteException e11) {
                        e11.printStackTrace();
                    }
                }
            }
            // The receiver listens for "com.barcode.sendBroadcast" only after the calls above. The
            // scanner's SoundManager exists only from this point on.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.barcode.sendBroadcast");
            context.registerReceiver(cilicoScanner.barcodeReceiver, intentFilter);
            cilicoScanner.soundManager = new SoundManager(context);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
