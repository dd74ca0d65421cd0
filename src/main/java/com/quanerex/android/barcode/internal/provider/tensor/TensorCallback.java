/*
 * Empty marker type; TensorScannerProcessor implements it and FallbackResolver holds one.
 */
package com.quanerex.android.barcode.internal.provider.tensor;

public interface TensorCallback {
}
