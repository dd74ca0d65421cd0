package com.tortadex.android.maps.adapters;

import com.tortadex.android.maps.SearchResultMapPoint;

import java.io.Serializable;

/**
 * Extends Serializable so an instance can travel in a fragment's argument Bundle.
 */
public interface MapSearchResultsAdapter$SearchResultClickListener extends Serializable {

    /**
     * Called every time a search result map point is pressed
     *
     * @param searchResultMapPoint the search result point.
     */
    void onClick(SearchResultMapPoint searchResultMapPoint);
}
