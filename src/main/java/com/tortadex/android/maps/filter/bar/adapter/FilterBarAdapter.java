/*
 * Supplies a RecyclerView with filter-bar rows and picks one of two holder families by kind: kind
 * 0 builds FilterBarItemHolder rows and any other kind builds FilterChipHolder rows. Within a
 * family, the view type passed to onCreateViewHolder picks the row shape. The animationEnabled
 * flag given at construction is handed only to view-type 0 holders.
 */
package com.tortadex.android.maps.filter.bar.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.android.maps.filter.bar.holders.FilterBarHolder;
import com.tortadex.android.maps.filter.bar.holders.FilterBarItemHolder;
import com.quanerex.android.maps.filter.bar.holders.BaseFilterHolder;
import com.quanerex.android.maps.filter.bar.holders.FilterChipHolder;

import unnamed.CameraOptionsHelper;

public final class FilterBarAdapter extends RecyclerView.Adapter {
    /**
     * Chosen once at construction and read by every override to pick a branch: 0 for the
     * FilterBarHolder family, any other value for the BaseFilterHolder family.
     */
    public final int kind;
    public final Object payload;
    /**
     * Read only when a view-type 0 holder is created, so changing it later affects only holders
     * built after the change.
     */
    public boolean animationEnabled;

    public FilterBarAdapter(Object obj, boolean z, int i) {
        this.kind = i;
        this.payload = obj;
        this.animationEnabled = z;
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
            default:
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
        }
    }

    @Override
    public final int getItemViewType(int i) {
        switch (this.kind) {
            case 0:
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
            default:
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
        }
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.kind) {
            case 0:
                super.onAttachedToRecyclerView(recyclerView);
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
            default:
                super.onAttachedToRecyclerView(recyclerView);
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.kind) {
            case 0: {
                FilterBarHolder holder = (FilterBarHolder) viewHolder;
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
            }
            default: {
                BaseFilterHolder holder = (BaseFilterHolder) viewHolder;
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
            }
        }
    }

    /**
     * Inflates each row with the parent's context. For kind 0, view type 0 gives a filter row
     * whose chip receives animationEnabled and view type 1 gives an action row. Any other type,
     * for example 2, reaches the else branch and throws IllegalArgumentException with a message
     * built from the prefix and the type.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.kind) {
            case 0:
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                if (i == 0) {
                    return new FilterBarItemHolder(from, viewGroup, this.animationEnabled);
                } else if (i == 1) {
                    return new FilterBarItemHolder(from, viewGroup);
                } else {
                    throw new IllegalArgumentException(CameraOptionsHelper.concatStringInt("View type not supported: ", i));
                }
            default:
                // The chip family keeps the same view-type contract: 0 passes the animation flag,
                // 1 does not, and anything else throws.
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                if (i == 0) {
                    return new FilterChipHolder(from2, viewGroup, this.animationEnabled);
                } else if (i == 1) {
                    return new FilterChipHolder(from2, viewGroup);
                } else {
                    throw new IllegalArgumentException(CameraOptionsHelper.concatStringInt("View type not supported: ", i));
                }
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (this.kind) {
            case 0:
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
            default:
                CameraOptionsHelper.requireNull(this.payload);
                throw null;
        }
    }
}
