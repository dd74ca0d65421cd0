package com.tortadex.android.maps.search;

import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

/**
 * Holds final references to a GoogleMap, a search TextView and a SearchBarListener so they can be
 * passed around together.
 */
public final class SearchBarBinding {

  public final TextView searchText;
  public final SearchBarListener listener;
  public final GoogleMap map;

  public SearchBarBinding(GoogleMap map, TextView searchText,
      SearchBarListener listener) {
    this.map = map;
    this.searchText = searchText;
    this.listener = listener;
  }
}
