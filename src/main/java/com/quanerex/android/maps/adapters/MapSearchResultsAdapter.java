package com.quanerex.android.maps.adapters;

import com.quanerex.android.maps.SearchResultMapPoint;

import java.io.Serializable;

/**
 * Holds the click listener type of the search results list.
 */
public final class MapSearchResultsAdapter {

    private MapSearchResultsAdapter() {
    }

    /**
     * Serializable so a listener can travel in the dialog's argument Bundle and come back through
     * getSerializable.
     */
    public interface SearchResultClickListener extends Serializable {
        void onClick(SearchResultMapPoint searchResult);
    }
}
