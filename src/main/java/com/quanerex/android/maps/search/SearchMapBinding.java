package com.quanerex.android.maps.search;

import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

/**
 * Holds the map, the search box and the callback used by the map search.
 */
public final class SearchMapBinding {

    public final GoogleMap map;
    public final TextView searchBox;
    public final SearchCallback callback;

    /**
     * Plain holder whose three references are final and fixed at construction.
     */
    public SearchMapBinding(GoogleMap map, TextView searchBox, SearchCallback callback) {
        this.map = map;
        this.searchBox = searchBox;
        this.callback = callback;
    }
}
