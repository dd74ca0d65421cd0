/*
 * Shows a list of SearchResultMapPoint items in a RecyclerView with one SearchResultViewHolder row
 * per item, and passes a row tap to the click listener along with that row's point. The list lives
 * in the public items field, which callers replace before notifying the adapter.
 */
package com.tortadex.android.maps.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bugsnag.android.d;
import com.tortadex.android.maps.SearchResultMapPoint;
import com.tortadex.driver.R;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public final class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SearchResultClickListener clickListener;
     /**
      * Raw list whose elements onBindViewHolder casts to SearchResultMapPoint. It starts empty, so
      * the adapter reports zero rows until the list is replaced.
      */
     public List items;

    public SearchResultsAdapter(final SearchResultClickListener clickListener) {
        items = new LinkedList<>();
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = d.d(parent, R.layout.maps_search_result_row, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SearchResultViewHolder resultViewHolder = (SearchResultViewHolder) holder;
        final SearchResultMapPoint mapPoint = (SearchResultMapPoint) items.get(position);
        resultViewHolder.titleView.setText(mapPoint.getTitle());
        resultViewHolder.subtitleView.setText(mapPoint.getSubtitle());
        // An icon of 0 means no resource was given, so the default pin drawable is used instead.
        resultViewHolder.iconView.setImageResource(
            mapPoint.getIcon() == 0 ? R.drawable.maps_pin_icon : mapPoint.getIcon());
        // The lambda captures this position's point, so a recycled row gets a fresh listener for
        // its new point each time it is bound.
        resultViewHolder.itemView.setOnClickListener(v -> clickListener.onClick(mapPoint));
        // Visibility is read back from the text just set, so an empty title or subtitle collapses
        // that view and takes no space in the row.
        resultViewHolder.titleView.setVisibility(resultViewHolder.titleView.getText().length()
            > 0 ? View.VISIBLE : View.GONE);
        resultViewHolder.subtitleView.setVisibility(resultViewHolder.subtitleView.getText().length()
            > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface SearchResultClickListener extends Serializable {

        /**
         * Called every time a search result map point is pressed
         *
         * @param searchResultMapPoint the search result point.
         */
        void onClick(SearchResultMapPoint searchResultMapPoint);
    }
}
