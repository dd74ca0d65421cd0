/*
 * Pulls one barcode from the native scanner on each scan call and hands it to the caller's
 * callback or, when there is none, to a broadcast. The constructor calls the native open routine,
 * so it runs once for each instance that getInstance creates; stop does nothing.
 */
package com.velderel.scan.reader;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.constraintlayout.widget.s;

import com.velderel.scan.BarCodeJni;
import com.velderel.scan.ScanCallBack;
import com.velderel.scan.ScanCallBackProxy;
import com.velderel.scan.util.ScanUtil;

import java.io.UnsupportedEncodingException;

/**
 * 3680 扫描设备
 */
public class BarCodeReader3680 implements IBarCodeReader {

    public Context context;

    @Override
    public final IBinder asBinder() {
        return null;
    }

    public static BarCodeReader3680 instance;

    /**
     * Creates the shared reader on first use; later calls return it and ignore their Context
     * argument.
     */
    public static BarCodeReader3680 getInstance(Context context) {
        if (instance == null) {
            instance = new BarCodeReader3680(context);
        }
        return instance;
    }

    public BarCodeReader3680(Context context) {
        this.context = context;
        BarCodeJni.BarScanOpen();
    }

    @Override
    public final void scan(ScanCallBack callBack) {
        byte[] buffer = new byte[2048];
        // The native call fills at most the 2048-byte buffer; a length of zero or less leaves data
        // as the empty string.
        int length = BarCodeJni.BarScanGetData(buffer);
        s.b(buffer);
        String data = "";
        if (length > 0) {
            try {
                data = new String(buffer, 0, length, s.b(buffer));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            if (callBack != null) {
                ((ScanCallBackProxy) callBack).onBarcode(data);
            } else {
                // Without a callback, an empty result is not broadcast, while a callback is given
                // the empty string as well.
                if (!"".equals(data)) {
                    ScanUtil.broadcastScan(context, data);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void stop() {
    }
}
