/*
 * Stand-in for the Cilico scan service proxy (see e.java): it keeps the settings the app sends and
 * whether scanning runs. Opening, resuming and pausing go to the bound service as its transactions
 * 1 (open the scanner), 3 (read, with no callback: the read comes back as the scan broadcast) and 6
 * (stop), the codes that the service's binder (com.velderel.scan.aidl.ScanServerStub) serves.
 */
package com.velderel.scan;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class c implements e {
    private final IBinder remote;
    public boolean scanning;
    public boolean sound;
    public boolean vibrate;
    public boolean continuous;
    public int outputMode;
    public int endChar;

    public c(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private void call(int code, boolean callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.velderel.scan.aidl.IScanServer");
            if (callback) {
                data.writeStrongBinder(null);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void t() throws RemoteException {
        scanning = true;
        call(3, true);
    }

    @Override
    public void u() throws RemoteException {
        scanning = false;
        call(6, false);
    }

    /** Sound on a read. */
    public void q(boolean enabled) throws RemoteException {
        sound = enabled;
    }

    /** Vibration on a read. */
    public void r(boolean enabled) throws RemoteException {
        vibrate = enabled;
    }

    /** How reads reach the app (0: broadcast). */
    public void o(int mode) throws RemoteException {
        outputMode = mode;
    }

    /** The character appended to a read. */
    public void m(int character) throws RemoteException {
        endChar = character;
    }

    /** Continuous reading. */
    public void p(boolean enabled) throws RemoteException {
        continuous = enabled;
    }

    /** Opens the scanner. */
    public void k() throws RemoteException {
        call(1, false);
    }
}
