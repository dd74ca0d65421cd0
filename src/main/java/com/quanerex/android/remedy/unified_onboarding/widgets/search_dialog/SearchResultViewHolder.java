/*
 * Caches a search result row's title, description and divider views, found once when RecyclerView
 * builds the holder. The title id comes from a different R class than the other two.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.search_dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facetec.sdk.R;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView descriptionView;
    public View dividerView;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        descriptionView = itemView.findViewById(com.tortadex.driver.R.id.description);
        dividerView = itemView.findViewById(com.tortadex.driver.R.id.dividerLine);
    }
}
