/*
 * Holds the icon, title and subtitle views of one search result row, looked up once when the
 * holder is created so that SearchResultsAdapter can bind each position without more findViewById
 * calls.
 */
package com.tortadex.android.maps.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {

     public final ImageView iconView;
     public final TextView titleView;
     public final TextView subtitleView;

    public SearchResultViewHolder(@NonNull final View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.search_result_icon);
        titleView = (TextView) itemView.findViewById(R.id.search_result_title);
        subtitleView = (TextView) itemView.findViewById(R.id.search_result_subtitle);
    }
}
