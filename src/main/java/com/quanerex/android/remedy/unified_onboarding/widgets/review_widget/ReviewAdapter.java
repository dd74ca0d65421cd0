/*
 * Binds review groups to a RecyclerView. Each position is a ReviewItems group, shown as a title
 * over a container that gets one new DetailView per ReviewItem. Groups are ordered by ordinal
 * once, in the constructor. Each group's items are ordered again on every bind. Both sorts work in
 * place, so the caller's lists are reordered too. A tap on any row reaches the adapter's listener
 * with that row's item id.
 */
package com.quanerex.android.remedy.unified_onboarding.widgets.review_widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.remedy.unified_onboarding.dtos.ReviewItem;
import com.quanerex.android.remedy.unified_onboarding.dtos.ReviewItems;
import com.quanerex.android.remedy.unified_onboarding.dtos.ReviewList;

import java.util.Collections;
import java.util.List;

public final class ReviewAdapter extends RecyclerView.Adapter {

    public final List items;
    public final DetailClickListener listener;
    public Context context;

    public ReviewAdapter(ReviewList input, DetailClickListener cb) {
        // The list is kept by reference, so the sort below reorders the caller's ReviewList.items;
        // for example, ordinals 3, 1, 2 become 1, 2, 3.
        items = input.items;
        listener = cb;
        //ordenar headers
        Collections.sort(items, (first, second) -> Integer.compare(((ReviewItems) first).ordinal, ((ReviewItems) second).ordinal));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is cached here because onBindViewHolder needs it to build
        // DetailViews, and a holder is always created before it is bound.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.remedy_ou_review_item_list, parent, false);
        return new ReviewGroupViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder g2Holder, int position) {
        ReviewGroupViewHolder holder = (ReviewGroupViewHolder) g2Holder;
        ReviewItems reviewGroup = (ReviewItems) items.get(position);
        holder.titleView.setText(reviewGroup.title);
        // A recycled holder still holds the previous group's rows, so they are removed before the
        // new ones are added.
        holder.containerView.removeAllViews();
        List innerItems = reviewGroup.items;
        //ordenar items
        Collections.sort(innerItems, (first, second) -> Integer.compare(((ReviewItem) first).ordinal, ((ReviewItem) second).ordinal));
        for (ReviewItem item : (List<ReviewItem>) innerItems) {
            DetailView detailView = new DetailView(context);
            detailView.setData(item);
            // A tapped row is handed on to the adapter's listener, when there is one.
            detailView.setOnDetailClickListener(itemId -> {
                if (listener != null) {
                    listener.onDetailClicked(itemId);
                }
            });
            holder.containerView.addView(detailView);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
