package com.quanerex.android.mlwebkit.core.action;

/**
 * Marker interface for native action options.
 */
public interface NativeActionOptions {
}
