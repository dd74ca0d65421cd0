/*
 * Runs on a Timer thread once the typing delay has passed and delivers the debounced query: it
 * notifies the watcher's search interface and stores the query in the watcher's search state. mode
 * picks which of the two SearchInterface and MapSearchState type families the owner's fields are
 * cast to, matching the SearchTextWatcher constructor that was used.
 */
package com.tortadex.android.maps.dialog;

import com.tortadex.android.maps.SearchInterface;
import com.tortadex.android.maps.domain.MapSearchState;

import java.util.TimerTask;

public final class SearchQueryTimerTask extends TimerTask {

    public final String query;
    /**
     * Must be a SearchTextWatcher whose searchInterface and searchState were set by the
     * constructor that matches mode, or the casts in run throw.
     */
    public final Object owner;
    public final int mode;

    public SearchQueryTimerTask(final Object owner, final String query, final int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        switch(mode) {
            case 0:
                final SearchInterface searchInterface = (SearchInterface) ((SearchTextWatcher) owner).searchInterface;
                if (searchInterface != null) {
                    searchInterface.onSearchClosed();
                    ((MapSearchState) ((SearchTextWatcher) owner).searchState).setQuery(query);
                }
                break;
            default:
                final com.quanerex.android.maps.SearchInterface
                    searchInterfaceFromMeli = (com.quanerex.android.maps.SearchInterface)
                                                    ((SearchTextWatcher) owner).searchInterface;
                if (searchInterfaceFromMeli != null) {
                    searchInterfaceFromMeli.hideSearch();
                    ((com.quanerex.android.maps.domain.MapSearchState)
                        ((SearchTextWatcher) owner).searchState).setQuery(query);
                }
                break;
        }
    }

}
