/*
 * Stand-in for the vendor scan service's proxy (the Cilico handheld's scan server): it keeps the
 * settings the app sends and whether scanning runs; with no scanner device here nothing is read.
 */
package com.velderel.scan;

import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

public class ScanServerProxy implements ScanServerInterface {
    public final IBinder remote;
    public final Map<Integer, Object> params = new HashMap<>();
    public boolean scanning;
    public boolean sound;
    public boolean switchLeft;
    public boolean switchRight;
    public int operatingMode;
    public int receiveModel;

    public ScanServerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public boolean isEnabled() throws RemoteException {
        return remote.isBinderAlive();
    }

    public int queryInt(int param) throws RemoteException {
        Object value = params.get(param);
        return value instanceof Integer ? (Integer) value : -1;
    }

    public String queryString(int param) throws RemoteException {
        Object value = params.get(param);
        return value instanceof String ? (String) value : "";
    }

    /**
     * Answers 0 after storing the value in params; an AIDL proxy would pass it to the service
     * through remote.transact, which no setter here calls.
     */
    public int setParam(int param, int value) throws RemoteException {
        params.put(param, value);
        return 0;
    }

    public int setConfigString(int param, String value) throws RemoteException {
        params.put(param, value);
        return 0;
    }

    /** No key of this device is a scan trigger. */
    public boolean sendKeyEvent(KeyEvent event) throws RemoteException {
        return false;
    }

    public void setBarcodeReceiveModel(int mode) throws RemoteException {
        receiveModel = mode;
    }

    public void setOperatingMode(int mode) throws RemoteException {
        operatingMode = mode;
    }

    public void setToggle(boolean sound) throws RemoteException {
        this.sound = sound;
    }

    public void setSwitch(boolean left) throws RemoteException {
        switchLeft = left;
    }

    public void setEnabledFlag(boolean right) throws RemoteException {
        switchRight = right;
    }

    public void startScanning() throws RemoteException {
        scanning = true;
    }

    public void stopScanning() throws RemoteException {
        scanning = false;
    }
}
