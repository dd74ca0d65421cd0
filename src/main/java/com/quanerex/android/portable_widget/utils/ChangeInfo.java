/*
 * Mutable record of one pending item change: the old and new holders, and the positions the old
 * view moves between.
 */
package com.quanerex.android.portable_widget.utils;

import androidx.recyclerview.widget.RecyclerView;

public final class ChangeInfo {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
    /**
     * The coordinates are used as a delta: the old view slides by toX - fromX and toY - fromY, so
     * fromX 10 and toX 40 move it 30 pixels right.
     */
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public String toString() {
        RecyclerView.ViewHolder oldHolder = this.oldHolder;
        RecyclerView.ViewHolder newHolder = this.newHolder;
        int fromX = this.fromX;
        int fromY = this.fromY;
        int toX = this.toX;
        int toY = this.toY;
        return "ChangeInfo{oldHolder=" + oldHolder + ", newHolder=" + newHolder + ", fromX=" + fromX + ", fromY=" + fromY + ", toX=" + toX + ", toY=" + toY + "}";
    }
}
