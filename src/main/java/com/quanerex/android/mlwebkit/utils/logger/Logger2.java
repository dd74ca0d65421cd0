package com.quanerex.android.mlwebkit.utils.logger;

/**
 * Marker interface with no members, implemented by WebkitLogger.
 */
public interface Logger2 {
}
