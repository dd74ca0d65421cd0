/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api;

public interface NativeEventApi {
}
