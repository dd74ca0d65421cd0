package com.tortadex.android.maps.filter.screen.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

import java.util.Collections;
import java.util.List;

/**
 * The list of FilterDialogFragment: a title row (view type 0), then one checkbox row (view type 2)
 * per filter. This is the maps role of the merged FilterScreenAdapter (its mode 0). The dialog
 * creates it with an empty title and no filters, so it shows the title row alone.
 */
public final class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String title;
    public final List<Object> filters;

    public FilterListAdapter() {
        this.title = "";
        this.filters = Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return 1 + filters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 0) {
            View inflate = from.inflate(R.layout.maps_item_filter_screen_title, viewGroup, false);
            return new FilterTitleViewHolder(inflate);
        } else if (viewType == 1) {
            View inflate2 = from.inflate(R.layout.maps_item_filter_screen_section_title, viewGroup, false);
            return new FilterTitleViewHolder(inflate2);
        } else if (viewType == 2) {
            return new FilterCheckBoxViewHolder(from, viewGroup);
        } else {
            throw new IllegalArgumentException("View type not supported: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FilterViewHolder) holder).bind(position == 0 ? title : filters.get(position - 1));
    }
}
