package com.facebook;

import android.content.Context;
import android.content.Intent;

import com.velderel.scan.util.ScanUtil;

/**
 * The scan service's send task, which ScanUtil.broadcastScan runs on a thread of its own. It sends
 * the read barcode as the broadcast that the handheld clients register for, "com.barcode.sendBroadcast": the pickup
 * scanner reads it under "string", the driver's scanner under "BARCODE". ScanUtil.sendLock is held
 * while it sends, so a barcode read meanwhile is dropped.
 */
public final class BarcodeBroadcastTask implements Runnable {

    public final String barcode;

    public final Context context;

    public BarcodeBroadcastTask(String barcode, Context context) {
        this.barcode = barcode;
        this.context = context;
    }

    @Override
    public void run() {
        ScanUtil.sendLock.lock();
        try {
            Intent intent = new Intent("com.barcode.sendBroadcast");
            intent.putExtra("string", barcode);
            intent.putExtra("BARCODE", barcode);
            context.sendBroadcast(intent);
        } finally {
            ScanUtil.sendLock.unlock();
        }
    }
}
