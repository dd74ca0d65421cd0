/*
 * Stand-in for the vendor scan service's binder interface (the Cilico handheld's scan server, a
 * device program): the app only holds it and casts it to ScanServerProxy.
 */
package com.velderel.scan;

import android.os.IInterface;

public interface ScanServerInterface extends IInterface {
}
