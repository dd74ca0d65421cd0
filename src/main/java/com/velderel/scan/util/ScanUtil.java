/*
 * Sends barcode broadcasts on background threads and parses the configured operation keys. A
 * static initializer sets up a one-stream SoundPool and loads a system sound into it, sleeps 150
 * ms and then creates sendLock, so the first use of the class bears that delay.
 */
package com.velderel.scan.util;

import android.content.Context;
import android.media.SoundPool;

import com.facebook.BarcodeBroadcastTask;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 扫描工具类
 */
public class ScanUtil {

    public static ReentrantLock sendLock;

    /**
     * 广播扫描信息
     */
    public static void broadcastScan(Context context, String barcode) {
        // The broadcast is skipped entirely while any thread holds sendLock; otherwise each call
        // starts its own thread.
        if (sendLock.isLocked()) {
            return;
        }
        new Thread(new BarcodeBroadcastTask(barcode, context)).start();
    }

    /**
     * 获取按键集
     */
    public static HashMap<Integer, Boolean> getScanKeys(Context context) {
        // LinkedHashMap keeps entries in their listed order: "137&true;220&false" maps 137 to
        // true, then 220 to false. A repeated code keeps its first position but takes the last
        // value.
        HashMap<Integer, Boolean> keys = new LinkedHashMap<>();
        String keysText = ScanConfig.getScanOperationKeys(context);
        if (keysText == null || "".equals(keysText)) {
            return keys;
        }
        String[] keysTextArray = keysText.split(";");
        for (String keyText : keysTextArray) {
            String[] keyTextArray = keyText.split("&");
            keys.put(Integer.parseInt(keyTextArray[0]), Boolean.parseBoolean(keyTextArray[1]));
        }
        return keys;
    }

    public static SoundPool soundPool;
    public static int soundId;

    static {
        soundPool = new SoundPool(1, 2, 0);
        soundId = soundPool.load("/system/media/audio/notifications/Argon.ogg", 1);
        try {
            // 初始化延迟
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        sendLock = new ReentrantLock();
    }
}
