/*
 * Stand-in for the client side of the Cilico handheld scanner service (the AIDL interface the
 * vendor's scan app serves; no registry serves it): the calls the app makes on the bound service.
 * No such service runs here, so the app never gets one bound.
 */
package com.velderel.scan;

import android.os.IInterface;
import android.os.RemoteException;

public interface e extends IInterface {
    /** Resumes scanning. */
    void t() throws RemoteException;

    /** Pauses scanning. */
    void u() throws RemoteException;
}
