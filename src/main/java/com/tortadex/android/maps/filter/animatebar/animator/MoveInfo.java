/*
 * Holds one pending move: the view holder plus its start and end coordinates.
 * PendingAnimationsRunnable derives the deltas it animates from these coordinates.
 */
package com.tortadex.android.maps.filter.animatebar.animator;

import androidx.recyclerview.widget.RecyclerView;

public final class MoveInfo {

    public final RecyclerView.ViewHolder holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    public MoveInfo(final RecyclerView.ViewHolder holder, final int fromX, final int fromY, final int toX, final int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
