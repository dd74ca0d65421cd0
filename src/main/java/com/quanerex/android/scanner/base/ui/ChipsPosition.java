/*
 * Chip placement: TOP makes ScannerView re-anchor the chip, and BOTTOM is the default.
 */
package com.quanerex.android.scanner.base.ui;

public enum ChipsPosition {

    BOTTOM,

    TOP
}
