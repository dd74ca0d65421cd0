/*
 * Builds three independent arrays once when the class loads, indexed by the ordinals of
 * ScannerFormats, ScanMode and the chip spacing SpacingSize, each holding the 1-based position of
 * a constant in the listed order. Every store has its own try, so a constant that throws
 * NoSuchFieldError at run time leaves only its own slot at 0, as do constants that are not listed.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.ScanMode;
import com.tortadex.delta_components.model.component.ScannerFormats;
import com.tortadex.delta_components.model.component.SetChipSpacingBottomEvent;

/**
 * Ordinal lookups used by switches over the scanner formats, scan modes and chip spacing sizes.
 */
public abstract class ScannerEnumMappings {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$ScannerFormats;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$ScanMode;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$SetChipSpacingBottomEvent$SpacingSize;

    static {
        // Nine formats map to 1 through 9, so FORMAT_PDF_417 reads 4 and FORMAT_UPC_A reads 9.
        int[] is = new int[ScannerFormats.values().length];
        try {
            is[ScannerFormats.FORMAT_QR_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScannerFormats.FORMAT_AZTEC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScannerFormats.FORMAT_DATAMATRIX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScannerFormats.FORMAT_PDF_417.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScannerFormats.FORMAT_CODE_128.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScannerFormats.FORMAT_CODE_39.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScannerFormats.FORMAT_CODABAR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScannerFormats.FORMAT_EAN_13.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScannerFormats.FORMAT_UPC_A.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$ScannerFormats = is;
        // Only SINGLE (1) and ENDLESS (2) are mapped; any other scan mode reads 0.
        int[] is1 = new int[ScanMode.values().length];
        try {
            is1[ScanMode.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[ScanMode.ENDLESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$ScanMode = is1;
        // Spacing sizes run from X_SMALL at 1 to X_LARGE at 5, so MEDIUM reads 3; these numbers
        // are separate from the size arrays in the other mapping classes, where SMALL reads 1
        // rather than 2.
        int[] is2 = new int[SetChipSpacingBottomEvent.SpacingSize.values().length];
        try {
            is2[SetChipSpacingBottomEvent.SpacingSize.X_SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[SetChipSpacingBottomEvent.SpacingSize.SMALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[SetChipSpacingBottomEvent.SpacingSize.MEDIUM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is2[SetChipSpacingBottomEvent.SpacingSize.LARGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is2[SetChipSpacingBottomEvent.SpacingSize.X_LARGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$SetChipSpacingBottomEvent$SpacingSize = is2;
    }
}
