/*
 * Stand-in for the Cilico scan service's callback interface ("com.velderel.scan.IScanCallBack", a
 * binder that a client may hand to the service's scan call; the device's SDK, served by no
 * registry). The readers call it through ScanCallBackProxy.
 */
package com.velderel.scan;

import android.os.IInterface;

public interface ScanCallBack extends IInterface {
}
