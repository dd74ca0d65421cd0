/*
 * Runs a search dialog in three steps. onCreateView inflates the layout and keeps its views.
 * onActivityCreated wires those views using a SearchInterface, a result click listener and a
 * MapSearchState, all read from the arguments. updateSearchResults then pushes each result list
 * into the adapter and the state. The SearchInterface may supply two views, which are centred in
 * the results container under the ids updateSearchResults uses to show the empty state and hide
 * the loading state. Wiring happens only when all three arguments are present, and the arguments
 * are cleared afterwards.
 */
package com.quanerex.android.maps.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.maps.dialog.SearchTextWatcher;
import com.tortadex.driver.R;
import com.quanerex.android.maps.SearchInterface;
import com.quanerex.android.maps.adapters.MapSearchResultsAdapter;
import com.quanerex.android.maps.adapters.SearchResultsAdapter;
import com.quanerex.android.maps.domain.MapSearchState;

import java.util.List;

public class SearchResultsDialog extends DialogFragment {
    public EditText searchBox;
    public ImageView closeButton;
    public ImageView clearButton;
    public RecyclerView resultsView;
    public ViewGroup resultsContainer;
    public MapSearchState searchState;

    /**
     * Expects a non-null list, since isEmpty is called on it; the state and the adapter are
     * updated even when the fragment has no view.
     */
    public final void updateSearchResults(final List list) {
        searchState.setSearchResults(list);
        setViewVisibility(resultsView, View.VISIBLE);
        final SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter) resultsView.getAdapter();
        searchResultsAdapter.results = list;
        searchResultsAdapter.notifyDataSetChanged();
        // getView is null before onCreateView and after the view is destroyed; only the visibility
        // updates are skipped then.
        final View view = getView();
        if (view != null) {
            // Finds the views that were given these ids in onActivityCreated; a view that was
            // never supplied comes back null, and setViewVisibility ignores it.
            final View emptyView = view.findViewById(R.id.maps_empty_search);
            final View loadingView = view.findViewById(R.id.maps_loading_results);
            int visibility;
            // The empty view shows only for an empty
            // list, and the loading view always hides once results arrive.
            if (list.isEmpty()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.INVISIBLE;
            }
            setViewVisibility(emptyView, visibility);
            setViewVisibility(loadingView, View.INVISIBLE);
        }
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);

        // The keys must match what the creator of this fragment stored; a missing key gives null,
        // and a value of another type throws ClassCastException at the cast.
        final SearchInterface searchInterface = (SearchInterface) getArguments().getSerializable("search_box_interface");
        final MapSearchResultsAdapter.SearchResultClickListener mapSearchResultsAdapter$SearchResultClickListener = (MapSearchResultsAdapter.SearchResultClickListener) getArguments().getSerializable("search_result_click_listener");
        final MapSearchState searchState = (MapSearchState) getArguments().getSerializable("search_state");
        this.searchState = searchState;
        // If any argument is missing, nothing is wired and the buttons and list get no listener or
        // adapter.
        if (mapSearchResultsAdapter$SearchResultClickListener != null && searchInterface != null && searchState != null) {
            // 0 and 1 are the dismiss and clear actions of SearchDialogClickListener.
            this.closeButton.setOnClickListener(new SearchDialogClickListener(this, 0));
            this.clearButton.setOnClickListener(new SearchDialogClickListener(this, 1));
            this.resultsView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            this.resultsView.setAdapter(new SearchResultsAdapter(mapSearchResultsAdapter$SearchResultClickListener));
            final View searchView = searchInterface.getSearchView();
            if (searchView != null) {
                // Takes the id that updateSearchResults looks up for the empty view, so this view
                // shows whenever a result list is empty.
                searchView.setId(R.id.maps_empty_search);
                searchView.setVisibility(View.VISIBLE);
                // addView comes first because it gives the view its layout params. The next line
                // casts them to FrameLayout.LayoutParams and centres the view, so resultsContainer must be a FrameLayout.
                this.resultsContainer.addView(searchView);
                ((FrameLayout.LayoutParams) searchView.getLayoutParams()).gravity = Gravity.CENTER;
            }
            final View resultsView = searchInterface.getResultsView();
            if (resultsView != null) {
                // Takes the id that updateSearchResults looks up for the loading view; it starts
                // invisible and is hidden again whenever results arrive.
                resultsView.setId(R.id.maps_loading_results);
                resultsView.setVisibility(View.INVISIBLE);
                this.resultsContainer.addView(resultsView);
                ((FrameLayout.LayoutParams) resultsView.getLayoutParams()).gravity = Gravity.CENTER;
            }
            this.searchBox.addTextChangedListener(new SearchTextWatcher(this, searchInterface, this.searchState));
            this.searchState.getQuery();
            searchInterface.hideSearch();
            // With the arguments cleared, a repeated onActivityCreated finds none and skips
            // wiring, so the same views are not added twice.
            this.getArguments().clear();
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final Dialog dialog = new Dialog(this.getActivity(), R.style.MeliDialog);
        final Window window = dialog.getWindow();
        if (window != null) {
            // The window shrinks above the keyboard instead of
            // being covered by it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.getAttributes().windowAnimations = R.style.maps_search_result_dialog_animation;
        }
        return dialog;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // This two-argument inflate attaches the layout to a non-null container and returns the
        // container; the lookups below find the children either way.
        final View inflate = layoutInflater.inflate(R.layout.maps_search_dialog, viewGroup);
        this.setCancelable(true);
        this.searchBox = (EditText) inflate.findViewById(R.id.search_box);
        this.searchBox.requestFocus();
        this.closeButton = (ImageView) inflate.findViewById(R.id.close_btn);
        this.clearButton = (ImageView) inflate.findViewById(R.id.clear_btn);
        this.resultsView = (RecyclerView) inflate.findViewById(R.id.search_results_recycler_view);
        this.resultsContainer = (ViewGroup) inflate.findViewById(R.id.search_results_main_container);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        // Removes every child, including the SearchInterface views. A view that has a parent
        // cannot be added to another one, so they are detached before the view is built again.
        this.resultsContainer.removeAllViews();
        super.onDestroyView();
    }

    /**
     * Accepts null so callers can pass the results of lookups that found nothing.
     */
    public final void setViewVisibility(final View view, final int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

}
