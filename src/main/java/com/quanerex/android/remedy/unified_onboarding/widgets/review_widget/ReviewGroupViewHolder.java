/*
 * Holds the title text and the row container of one review group's layout. They are looked up
 * once, when RecyclerView creates the holder, so binding does not repeat the search.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.review_widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facetec.sdk.R;

public final class ReviewGroupViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public LinearLayout containerView;

    public ReviewGroupViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        containerView = view.findViewById(R.id.container);
    }
}
