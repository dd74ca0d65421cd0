/*
 * Empty marker interface that declares no methods and no constants.
 */
package com.quanerex.android.remedy.adapters;

public interface AdapterMarker {
}
