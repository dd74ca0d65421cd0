/*
 * Declares an interface with no methods for classes to implement.
 */
package com.quanerex.android.flox.utils;

public interface FloxMarker {
}
