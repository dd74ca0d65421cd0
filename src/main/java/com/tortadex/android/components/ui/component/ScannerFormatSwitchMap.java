/*
 * Builds two ordinal-indexed code tables when the class is first initialized: one for the
 * component's ScannerFormats and one for ZXing's BarcodeFormat. Each listed constant gets a
 * 1-based code in assignment order, and every other slot stays 0.
 */
package com.tortadex.android.components.ui.component;

import com.google.zxing.BarcodeFormat;
import com.tortadex.delta_components.model.component.ScannerFormats;

/**
 * Scanner Format and Barcode Format SwitchMap.
 */
public abstract class ScannerFormatSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$ScannerFormats;
    public static final int[] $SwitchMap$com$google$zxing$BarcodeFormat;

    static {
        // Nine formats are assigned, with codes 1 to 9 from FORMAT_QR_CODE to FORMAT_UPC_A.
        int[] scannerFormatMap = new int[ScannerFormats.values().length];
        try {
            scannerFormatMap[ScannerFormats.FORMAT_QR_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scannerFormatMap[ScannerFormats.FORMAT_CODE_128.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scannerFormatMap[ScannerFormats.FORMAT_CODE_39.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            scannerFormatMap[ScannerFormats.FORMAT_AZTEC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            scannerFormatMap[ScannerFormats.FORMAT_CODABAR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            scannerFormatMap[ScannerFormats.FORMAT_DATAMATRIX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            scannerFormatMap[ScannerFormats.FORMAT_EAN_13.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            scannerFormatMap[ScannerFormats.FORMAT_PDF_417.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            scannerFormatMap[ScannerFormats.FORMAT_UPC_A.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$ScannerFormats = scannerFormatMap;
        // Codes here differ from the table above for the same format: FORMAT_CODABAR reads 5 there
        // but CODABAR reads 4 here, and FORMAT_UPC_A reads 9 there while UPC_A reads 6. The Aztec,
        // data matrix and PDF 417 formats get no entry here, so their BarcodeFormat slots read 0,
        // as does every other BarcodeFormat constant not listed.
        int[] barcodeFormatMap = new int[BarcodeFormat.values().length];
        // One try per entry lets the table build even if a listed constant is absent from
        // BarcodeFormat at run time.
        try {
            barcodeFormatMap[BarcodeFormat.QR_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            barcodeFormatMap[BarcodeFormat.CODE_128.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            barcodeFormatMap[BarcodeFormat.CODE_39.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            barcodeFormatMap[BarcodeFormat.CODABAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            barcodeFormatMap[BarcodeFormat.EAN_13.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            barcodeFormatMap[BarcodeFormat.UPC_A.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$zxing$BarcodeFormat = barcodeFormatMap;
    }
}
