/*
 * Stand-in for the proxy of a client's scan callback (see ScanCallBack): it hands a read barcode
 * to the client's binder as transaction 1 of "com.velderel.scan.IScanCallBack".
 */
package com.velderel.scan;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class ScanCallBackProxy implements ScanCallBack {
    public final IBinder remote;

    public ScanCallBackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void onBarcode(String barcode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.velderel.scan.IScanCallBack");
            data.writeString(barcode);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
