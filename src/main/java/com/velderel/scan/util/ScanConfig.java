/*
 * Reads scanner preferences from the system settings table, with each getter using its own key.
 * Integer, float and long getters supply a default when the key was never written, while string
 * getters return null in that case. Boolean getters treat any nonzero integer as true.
 * getDelayMillis combines two stored values into a delay in milliseconds, and getScanOperationKeys
 * writes a default list the first time it finds none, which makes it the one shown getter that
 * changes settings.
 */
package com.velderel.scan.util;

import android.content.Context;
import android.provider.Settings;

/**
 * 扫描参数配置类
 */
public class ScanConfig {

    /**
     * 是否播放扫描声音
     */
    public static boolean getScanSound(Context context) {
        // Defaults to 1, so sound is on unless the key is explicitly set to 0; vibration below
        // defaults to off.
        return Settings.System.getInt(context.getContentResolver(), "scan_sound_settings", 1) != 0;
    }

    /**
     * 是否震动
     */
    public static boolean getScanVibrate(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "scan_vibrate_settings", 0) != 0;
    }

    /**
     * 开关设置
     */
    public static boolean getScanToggleState(Context context) {
        // True when any of the three switch keys is nonzero; when none of them is written the
        // result is false, and BarCodeReader4710.initDecoder then declines to build its decoder.
        boolean left = Settings.System.getInt(context.getContentResolver(), "scan_settings_left", 0) != 0;
        boolean right = Settings.System.getInt(context.getContentResolver(), "scan_settings_right", 0) != 0;
        boolean middle = Settings.System.getInt(context.getContentResolver(), "scan_settings_middle", 0) != 0;
        return left || right || middle;
    }

    /**
     * 左开关设置
     */
    public static boolean getScanSwitchLeft(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "scan_settings_left", 0) != 0;
    }

    /**
     * 右开关设置
     */
    public static boolean getScanSwitchRight(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "scan_settings_right", 0) != 0;
    }

    /**
     * 中开关设置
     */
    public static boolean getScanSwitchMiddle(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "scan_settings_middle", 0) != 0;
    }

    /**
     * 前缀
     */
    public static String getBarcodePrefix(Context context) {
        // getString returns null when the key is absent, so callers must allow for a missing
        // prefix; the suffix getter behaves the same way.
        return Settings.System.getString(context.getContentResolver(), "barcode_separator_prefix");
    }

    /**
     * 是否拼接前缀
     */
    public static boolean getBarcodePrefixState(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "barcode_separator_prefix_settings", 0) != 0;
    }

    /**
     * 后缀
     */
    public static String getBarcodeSuffix(Context context) {
        return Settings.System.getString(context.getContentResolver(), "barcode_separator_suffix");
    }

    /**
     * 是否拼接后缀
     */
    public static boolean getBarcodeSuffixState(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "barcode_separator_suffix_settings", 0) != 0;
    }

    /**
     * 获取扫描操作模式
     */
    public static int getScanOperatingMode(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "scan_models_settings", 0);
    }

    /**
     * 获取广播发送名称
     */
    public static String getBroadcastNameScan(Context context) {
        return Settings.System.getString(context.getContentResolver(), "scan_broadcast_scan");
    }

    /**
     * 获取广播接收名称
     */
    public static String getBroadcastNameReceive(Context context) {
        return Settings.System.getString(context.getContentResolver(), "scan_broadcast_receive");
    }

    /**
     * 获取广播接收扩展名称
     */
    public static String getBroadcastNameReceiveExtra(Context context) {
        return Settings.System.getString(context.getContentResolver(), "scan_broadcast_receive_extra");
    }

    /**
     * 获取条码数据的分隔符
     */
    public static int getBarcodeSeparator(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "barcode_separator_settings", 0);
    }

    /**
     * 获取条码数据的接收模式
     */
    public static int getBarcodeReceiveModel(Context context) {
        return Settings.System.getInt(context.getContentResolver(), "barcode_receive_models_settings", 0);
    }

    /**
     * 获取连续扫描延迟设置
     */
    public static int getScanDelaySetting(Context context) {
        // The default of 1 makes getDelayMillis return 500 when the setting was never stored.
        return Settings.System.getInt(context.getContentResolver(), "scan_continue_delay_settings", 1);
    }

    /**
     * 获取自定义连续延迟扫描延迟
     */
    public static float getScanDelay(Context context) {
        // The value is in seconds; the default 1f becomes 1000 ms in getDelayMillis.
        return Settings.System.getFloat(context.getContentResolver(), "scan_continue_delay_custom_value", 1f);
    }

    /**
     * 获取延迟毫秒
     */
    public static long getDelayMillis(Context context) {
        // Choice 1 gives 500, choice 2 gives 1000 and choice 3 scales the custom seconds value.
        // Any other choice, including 0, leaves the delay at 0.
        long millis = 0;
        switch (getScanDelaySetting(context)) {
            case 1: {
                millis = 500;
                break;
            }
            case 2: {
                millis = 1000;
                break;
            }
            case 3: {
                float delay = ScanConfig.getScanDelay(context);
                // The cast drops the fraction, so a custom value of about 1.2345 seconds becomes
                // 1234 ms.
                millis = (long) (delay * 1000f);
                break;
            }
            default:
                break;
        }
        return millis;
    }

    /**
     * 显示通知
     */
    public static void showNotification(Context context) {
        throw new Error("Unresolved compilation problems: \n" +
                "\tcilico_scan cannot be resolved or is not a field\n" +
                "\tscan_settings cannot be resolved or is not a field\n" +
                "\tscan_settings cannot be resolved or is not a field\n" +
                "\tscan_settings cannot be resolved or is not a field\n" +
                "\tcilico_scan cannot be resolved or is not a field\n");
    }

    /**
     * 清空通知
     */
    public static void clearNotification(Context context) {
        throw new Error("Unresolved compilation problem: \n" +
                "\tcilico_scan cannot be resolved or is not a field\n");
    }

    /**
     * 获取OperationKeys
     */
    public static String getScanOperationKeys(Context context) {
        // On the first read a default of three entries is stored, each a key code and a flag
        // joined by '&' and separated by ';', the format getScanKeys parses.
        if (Settings.System.getString(context.getContentResolver(), "scan_operation_keys") == null) {
            Settings.System.putString(context.getContentResolver(),
                    "scan_operation_keys", "137&true;220&true;221&true");
        }
        return Settings.System.getString(context.getContentResolver(),
                "scan_operation_keys");
    }

    /**
     * 获取扫描操作有效时间
     */
    public static long getScanOperationTimeout(Context context) {
        // Defaults to 3000 when the key was never written.
        return Settings.System.getLong(context.getContentResolver(),
                "scan_operation_timeout", 3000);
    }

    /**
     * 显示通知开关
     */
    public static String barcode_toggle(Context context) {
        throw new Error("Unresolved compilation problem: \n" +
                "\tscan_notification_open cannot be resolved or is not a field\n");
    }
}
