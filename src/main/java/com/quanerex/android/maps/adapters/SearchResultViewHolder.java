/*
 * Holds the icon, title and subtitle views of one search result row. They are looked up by id
 * once, when the holder is made, so each bind only sets their content.
 */
package com.quanerex.android.maps.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public SearchResultViewHolder(final View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.search_result_icon);
        this.title = (TextView) view.findViewById(R.id.search_result_title);
        this.subtitle = (TextView) view.findViewById(R.id.search_result_subtitle);
    }
}
