package com.facebook;

import android.content.Context;
import android.content.Intent;

import com.velderel.scan.util.ScanUtil;

/**
 * A class merged by the code optimiser (not the Facebook SDK). Written: the scan service's
 * send task, which ScanUtil.broadcastScan runs on a thread of its own. It sends the read barcode as
 * the broadcast that the handheld clients register for, "com.barcode.sendBroadcast": the pickup
 * scanner reads it under "string", the driver's scanner under "BARCODE". ScanUtil.sendLock is held
 * while it sends, so a barcode read meanwhile is dropped.
 */
public final class r implements Runnable {

    public final String a;

    public final Context b;

    public r(String barcode, Context context) {
        this.a = barcode;
        this.b = context;
    }

    @Override
    public void run() {
        ScanUtil.sendLock.lock();
        try {
            Intent intent = new Intent("com.barcode.sendBroadcast");
            intent.putExtra("string", a);
            intent.putExtra("BARCODE", a);
            b.sendBroadcast(intent);
        } finally {
            ScanUtil.sendLock.unlock();
        }
    }
}
