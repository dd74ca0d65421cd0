/*
 * Declares an empty interface with no methods or constants.
 */
package com.quanerex.android.remedy.adapters;

public interface AdapterMarker2 {
}
