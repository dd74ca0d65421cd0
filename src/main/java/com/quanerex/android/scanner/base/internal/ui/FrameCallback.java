package com.quanerex.android.scanner.base.internal.ui;

/**
 * Declares no methods; ChipActionHandler casts it to PortableWidgetRemoteAdapter.
 */
public interface FrameCallback {
}
