/*
 * Holds a map search's query text and its result points as a mutable, serializable holder.
 * getQuery returns an empty string when no query is set, while getSearchResults returns whatever
 * list was last set, null included.
 */
package com.tortadex.android.maps.domain;

import com.tortadex.android.maps.SearchResultMapPoint;

import java.io.Serializable;
import java.util.List;

public final class MapSearchState implements Serializable {

    private String query;

    private List<SearchResultMapPoint> searchResults;

    public String getQuery() {
        return query == null ? "" : query;
    }

    public List<SearchResultMapPoint> getSearchResults() {
        return searchResults;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSearchResults(List<SearchResultMapPoint> searchResults) {
        this.searchResults = searchResults;
    }
}
