/*
 * Declares the scan and stop operations that each reader class shown here implements.
 */
package com.velderel.scan.reader;

import android.os.IInterface;

import com.velderel.scan.ScanCallBack;

/**
 * 扫描设备
 */
public interface IBarCodeReader extends IInterface {

    void scan(ScanCallBack callBack);

    void stop();
}
