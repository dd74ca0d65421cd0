/*
 * Stand-in for the Cilico scan service proxy (see e.java): it keeps the settings the app sends and
 * whether scanning runs; with no scanner device here nothing is read.
 */
package com.velderel.scan;

import android.os.IBinder;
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

    @Override
    public void t() {
        scanning = true;
    }

    @Override
    public void u() {
        scanning = false;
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
        scanning = true;
    }
}
