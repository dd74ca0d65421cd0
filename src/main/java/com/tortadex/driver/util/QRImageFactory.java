/*
 * Renders a string as a QR code bitmap: MultiFormatWriter encodes it into a BitMatrix of the
 * requested size, and BarcodeEncoder turns that matrix into a Bitmap.
 */
package com.tortadex.driver.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

public final class QRImageFactory {
    public final Bitmap createQrImage(String value, int width, int height) throws WriterException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        MultiFormatWriter storeMapping = new MultiFormatWriter();
        BitMatrix mappingStore = storeMapping.
                encode(value, BarcodeFormat.QR_CODE, width, height, null);
        BarcodeEncoder bitmapFactory = new BarcodeEncoder();
        return bitmapFactory.createBitmap(mappingStore);
    }
}
