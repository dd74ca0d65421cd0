/*
 * Marker type for the per-topic engines that Dispatcher2 stores.
 */
package com.quanerex.android.commons.data.dispatcher;

public interface DispatchEngine {
}
