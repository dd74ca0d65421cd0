/*
 * Mutable record of one change animation. It pairs the outgoing and incoming view holders with the
 * start and end positions used to slide between them.
 */
package com.tortadex.android.maps.filter.animatebar.animator;

import androidx.recyclerview.widget.RecyclerView;

public final class ChangeInfo {

    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;

    /**
     * Either holder may be null. PendingAnimationsRunnable skips the view of a null holder.
     */
    public ChangeInfo(final RecyclerView.ViewHolder oldHolder, final RecyclerView.ViewHolder newHolder, final int fromX, final int fromY,
        final int toX, final int toY) {

        this.oldHolder = oldHolder;
        this.newHolder = newHolder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ChangeTransitionAnimation{")
                .append("oldHolder=").append(oldHolder)
                .append(", newHolder=").append(newHolder)
                .append(", fromX=").append(fromX)
                .append(", fromY=").append(fromY)
                .append(", toX=").append(toX)
                .append(", toY=").append(toY)
                .append('}');

        return stringBuilder.toString();
    }
}
