/*
 * Serializable search component contract: read or clear the query, focus, show or hide, refresh
 * results, and expose views.
 */
package com.quanerex.android.maps;

import android.view.View;

import java.io.Serializable;

public interface SearchInterface extends Serializable {
    void clearQuery();

    void focusSearch();

    String getQuery();

    View getResultsView();

    View getSearchView();

    void hideSearch();

    void refreshResults();

    void showSearch();
}
