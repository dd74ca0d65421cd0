package com.tortadex.android.maps;

import android.view.View;

import java.io.Serializable;

/**
 * An interface to manage the search input and results.
 */
public interface SearchInterface extends Serializable {

    /**
     * Get the view linked to the search button.
     *
     * @return The view linked to open or close the searchbar.
     * @see #onSearchOpened() Search methods.
     */
    public abstract View getSearchView();

    /**
     * Callback when search is opened.
     *
     * @see #onSearchSubmitted
     */
    public abstract void onSearchOpened();

    /**
     * Callback when search is closed.
     *
     * @see #onSearchOpened
     * @see #onSearchSubmitted
     */
    public abstract void onSearchClosed();

    /**
     * The query string in the search field.
     *
     * @return The string in the search field.
     */
    public abstract String getQuery();

    /**
     * Clear the search field.
     */
    public abstract void clearQuery();

    /**
     * Callback when the search is submitted.
     *
     * @see #onSearchOpened
     * @see #getQuery
     */
    public abstract void onSearchSubmitted();

    /**
     * Get the View that shows the search results.
     *
     * @return The results View.
     */
    public abstract View getResultsView();

    /**
     * Reset the search results.
     */
    public abstract void refreshResults();
}
