/*
 * Serializable holder for a search query and its latest result list, passed to the search dialog
 * in its arguments.
 */
package com.quanerex.android.maps.domain;

import com.quanerex.android.maps.SearchResultMapPoint;

import java.io.Serializable;
import java.util.List;

public final class MapSearchState implements Serializable {
    private String query;
    private List<SearchResultMapPoint> searchResults;

    public String getQuery() {
        String query;
        // A null query reads as an empty string; search results have no such default and stay null
        // until set.
        if ((query = this.query) == null) {
            query = "";
        }
        return query;
    }

    public List<SearchResultMapPoint> getSearchResults() {
        return this.searchResults;
    }

    public void setQuery(final String query) {
        this.query = query;
    }

    public void setSearchResults(final List<SearchResultMapPoint> searchResults) {
        this.searchResults = searchResults;
    }
}
