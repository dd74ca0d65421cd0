/*
 * Format id to name tables for one- and two-dimensional barcodes, plus key lists taken from them;
 * no id appears in both tables.
 */
package com.quanerex.android.barcode.internal.provider.mlkit;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.LazyKt;

public abstract class MlKitBarcodeFormats {
    // Format ids of the one-dimensional barcodes, mapped to their names
    public static final Map<Integer, String> oneDFormats = MapsKt.mapOf(new Pair[]{
            new Pair(Integer.valueOf(8), "CODABAR"), new Pair(Integer.valueOf(2), "CODE_39"), new Pair(Integer.valueOf(4), "CODE_93"), new Pair(Integer.valueOf(1), "CODE_128"), new Pair(Integer.valueOf(64), "EAN_8"), new Pair(Integer.valueOf(32), "EAN_13"), new Pair(Integer.valueOf(128), "ITF"), new Pair(Integer.valueOf(512), "UPC_A"), new Pair(Integer.valueOf(1024), "UPC_E")});
    /**
     * mapOf keeps insertion order, so this is [8, 2, 4, 1, 64, 32, 128, 512, 1024], copied once at
     * class load.
     */
    public static final List<Integer> oneDFormatKeys = CollectionsKt.toList(oneDFormats.keySet());
    // Format ids of the two-dimensional barcodes, mapped to their names
    public static final Map<Integer, String> twoDFormats = MapsKt.mapOf(new Pair[]{new Pair(Integer.valueOf(4096), "AZTEC"), new Pair(Integer.valueOf(16), "DATA_MATRIX"), new Pair(Integer.valueOf(2048), "PDF_417"), new Pair(Integer.valueOf(256), "QR_CODE")});
    /**
     * Likewise [4096, 16, 2048, 256].
     */
    public static final List<Integer> twoDFormatKeys = CollectionsKt.toList(twoDFormats.keySet());
    /**
     * Computed by BarcodeFormatsMapLambda on the first getValue() and then cached; the default
     * synchronized mode computes it once even under concurrent first reads.
     */
    public static final Lazy formatsLazy = LazyKt.lazy(BarcodeFormatsMapLambda.INSTANCE);
}
