/*
 * Stand-in for the native driver of the Cilico handheld's scan engine and PSAM card slots (a JNI
 * library of the device; the device is not rebuilt). The engine reads what is in front of its
 * window: present(code) puts a barcode there, as a test does, and each BarScanGetData takes the
 * next one. This device has no PSAM slot and no engine firmware to upgrade: those calls fail (-1).
 */
package com.velderel.scan;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public final class BarCodeJni {
    private static final ArrayDeque<byte[]> window = new ArrayDeque<>();
    private static final Map<String, Integer> enabledTypes = new HashMap<>();
    private static boolean open;
    private static int light;
    private static int selectTime;

    private BarCodeJni() {
    }

    /** Puts a barcode in front of the engine's window. */
    public static synchronized void present(String code) {
        window.add(code.getBytes(StandardCharsets.UTF_8));
    }

    public static synchronized int BarScanOpen() {
        open = true;
        return 0;
    }

    /** Copies the next barcode in front of the window into buffer: its length, or 0 when none. */
    public static synchronized int BarScanGetData(byte[] buffer) {
        byte[] code = open ? window.poll() : null;
        if (code == null) {
            return 0;
        }
        int length = Math.min(code.length, buffer.length);
        System.arraycopy(code, 0, buffer, 0, length);
        return length;
    }

    public static synchronized int BarScanSetLight(int mode) {
        light = mode;
        return 0;
    }

    public static synchronized int BarScanSetSelectTime(int time) {
        selectTime = time;
        return 0;
    }

    public static synchronized int BarScanTypeEnable(String type, int enable) {
        enabledTypes.put(type, enable);
        return 0;
    }

    public static int psam_open() {
        return -1;
    }

    public static int psam_close() {
        return -1;
    }

    public static String psam_getversion() {
        return "";
    }

    public static int psam_setBaud(byte baud) {
        return -1;
    }

    public static int psam_powerOn1(int mode, byte[] atr, int[] atrLength) {
        return -1;
    }

    public static int psam_powerOff1() {
        return -1;
    }

    public static int psam_sendCommand1(byte[] command, int length, byte[] response, int[] responseLength) {
        return -1;
    }

    public static int psam_powerOn2(int mode, byte[] atr, int[] atrLength) {
        return -1;
    }

    public static int psam_powerOff2() {
        return -1;
    }

    public static int psam_sendCommand2(byte[] command, int length, byte[] response, int[] responseLength) {
        return -1;
    }

    public static int stm32_upgrade(byte[] path, int flash) {
        return -1;
    }
}
