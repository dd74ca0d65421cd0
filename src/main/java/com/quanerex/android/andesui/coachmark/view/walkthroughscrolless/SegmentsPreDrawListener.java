package com.quanerex.android.andesui.coachmark.view.walkthroughscrolless;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.quanerex.android.shippingtrackingbar.model.ShippingTrackingBarDto;
import com.quanerex.android.shippingtrackingbar.view.SegmentHolder;
import com.quanerex.android.shippingtrackingbar.view.ShippingTrackingBarView;

import java.util.List;

/**
 * Places a shipping tracking bar's rendered segments once the bar has its width: each segment's
 * position (and a bar's length) is a percentage of the track between the two end margins; nodes are
 * centred on their position and bars start there, vertically centred; a label sits under its
 * segment. Runs once, then removes itself. kind is the case of the merged pre-draw listener that
 * the caller asks for; the tracking bar's (2) is the only one written here.
 */
public final class SegmentsPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private static final int PERCENT = 100;

    private final ShippingTrackingBarView bar;
    private final List holders;
    private final int kind;

    public SegmentsPreDrawListener(ShippingTrackingBarView bar, List holders, int kind) {
        this.bar = bar;
        this.holders = holders;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        bar.getViewTreeObserver().removeOnPreDrawListener(this);
        final int track = bar.getWidth() - 2 * bar.minMargin;
        for (final Object item : holders) {
            final SegmentHolder holder = (SegmentHolder) item;
            if (holder.segment == null || holder.dto == null) {
                continue;
            }
            final int position = holder.dto.getPosition() == null ? 0 : holder.dto.getPosition();
            final int x = bar.minMargin + track * position / PERCENT;
            final ViewGroup.LayoutParams current = holder.segment.getLayoutParams();
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(current.width, current.height);
            if (holder.dto instanceof ShippingTrackingBarDto) {
                final Integer length = ((ShippingTrackingBarDto) holder.dto).getLength();
                params.width = track * (length == null ? 0 : length) / PERCENT;
                params.leftMargin = x;
            } else {
                params.leftMargin = x - current.width / 2;
            }
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.segment.setLayoutParams(params);
            if (holder.label != null) {
                final RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                labelParams.leftMargin = Math.max(0, x - bar.minMargin);
                labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                holder.label.setLayoutParams(labelParams);
            }
        }
        return true;
    }
}
