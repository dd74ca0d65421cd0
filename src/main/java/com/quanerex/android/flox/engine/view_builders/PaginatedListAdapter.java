/*
 * Feeds a RecyclerView with the bricks of a paginated list. Each distinct brick type gets a view
 * type equal to its index in viewTypes, so a holder's view is built per type by flox.buildBrick
 * and then bound per position by flox.bindBrick. When hasLoadMore is set, one extra row after the
 * bricks shows a loading cell. updateBricks replaces the whole list, while append listeners add to
 * bricks and register types directly.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler view adapter for {@link PaginatedListViewBuilder}
 */
public final class PaginatedListAdapter extends RecyclerView.Adapter {

    /**
     * Negative so it can never clash with a registered type, since those are list indices starting
     * at 0.
     */
    private static final int BRICK_LOADING = -2;
    public final Flox flox;
    /**
     * Registration order fixes the view type numbers; types are only ever added, so a number keeps
     * meaning the same type.
     */
    public final ArrayList<String> viewTypes;
    public final ArrayList<FloxBrick> bricks;
    public boolean hasLoadMore;

    public PaginatedListAdapter(final Flox flox) {
        super();
        this.flox = flox;
        this.viewTypes = new ArrayList<>();
        this.bricks = new ArrayList<>();
    }


    @Override
    public final int getItemCount() {
        // An empty list shows nothing, not even the loading row, even when hasLoadMore is set.
        if (bricks.isEmpty()) {
            return 0;
        }
        // For example, 5 bricks with hasLoadMore give 6 rows, and position 5 is the loading cell.
        return hasLoadMore ? bricks.size() + 1 : bricks.size();
    }

    @Override
    public final int getItemViewType(final int position) {
        if (position >= bricks.size() && hasLoadMore) {
            return BRICK_LOADING;
        }
        // Types are registered whenever bricks are added, so indexOf finds them; with types [text,
        // image], an image brick gets view type 1.
        return viewTypes.indexOf(bricks.get(position).getType());
    }

    public final void registerViewTypes(final List<FloxBrick> bricks) {
        for (FloxBrick brick : bricks) {
            if (!viewTypes.contains(brick.getType())) {
                viewTypes.add(brick.getType());
            }
        }
    }

    /**
     * Replaces the current bricks and notifies the whole data set as changed
     *
     * @param bricks      to set
     * @param hasLoadMore whether the list should paint the loading cell after the items
     */
    public final void updateBricks(final List<FloxBrick> bricks, final boolean hasLoadMore) {
        this.bricks.clear();
        // A null list clears the adapter and keeps the previous hasLoadMore, but getItemCount
        // still reports 0 because the list is empty.
        if (bricks != null) {
            this.hasLoadMore = hasLoadMore;
            this.bricks.addAll(bricks);
            registerViewTypes(this.bricks);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final String tag;
        if (holder.getItemViewType() == BRICK_LOADING) {
            tag = "flox_loading_cell";
        } else {
            final FloxBrick brick = bricks.get(position);
            flox.bindBrick(holder.itemView, brick);
            tag = brick.getId();
        }
        holder.itemView.setTag(tag);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        if (BRICK_LOADING == viewType) {

            view = com.bugsnag.android.d.d(parent, R.layout.flox_paginated_list_loading, parent, false);
        } else {
            // The view is built from the type name alone; the actual brick is bound later in
            // onBindViewHolder.
            view = flox.buildBrick(viewTypes.get(viewType));
            if (view==null){
                // If Flox builds nothing for the type, an empty View is used so the RecyclerView
                // still gets a holder.
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }
        }
        return new RecyclerView.ViewHolder(view) { };
    }
}
