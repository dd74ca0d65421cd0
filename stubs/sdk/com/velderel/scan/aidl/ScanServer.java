/*
 * Stand-in for the host of the Cilico handheld's scan service (the device's own scan app, of
 * which the tree holds the binder ScanServerStub, its tasks and the readers; the device is not
 * rebuilt). It is the binder that the service hands to a client binding
 * "com.velderel.scan.ScanServer", with the members that the stub and the tasks call: it opens the
 * reader of the device's engine, runs the scan tasks on the main thread and keeps the settings
 * that clients send. The device's settings screens and notifications are not part of it.
 */
package com.velderel.scan.aidl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.velderel.scan.reader.BarCodeReader3680;
import com.velderel.scan.reader.BarCodeReader4313;
import com.velderel.scan.reader.BarCodeReader4710;
import com.velderel.scan.reader.IBarCodeReader;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ScanServer extends ScanServerStub {
    public static final String className = "ScanServer";
    /** Held while the engine is read, so that one read runs at a time. */
    public static final ReentrantLock lock = new ReentrantLock();
    /** The reader of the device's engine, once initScanner has opened it. */
    public static IBarCodeReader reader;
    /** Repeated scanning (operating mode 1) is on. */
    public static boolean initialized;
    /** The trigger key is held (operating mode 2). */
    public static boolean scanning;

    public final Context context;
    public final Handler readHandler;
    public final Handler pollHandler;
    public final Handler timeoutHandler;
    /** Takes the settings that clients send, as messages by kind. */
    public final Handler appHelper;
    public final ScanTask beepTask = new ScanTask(this, 0);
    public final ScanTask vibrateTask = new ScanTask(this, 1);
    public final ScanTask lightTask = new ScanTask(this, 2);
    /** The last value of each setting that a client sent, by message kind. */
    public final Map<Integer, Object> settings = new HashMap<>();

    public ScanServer(Context context) {
        this.context = context;
        Looper looper = Looper.getMainLooper();
        readHandler = new Handler(looper);
        pollHandler = new Handler(looper);
        timeoutHandler = new Handler(looper);
        appHelper = new Handler(looper, msg -> {
            settings.put(msg.what, msg.obj != null ? msg.obj : msg.arg1);
            // The operating mode and the repeat delay are the settings that the scan tasks read.
            if (msg.what == 2) {
                Settings.System.putInt(context.getContentResolver(), "scan_models_settings", (Integer) msg.obj);
            } else if (msg.what == 7) {
                Settings.System.putInt(context.getContentResolver(), "scan_continue_delay_settings", (Integer) msg.obj);
            }
            return true;
        });
    }

    /** Opens the reader of the device's engine: the model names the SE4710 or N4313 engine, else the N3680. */
    public void initScanner() {
        if (reader == null) {
            String model = String.valueOf(Build.MODEL);
            reader = model.contains("4710") ? BarCodeReader4710.getInstance(context)
                    : model.contains("4313") ? BarCodeReader4313.getInstance(context)
                    : BarCodeReader3680.getInstance(context);
        }
    }

    /** 0 once the engine's reader is open, else -1. */
    public int readScannerInfo(byte[] buffer) {
        return reader != null ? 0 : -1;
    }

    /** One read of the engine, sent to the apps as the scan broadcast (no client callback). */
    public static void pushToReader(ScanServer server) {
        server.initScanner();
        reader.scan(null);
    }
}
