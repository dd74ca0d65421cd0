/*
 * Builds and binds a vertical container brick that inflates each child brick into a LinearLayout
 * inside a NestedScrollView. The layout is the swipeable variant only when the brick data has a
 * reload event. bindView sets the background, adds children with optional dividers, enables
 * pull-to-refresh, and applies scroll settings. It then gives the brick reload and append
 * listeners bound to the same LinearLayout. The static helpers place a divider after a child
 * unless it is the last one or the separator excludes it.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tortadex.driver.R;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.ScrollableContainerBrickData;
import com.quanerex.android.flox.engine.flox_models.Scrolling;
import com.quanerex.android.flox.engine.flox_models.Separator;

import java.util.List;

public final class ScrollableContainerViewBuilder implements BrickViewBuilder {

    @Override
    public View createContainerView(final Flox flox) {
        // A null brick counts as reload disabled, so the container view always uses the plain
        // scrollable layout.
        return createView(flox, null);
    }

    @Override
    public View createView(final Flox flox, final FloxBrick brick) {
        final Context context = flox.getCurrentContext();

        View rootView;
        if (isReloadDisabled(brick)) {
            rootView = LayoutInflater.from(context).inflate(R.layout.flox_scrollable_container, null);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.flox_swipeable_container, null);
        }

        return rootView;
    }

    @Override
    public void bindView(final Flox flox, final View view, final FloxBrick brick) {
        // Unlike the paginated list, null data is tolerated here: background, separator and
        // scrolling are then skipped.
        final ScrollableContainerBrickData scrollableContainerBrickData = (ScrollableContainerBrickData) brick.getData();
        if (scrollableContainerBrickData != null) {
            final String backgroundColor = scrollableContainerBrickData.getBackgroundColor();
            if (!TextUtils.isEmpty(backgroundColor)) {
                view.setBackgroundColor(Color.parseColor(backgroundColor));
            }
        }
        final LinearLayout linearLayout = view.findViewById(R.id.flox_activity_linear_layout);
        final Separator separator = scrollableContainerBrickData != null ? scrollableContainerBrickData.getSeparator() : null;
        addBricksWithSeparators(flox, brick.getBricks(), linearLayout, separator);
        NestedScrollView nestedScrollView = view.findViewById(R.id.flox_scrollable_container_scroll_view);
        if (!isReloadDisabled(brick)) {
            final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.flox_scrollable_container_refresh_layout);
            // Guards against the inflated layout having no refresh view.
            if (refreshLayout != null) {
                final ScrollableContainerBrickData brickData = (ScrollableContainerBrickData) brick.getData();
                final boolean isEnabled = brickData != null && brickData.getReloadEvent() != null;
                refreshLayout.setEnabled(isEnabled);
                if (isEnabled) {
                    // The whole brick data is passed to the listener, not only its reload event.
                    refreshLayout.setOnRefreshListener(new SwipeRefreshListener(flox, brickData, refreshLayout, 1));
                }
            }
        }
        if (scrollableContainerBrickData != null && scrollableContainerBrickData.getScrolling() != null) {
            final Scrolling scrolling = scrollableContainerBrickData.getScrolling();
            nestedScrollView.setVerticalScrollBarEnabled(scrolling.isVisible());
            if (!scrolling.hasOverscroll()) {
                nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }

        // Both listeners keep the LinearLayout, so later reloads and appends change this same
        // view.
        brick.setChildrenReloadListener(new ScrollableContainerBrickViewBuilder$ScrollableContainerReloadListener(linearLayout, brick, flox));
        brick.setAppendListener(new ScrollableContainerBrickViewBuilder$ScrollableContainerAppendListener(linearLayout, brick, flox));
    }

    public static void addBricksWithSeparators(final Flox flox, final List<FloxBrick> bricks, final LinearLayout linearLayout, final Separator separator) {
        // A brick that builds to null gets no divider, but i still counts original positions. With
        // 3 bricks and an enabled separator, dividers follow bricks 0 and 1, not brick 2.
        for (int i = 0; i < bricks.size(); i++) {
            final FloxBrick brick = bricks.get(i);
            final View view = flox.buildBrick(brick);
            if (view != null) {
                linearLayout.addView(view);
                addDivider(linearLayout, separator, bricks.size(), i, brick.getId());
            }
        }
    }

    // A null size means there is no last position to skip the divider for
    public static void addDivider(final LinearLayout linearLayout,
        final Separator separator,
        final Integer size,
        final int position,
        final String id) {
        final boolean isSeparatorEnabled = separator != null && !separator.isDisabled();
        // Passes when position is before the last index; a null size lets any position pass.
        final boolean isLaterThanLast = size == null || position < size - 1;
        if (isSeparatorEnabled && isLaterThanLast && !separator.isExcluded(id, position)) {
            // Inflating with the parent but attachToRoot false gives the divider the
            // LinearLayout's layout params; it is then added explicitly at the end.
            final View view = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.flox_divider, linearLayout, false);
            linearLayout.addView(view);
        }
    }

    /**
     * Adds a divider after the current last child, with no last-position check. It reads the brick
     * id from that child's tag, which must be a String. It finds the matching brick by searching
     * from the end, so the last duplicate id wins. An unmatched id leaves position -1, and an
     * empty layout adds nothing.
     */
    public static void addDividerAfterLastChild(final LinearLayout linearLayout,
        final FloxBrick rootBrick,
        final Separator separator) {
        final int childCount = linearLayout.getChildCount();
        final int lastPosition = childCount - 1;
        if (lastPosition != -1) {
            final View lastView = linearLayout.getChildAt(lastPosition);
            final String id = (String) lastView.getTag();
            final List<FloxBrick> bricks = rootBrick.getBricks();
            int position = -1;
            for (int i = bricks.size() - 1; i >= 0; i--) {
                final FloxBrick floxBrick = bricks.get(i);
                if (floxBrick.getId().equals(id)) {
                    position = i;
                    break;
                }
            }
            addDivider(linearLayout, separator, null, position, id);
        }
    }

    public final boolean isReloadDisabled(final FloxBrick brick) {
        // Reload is disabled when the brick or its data is null or the data has no reload event;
        // non-null data must be ScrollableContainerBrickData.
        return (brick == null || brick.getData() == null || ((ScrollableContainerBrickData) brick.getData()).getReloadEvent() == null);
    }
}
