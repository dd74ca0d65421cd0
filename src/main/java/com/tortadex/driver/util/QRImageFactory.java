package com.tortadex.driver.util;

import android.graphics.Bitmap;

import com.google.crypto.tink.proto.k1;
import com.google.crypto.tink.proto.n1;
import com.google.zxing.BarcodeFormat;

public final class QRImageFactory {
    /**
     * Holds no fields, so one instance can be shared. Every call builds its own helpers.
     */
    public final Bitmap createQrImage(String value, int width, int height) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        n1 storeMapping = new n1(8);
        com.google.zxing.common.b mappingStore = storeMapping.
                e(value, BarcodeFormat.QR_CODE, width, height, null);
        k1 bitmapFactory = new k1(11);
        return bitmapFactory.f(mappingStore);
    }
}
