/*
 * Interface with a single getView method that returns a View.
 */
package com.tortadex.android.maps.providers;

import android.view.View;

public interface MapViewProvider {

  View getView();
}
