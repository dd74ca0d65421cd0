/*
 * Sets the spacing of each filter row by its adapter view type and draws lines around rows of type
 * 2. getItemOffsets gives types 0, 1 and 2 the same side padding but different top and bottom
 * gaps. onDrawOver then reads those gaps back from the layout manager to place each line at the
 * outer edge of the row's spacing. Both methods ask the attached adapter for the view type, so the
 * list needs an adapter before it is laid out or drawn.
 */
package com.quanerex.android.maps.filter.screen.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

/**
 * Decoration for the filters {@link RecyclerView} that applies padding depending on the view type
 * and draws divider lines above and below the rows of view type 2.
 */
public final class FilterScreenItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Loaded once in the constructor and reused for every line; its intrinsic height sets the line
     * thickness.
     */
    public final Drawable divider;

    public FilterScreenItemDecoration(final Context context) {
        divider = ContextCompat.getDrawable(context, R.drawable.maps_filters_divider);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getItemOffsets(
        @NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent,
        @NonNull final RecyclerView.State state) {
        final Resources resources = view.getResources();
        final int padding = (int) resources.getDimension(R.dimen.ui_3m);
        final int position = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter<?> adapter = parent.getAdapter();
        final int viewType = adapter.getItemViewType(position);
        // For any other type, outRect stays as RecyclerView passed it in, with all sides zero.
        switch (viewType) {
        case 0:
            outRect.set(padding, (int) resources.getDimension(R.dimen.ui_3_5m), padding, 0);
            break;
        case 1:
            outRect.set(padding, (int) resources.getDimension(R.dimen.ui_6m), padding,
                (int) resources.getDimension(R.dimen.ui_3_5m));
            break;
        case 2:
            outRect.set(padding, (int) resources.getDimension(R.dimen.ui_2_5m), padding,
                (int) resources.getDimension(R.dimen.ui_2m));
            break;
        default:
            // Do nothing
            break;
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDrawOver(
        @NonNull final Canvas canvas, @NonNull final RecyclerView parent,
        @NonNull final RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn just for visible rows, and
        // drawing over places them on top of the row content.
        for (int position = 0; position < parent.getChildCount(); position++) {
            final View view = parent.getChildAt(position);
            final int adapterPosition = parent.getChildAdapterPosition(view);
            final RecyclerView.Adapter<?> adapter = parent.getAdapter();
            final int viewType = adapter.getItemViewType(adapterPosition);
            if (viewType == 2) {
                // Draw dividers
                final int top = view.getTop()
                    - parent.getLayoutManager().getTopDecorationHeight(view);
                drawDivider(canvas, parent, top);
                // The bottom line starts where the bottom spacing ends and extends downward by the
                // drawable's height.
                final int bottom = view.getBottom()
                    + parent.getLayoutManager().getBottomDecorationHeight(view);
                drawDivider(canvas, parent, bottom);
            }
        }
    }

    /**
     * The line spans the list width inside its horizontal padding; for example, a width of 1080
     * with 48 px padding on each side gives left 48 and right 1032, and a 2 px drawable at top 80
     * covers 80 to 82.
     */
    public void drawDivider(Canvas canvas, RecyclerView recyclerView, int top) {
        final int left = recyclerView.getPaddingLeft();
        final int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
        final int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }
}
