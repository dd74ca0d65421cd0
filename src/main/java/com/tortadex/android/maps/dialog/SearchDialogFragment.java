/*
 * Shows a full-window search dialog. onCreateView inflates the layout and stores its views, then
 * onActivityCreated wires up the buttons, the results list and the optional search and results
 * views from the search interface, and attaches a SearchTextWatcher that drives queries as the
 * user types. Its inputs arrive as serializable arguments under fixed keys. The shared
 * MapSearchState keeps the query and results so that a reopened dialog can restore them.
 * showSearchResults stores new results in that state, hands them to the adapter and updates the
 * empty and loading views.
 */
package com.tortadex.android.maps.dialog;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.maps.SearchInterface;
import com.tortadex.android.maps.adapters.SearchResultsAdapter;
import com.tortadex.android.maps.domain.MapSearchState;
import com.tortadex.driver.R;

import java.util.List;

/**
 * Search dialog for map points
 */
public class SearchDialogFragment extends DialogFragment {
    public EditText searchBox;
    public ImageView closeButton;
    public ImageView clearButton;
    public RecyclerView resultsRecyclerView;
    public ViewGroup resultsContainer;
    /**
     * Assigned from the arguments in onActivityCreated; showSearchResults writes to it, so it must
     * be set before any results arrive.
     */
    public MapSearchState searchState;

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All three arguments must be present; if any is missing, the method returns before any
        // listener or adapter is attached.
        final SearchInterface searchInterface = (SearchInterface) getArguments().getSerializable("search_box_interface");
        final SearchResultsAdapter.SearchResultClickListener clickListener =
                (SearchResultsAdapter.SearchResultClickListener) getArguments().getSerializable("search_result_click_listener");
        searchState = (MapSearchState) getArguments().getSerializable("search_state");
        if (clickListener == null || searchInterface == null || searchState == null) {
            return;
        }
        closeButton.setOnClickListener(new SearchDialogClickListener(this, 0));
        clearButton.setOnClickListener(new SearchDialogClickListener(this, 1));
        resultsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The new adapter starts with an empty list; showSearchResults later casts getAdapter()
        // back to SearchResultsAdapter to fill it.
        resultsRecyclerView.setAdapter(new SearchResultsAdapter(clickListener));
        final View searchView = searchInterface.getSearchView();
        if (searchView != null) {
            // This id lets showSearchResults and SearchTextWatcher find the view later with
            // findViewById.
            searchView.setId(R.id.maps_empty_search);
            searchView.setVisibility(View.VISIBLE);
            resultsContainer.addView(searchView);
            // The cast holds only when resultsContainer produces FrameLayout params for its
            // children.
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) searchView.getLayoutParams();
            params.gravity = Gravity.CENTER;
        }
        final View resultsView = searchInterface.getResultsView();
        if (resultsView != null) {
            // Starts invisible; SearchTextWatcher finds it by this id and shows it while a query
            // is pending.
            resultsView.setId(R.id.maps_loading_results);
            resultsView.setVisibility(View.INVISIBLE);
            resultsContainer.addView(resultsView);
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) resultsView.getLayoutParams();
            params.gravity = Gravity.CENTER;
        }
        // Must come after the views above are added and given ids, because the watcher's
        // constructor looks up the loading and empty views by id and restores any saved query and
        // results.
        searchBox.addTextChangedListener(new SearchTextWatcher(this, searchInterface, searchState));
        searchState.getQuery();
        searchInterface.onSearchClosed();
        // With the arguments cleared, a later onActivityCreated call finds nulls and returns at
        // the check above.
        getArguments().clear();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog searchDialog = new Dialog(this.getActivity(), R.style.MeliDialog);
        final Window window = searchDialog.getWindow();
        if (window == null) {
            return searchDialog;
        }
        // ADJUST_RESIZE shrinks the window when the soft keyboard shows, so the dialog's content
        // is laid out above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.getAttributes().windowAnimations = R.style.maps_search_result_dialog_animation;
        return searchDialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.maps_search_dialog, container);
        setCancelable(true);
        searchBox = view.findViewById(R.id.search_box);
        searchBox.requestFocus();
        closeButton = view.findViewById(R.id.close_btn);
        clearButton = view.findViewById(R.id.clear_btn);
        resultsRecyclerView = view.findViewById(R.id.search_results_recycler_view);
        resultsContainer = view.findViewById(R.id.search_results_main_container);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the views added from the search interface, so that if the interface hands back
        // the same views next time they have no parent and can be added again.
        resultsContainer.removeAllViews();
        super.onDestroyView();
    }


    public void showSearchResults(final List searchResultMapPoints) {
        searchState.setSearchResults(searchResultMapPoints);
        setViewVisibility(resultsRecyclerView, View.VISIBLE);
        final SearchResultsAdapter adapter = (SearchResultsAdapter) resultsRecyclerView.getAdapter();
        // The adapter keeps a reference to this list, not a copy, and notifyDataSetChanged makes
        // it rebind all rows.
        adapter.items = searchResultMapPoints;
        adapter.notifyDataSetChanged();
        final View view = getView();
        // With no view the lookups below are skipped, but the state and the adapter have already
        // been updated.
        if (view == null) {
            return;
        }
        final View emptySearchView = view.findViewById(R.id.maps_empty_search);
        final View loadingResultsView = view.findViewById(R.id.maps_loading_results);
        // Example: an empty list shows the empty-search view and any results hide it; the loading
        // view is hidden in both cases.
        setViewVisibility(emptySearchView, searchResultMapPoints.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        setViewVisibility(loadingResultsView, View.INVISIBLE);
    }

    /**
     * Accepts null because the search interface may supply no view for these ids.
     */
    public void setViewVisibility(@Nullable final View view, final int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
