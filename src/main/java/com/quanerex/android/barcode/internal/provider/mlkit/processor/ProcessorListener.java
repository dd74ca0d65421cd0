/*
 * Marker type for the processor's listener, which callers cast to the provider.
 */
package com.quanerex.android.barcode.internal.provider.mlkit.processor;

public interface ProcessorListener {
}
