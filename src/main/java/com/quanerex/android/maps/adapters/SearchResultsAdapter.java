/*
 * Lists search results in a RecyclerView, one row per SearchResultMapPoint, and passes a tapped
 * row's point to the click listener. The owning dialog replaces the public results list and calls
 * notifyDataSetChanged itself.
 */
package com.quanerex.android.maps.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bugsnag.android.d;
import com.tortadex.driver.R;
import com.quanerex.android.maps.SearchResultMapPoint;

import java.util.LinkedList;
import java.util.List;

public final class SearchResultsAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list so getItemCount works before any results arrive; every element must
     * be a SearchResultMapPoint for the cast in onBindViewHolder.
     */
    public List results;
    public final MapSearchResultsAdapter.SearchResultClickListener clickListener;

    public SearchResultsAdapter(final MapSearchResultsAdapter.SearchResultClickListener clickListener) {
        this.results = new LinkedList();
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return this.results.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new SearchResultViewHolder(d.d(viewGroup, R.layout.maps_search_result_row, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
        final SearchResultMapPoint point = (SearchResultMapPoint) this.results.get(position);
        viewHolder.title.setText(point.getTitle());
        viewHolder.subtitle.setText(point.getSubtitle());
        // An icon of 0 means none was given, so the default pin drawable is shown.
        viewHolder.icon.setImageResource(point.getIcon() == 0 ? R.drawable.maps_pin_icon : point.getIcon());
        // Set on every bind, so a recycled row reports its current point and not the one it showed
        // before.
        viewHolder.itemView.setOnClickListener(view -> clickListener.onClick(point));
        final TextView title = viewHolder.title;
        // Checked after setText, so a null or empty title or subtitle is hidden with GONE and
        // takes no space.
        title.setVisibility(title.getText().length() > 0 ? View.VISIBLE : View.GONE);
        final TextView subtitle = viewHolder.subtitle;
        subtitle.setVisibility(subtitle.getText().length() <= 0 ? View.GONE : View.VISIBLE);
    }
}
