/*
 * Draws a full-width divider line beneath RecyclerView items, governed by an optional Separator:
 * null gives every item a line, disabled gives none, and otherwise single children can be excluded
 * by tag and index. getItemOffsets reserves the space below each item and onDraw paints the
 * drawable into it.
 */
package com.quanerex.android.flox.engine.widgets.item_decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;
import com.quanerex.android.flox.engine.flox_models.Separator;

/**
 * Customised implementation of an {@link RecyclerView.ItemDecoration}, which draws all item separators.
 */
public final class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    public Separator separator;
    /**
     * Reused scratch rectangle, so a draw pass does not allocate a new Rect for each child.
     */
    public final Rect tempBounds = new Rect();
    public final Drawable divider;

    public SeparatorItemDecoration(Context context, Separator separator) {
        this.separator = separator;
        divider = ContextCompat.getDrawable(context, R.drawable.flox_separator);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (separator != null && separator.isDisabled()) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Every item, the last one included, gets bottom space of flox_separator_height
            // pixels, even where no line is drawn.
            outRect.set(0,
                        0,
                        0,
                        view.getResources().getDimensionPixelSize(R.dimen.flox_separator_height));
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (separator != null && separator.isDisabled()) {
            return;
        }

        c.save();
        final int left = 0;
        final int right = parent.getWidth();

        int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            final View child = parent.getChildAt(i);
            // The last attached child gets no line; i is its position among attached children, and
            // that is the index passed to isExcluded.
            if (i < size - 1) {
                if (separator == null || !separator.isExcluded(String.valueOf(child.getTag()), i)) {
                    parent.getDecoratedBoundsWithMargins(child, tempBounds);
                    // Adding translationY makes the line follow an item while it is animated; top
                    // then sits one drawable height above that bottom edge.
                    int bottom = tempBounds.bottom + Math.round(child.getTranslationY());
                    final int top = bottom - divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
        c.restore();
    }
}
