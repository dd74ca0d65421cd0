/*
 * Declares an empty final class that holds no state or behaviour.
 */
package com.quanerex.android.scanner.base.ui;

public final class ScannerUiAnchor {
}
