/*
 * Stand-in for the vendor scan service's binder stub: wraps the service's binder in a proxy.
 */
package com.velderel.scan;

import android.os.IBinder;

public final class ScanServerStub {
    private ScanServerStub() {
    }

    public static ScanServerInterface asInterface(IBinder binder) {
        return binder == null ? null : new ScanServerProxy(binder);
    }
}
