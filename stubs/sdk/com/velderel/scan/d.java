/*
 * Stand-in for the Cilico scan service's binder stub (see e.java): turns a bound binder into the
 * service interface.
 */
package com.velderel.scan;

import android.os.IBinder;

public final class d {
    private d() {
    }

    public static e i(IBinder binder) {
        return binder == null ? null : new c(binder);
    }
}
