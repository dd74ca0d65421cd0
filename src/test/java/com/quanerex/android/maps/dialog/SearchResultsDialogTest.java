package com.quanerex.android.maps.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.maps.SearchInterface;
import com.quanerex.android.maps.SearchResultMapPoint;
import com.quanerex.android.maps.adapters.MapSearchResultsAdapter;
import com.quanerex.android.maps.domain.MapSearchState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The map's full-text search dialog: results arrive, a tapped row reaches the listener, close dismisses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchResultsDialogTest {

    static final class Search implements SearchInterface {
        int hideCalls;
        public void clearQuery() { }
        public void focusSearch() { }
        public String getQuery() { return ""; }
        public View getResultsView() { return null; }
        public View getSearchView() { return null; }
        public void hideSearch() { hideCalls++; }
        public void refreshResults() { }
        public void showSearch() { }
    }

    @Test
    public void resultsShowAndATappedRowReachesTheListener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Search search = new Search();
        List<SearchResultMapPoint> clicked = new ArrayList<>();
        MapSearchState state = new MapSearchState();
        Bundle args = new Bundle();
        args.putSerializable("search_box_interface", search);
        args.putSerializable("search_result_click_listener", (MapSearchResultsAdapter.SearchResultClickListener) clicked::add);
        args.putSerializable("search_state", state);

        SearchResultsDialog dialog = new SearchResultsDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, "MapSearchFragment");
        fragmentManager.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        // Wiring runs once: the map's own search bar is hidden and the arguments are used up.
        assertEquals(1, search.hideCalls);
        assertTrue(dialog.getArguments().isEmpty());

        SearchResultMapPoint first = new SearchResultMapPoint();
        SearchResultMapPoint second = new SearchResultMapPoint();
        dialog.updateSearchResults(Arrays.asList(first, second));
        assertEquals(2, dialog.resultsView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dialog.resultsView.getVisibility());
        assertEquals(2, state.getSearchResults().size());

        dialog.resultsView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        dialog.resultsView.layout(0, 0, 1080, 1920);
        dialog.resultsView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Collections.singletonList(second), clicked);
        assertSame(second, clicked.get(0));

        dialog.closeButton.performClick();
        fragmentManager.executePendingTransactions();
        assertFalse(dialog.isAdded());
    }
}
