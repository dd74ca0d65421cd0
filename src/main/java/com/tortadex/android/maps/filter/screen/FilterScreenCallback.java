/*
 * Interface with one no-argument method, onApply, for implementers to handle.
 */
package com.tortadex.android.maps.filter.screen;

public interface FilterScreenCallback {

  void onApply();

}
