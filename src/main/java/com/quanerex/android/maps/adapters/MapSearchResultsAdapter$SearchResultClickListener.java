/*
 * Callback for a tapped search result; it is Serializable so it can be passed through a Bundle.
 */
package com.quanerex.android.maps.adapters;

import com.quanerex.android.maps.SearchResultMapPoint;

import java.io.Serializable;

public interface MapSearchResultsAdapter$SearchResultClickListener extends Serializable {
    void onClick(SearchResultMapPoint searchResult);
}
