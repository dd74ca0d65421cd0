/*
 * Holds one pending item move: the holder and its start and end coordinates. AnimationRunner
 * subtracts the start coordinates from the end coordinates to get the offsets it passes on.
 */
package com.quanerex.android.maps.filter.animatebar.animator;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemMoveInfo {

    public final RecyclerView.ViewHolder holder;
    /**
     * The coordinates are mutable, but holder is fixed for the lifetime of the entry.
     */
    public int fromX;

    public int fromY;

    public int toX;

    public int toY;

    public ItemMoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }
}
