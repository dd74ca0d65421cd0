/*
 * Empty interface with no methods; SearchMapBinding holds an instance of it.
 */
package com.quanerex.android.maps.search;

public interface SearchCallback {
}
