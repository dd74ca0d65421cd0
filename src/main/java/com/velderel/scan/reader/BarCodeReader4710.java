/*
 * Drives a camera-based decoder. The constructor picks a camera index and builds the decoder, and
 * scan starts decoding. handleDecodeResult turns result bytes into text and passes the text to the
 * listener from the most recent scan call, or broadcasts it when that listener is null. Two static
 * locks coordinate threads: initLock stops decoder construction from running twice at once, and
 * decodeLock makes scan skip starting a decode while a result is being delivered.
 */
package com.velderel.scan.reader;

import android.content.Context;
import android.hardware.Camera;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.constraintlayout.widget.s;

import com.velderel.scan.ScanCallBack;
import com.velderel.scan.ScanCallBackProxy;
import com.velderel.scan.util.ScanConfig;
import com.velderel.scan.util.ScanUtil;
import com.zebra.adc.decoder.BarCodeReader;
import com.zebra.adc.decoder.a;
import com.zebra.adc.decoder.b;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 4710 扫描类
 */
public class BarCodeReader4710 implements a, b, IBarCodeReader {

    @Override
    public final IBinder asBinder() {
        return null;
    }

    /**
     * Static, so every instance shares one decoder; it is set to null when starting a decode
     * throws, and the next scan rebuilds it.
     */
    public static BarCodeReader decoder;

    /**
     * Starts at 1; the constructor sets 0 when exactly one camera is reported and 1 when more are,
     * and leaves 1 when none are reported.
     */
    public int cameraId = 1;

    public Context context;

    public static BarCodeReader4710 instance;

    public static BarCodeReader4710 getInstance(Context context) {
        if (instance == null) {
            instance = new BarCodeReader4710(context);
        }
        return instance;
    }

    public BarCodeReader4710(Context context) {
        this.context = context;
        int id = Camera.getNumberOfCameras();
        if (1 == id) {
            cameraId = 0;
        } else if (id > 1) {
            cameraId = 1;
        }
        initDecoder();
    }

    public static final ReentrantLock initLock = new ReentrantLock();
    public static final ReentrantLock decodeLock = new ReentrantLock();

    /**
     * Replaced on every scan call, so a result goes to whichever callback the latest scan passed.
     */
    public ScanCallBack listener;

    @Override
    public final void scan(ScanCallBack callBack) {
        listener = callBack;
        if (decoder == null)
            initDecoder();
        if (decoder != null) {
            // Returns without starting a decode while any thread holds decodeLock, that is while a
            // previous result is still being delivered.
            if (decodeLock.isLocked()) {
                return;
            }
            try {
                decoder.c();
                decoder.getNumParameter(765);
                decoder.getNumParameter(298);
                decoder.startDecode();
            } catch (Exception e) {
                e.toString();
                // After a failure the decoder's b() is called and the field is cleared, so the
                // next scan goes through initDecoder again.
                if (decoder != null) {
                    decoder.b();
                    decoder = null;
                }
            }
        }
    }

    public final boolean initDecoder() {
        // Returns false at once instead of waiting when another initialisation holds the lock. It
        // also returns false when all three scan switch settings are off, which leaves decoder
        // unchanged.
        if (initLock.isLocked()) {
            return false;
        }
        boolean scanSettings = ScanConfig.getScanToggleState(context);
        if (!scanSettings) {
            return false;
        }
        boolean result = false;
        try {
            initLock.lock();
            long startTime = System.currentTimeMillis();
            // If this constructor throws, result stays false and the unlock in finally still runs.
            decoder = new BarCodeReader(cameraId, context);
            decoder.a = this;
            decoder.b = this;
            long endTime = System.currentTimeMillis();
            result = true;
        } catch (Exception e) {
            e.toString();
        } finally {
            initLock.unlock();
        }
        return result;
    }

    @Override
    public final void stop() {
    }

    /**
     * 处理信息
     *
     * @param codeId 扫描码的数据类型
     * @param length 扫描码的数据长度
     * @param data   扫描码的数据
     */
    public final void handleDecodeResult(int codeId, int length, byte[] data) {
        // decodeLock is held for the whole conversion and delivery and released in finally, so
        // scan keeps declining to start until this method ends, even if it throws.
        decodeLock.lock();
        try {
            // Results with no bytes are dropped without stopping the decoder or notifying anyone.
            if (length > 0) {
                try {
                    decoder.stopDecode();

                    String code = "";

                    // A result with codeId 105 is converted as a whole, without segment joining.
                    if (codeId == 105) {
                        try {
                            code = new String(data, 0, Math.min(length, data.length), s.b(data));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (codeId == 153 && data.length >= 2) {
                            // 拼接各段数据：每段先跳过两个字节，再读长度和数据
                            byte dataType;
                            int devIndex = 0;
                            int index = 0;
                            dataType = data[index++];
                            byte cnt = data[index++];
                            byte LinearLen;
                            byte[] tempbuf = new byte[data.length];

                            // Each segment is two skipped bytes, one length byte, then that many
                            // data bytes. For example, with cnt 2 and data
                            // t,2,x,x,3,A,B,C,x,x,1,D, the first pass copies ABC, the second
                            // copies D, and devIndex ends at 4, giving "ABCD". A negative cnt runs
                            // no passes and yields an empty string.
                            for (int i = 0; i < cnt; i++) {
                                if (index + 3 > data.length) {
                                    break;
                                }
                                index += 2;
                                LinearLen = data[index++];
                                // Stops joining at a negative length byte, a segment running past
                                // the input, or one that would leave no room in tempbuf for the
                                // terminator.
                                if (LinearLen < 0 || index + LinearLen > data.length
                                        || devIndex + LinearLen >= tempbuf.length) {
                                    break;
                                }
                                System.arraycopy(data, index, tempbuf, devIndex, LinearLen);
                                devIndex += LinearLen;
                                index += LinearLen;
                            }
                            // The >= test above keeps devIndex below tempbuf.length, so this write
                            // is in range.
                            tempbuf[devIndex] = (byte) 0x00;
                            data = tempbuf;
                            length = devIndex;
                        }
                        try {
                            // Uses length, capped at the array size; for joined data it holds
                            // devIndex, so the zero bytes of tempbuf are not included.
                            code = new String(data, 0, Math.min(length, data.length), s.b(data));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reads the listener once into a local so that the check and the call use the
                    // same value even if scan replaces it meanwhile.
                    ScanCallBack callBack = listener;
                    if (callBack != null) {
                        ((ScanCallBackProxy) callBack).onBarcode(code);
                    } else {
                        // Unlike the other readers, this broadcasts even an empty code, which
                        // occurs when conversion fails or joining copies nothing.
                        ScanUtil.broadcastScan(context, code);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            decodeLock.unlock();
        }
    }
}
