/*
 * Debounces typing in a search box. Each edit updates the clear, loading, empty and results views
 * at once, cancels any pending query, and schedules the new text to run 600 ms later on a fresh
 * Timer. The constructor for mode 0 or mode 1 binds views from a dialog's layout, restores the
 * saved query and results from the search state, and fixes which SearchInterface and
 * MapSearchState types the untyped fields hold. onTextChanged cancels the old timer before
 * afterTextChanged creates a new one, so only the last edit's query reaches the search state.
 */
package com.tortadex.android.maps.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.tortadex.android.maps.SearchInterface;
import com.tortadex.android.maps.SearchResultMapPoint;
import com.tortadex.android.maps.domain.MapSearchState;
import com.tortadex.driver.R;
import com.quanerex.android.maps.dialog.SearchResultsDialog;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class SearchTextWatcher implements TextWatcher {

    public View clearButton;
    public View resultsView;
    public View loadingView;
    public View emptyView;
    public EditText searchBox;
    /**
     * Typed as Serializable so it can hold either interface family; mode decides which type it is
     * cast to.
     */
    public Serializable searchInterface;
    public Serializable searchState;
    /**
     * A Timer is created for an edit and runs one scheduled task. The task cancels the Timer after
     * running but does not clear this field.
     */
    public Timer timer;
    /**
     * 0 for the SearchDialogFragment constructor and 1 for the SearchResultsDialog one; every
     * switch in this class branches on it.
     */
    public int mode;

    public SearchTextWatcher(final SearchDialogFragment searchDialogFragment
                        , final SearchInterface searchInterface
                        , final MapSearchState searchState) {
        mode = 0;
        // Returning here leaves the views, state and interface null, so this constructor must run
        // after the fragment's onCreateView.
        final View view = searchDialogFragment.getView();
        if (view == null) {
            return;
        }
        resultsView = view.findViewById(R.id.search_results_recycler_view);
        searchBox = view.findViewById(R.id.search_box);
        clearButton = view.findViewById(R.id.clear_btn);
        loadingView = view.findViewById(R.id.maps_loading_results);
        emptyView = view.findViewById(R.id.maps_empty_search);
        this.searchState = searchState;
        final String query = searchState.getQuery();
        if (!TextUtils.isEmpty(query)) {
            // The watcher is not yet attached to searchBox at this point, so restoring the text
            // schedules no query.
            searchBox.setText(query);
            searchBox.setSelection(query.length());
        }
        final List<SearchResultMapPoint> searchResults = searchState.getSearchResults();
        if (searchResults != null) {
            // Restored results exist, so the loading and empty views are hidden first;
            // showSearchResults then sets the empty view from the size of the list.
            setViewVisibility(emptyView, View.INVISIBLE);
            setViewVisibility(loadingView, View.INVISIBLE);
            searchDialogFragment.showSearchResults(searchResults);
        }
        setViewVisibility(clearButton, searchBox.getText().length() > 0 ? View.VISIBLE : View.GONE);
        this.searchInterface = searchInterface;
    }

    public void setViewVisibility(@Nullable final View view, final int visibility) {
        switch(mode) {
            case 0:
                if (view != null) {
                    view.setVisibility(visibility);
                }
                break;
            default:
                if (view != null) {
                    view.setVisibility(visibility);
                }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        switch (mode) {
            case 0:
                // The field stays non-null from the first edit on, so this runs on every later
                // edit: the interface is notified and the Timer is cancelled, dropping any query
                // still waiting.
                if (timer != null) {
                    ((SearchInterface) searchInterface).onSearchOpened();
                    timer.cancel();
                    timer = null;
                }
                break;
            default:
                if (timer != null) {
                    ((com.quanerex.android.maps.SearchInterface) searchInterface).showSearch();
                    timer.cancel();
                    timer = null;
                }
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        switch(mode) {
            case 0:
                final String textChanged = s.toString();
                // Example: typing "ab" shows the clear button and the loading view and hides the
                // empty and results views; deleting back to "" only hides the clear button, and
                // the empty query is still scheduled.
                setViewVisibility(clearButton, textChanged.length() > 0 ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(textChanged)) {
                    setViewVisibility(loadingView, View.VISIBLE);
                    setViewVisibility(emptyView, View.INVISIBLE);
                    setViewVisibility(resultsView, View.INVISIBLE);
                }
                // onTextChanged has just cleared any earlier timer, so each edit normally gets a
                // new Timer; a cancelled Timer would refuse to schedule again.
                if (timer == null) {
                    timer = new Timer();
                }
                // 600 ms is the debounce window, and the task keeps the text as it is at this
                // edit.
                scheduleSearch(new SearchQueryTimerTask(this, textChanged, 0), 600);
                break;
        
            default:
                final String textChangedSearchTextWatcherConstructor2 = s.toString();
                setViewVisibility(clearButton, textChangedSearchTextWatcherConstructor2.length() > 0 ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(textChangedSearchTextWatcherConstructor2)) {
                    setViewVisibility(loadingView, View.VISIBLE);
                    setViewVisibility(emptyView, View.INVISIBLE);
                    setViewVisibility(resultsView, View.INVISIBLE);
                }
                if (timer == null) {
                    timer = new Timer();
                }
                scheduleSearch(new SearchQueryTimerTask(this, textChangedSearchTextWatcherConstructor2, 1), 600);
                break;
        }
        
    }

    /**
     * Binds the task to the Timer in use when it is scheduled, so the finally block cancels that
     * Timer even if the field has since been replaced. The task runs on the Timer's background
     * thread.
     */
    private void scheduleSearch(final TimerTask task, final long delay) {
        final Timer owner = timer;
        owner.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Each Timer serves one debounced query, so its thread ends once the query ran.
                    owner.cancel();
                }
            }
        }, delay);
    }

    public SearchTextWatcher(final SearchResultsDialog searchResultsActivityFromMeli
                        , final com.quanerex.android.maps.SearchInterface searchInterfaceFromMeli
                        , final com.quanerex.android.maps.domain.MapSearchState searchStateFromMeli) {
        mode = 1;
        // Same precondition as the mode 0 constructor: the dialog must already have a view.
        final View view = searchResultsActivityFromMeli.getView();
        if (view == null) {
            return;
        }
        resultsView = view.findViewById(R.id.search_results_recycler_view);
        searchBox = view.findViewById(R.id.search_box);
        clearButton = view.findViewById(R.id.clear_btn);
        loadingView = view.findViewById(R.id.maps_loading_results);
        emptyView = view.findViewById(R.id.maps_empty_search);
        this.searchState = searchStateFromMeli;
        final String query = searchStateFromMeli.getQuery();
        if (!TextUtils.isEmpty(query)) {
            searchBox.setText(query);
            searchBox.setSelection(query.length());
        }
        final List<com.quanerex.android.maps.SearchResultMapPoint> searchResults =
                                                                    searchStateFromMeli.getSearchResults();
        if (searchResults != null) {
            setViewVisibility(emptyView, View.INVISIBLE);
            setViewVisibility(loadingView, View.INVISIBLE);
            searchResultsActivityFromMeli.updateSearchResults(searchResults);
        }
        setViewVisibility(clearButton,
            searchBox.getText().length() > 0 ? View.VISIBLE : View.GONE);
        this.searchInterface = searchInterfaceFromMeli;
    }
}
