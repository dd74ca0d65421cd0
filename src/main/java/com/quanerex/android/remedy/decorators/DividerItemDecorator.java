/*
 * Draws a horizontal divider drawable below the rows of a RecyclerView. getItemOffsets reserves
 * the divider's intrinsic height under every row, and onDrawOver then paints the drawable into
 * that gap across the list's padded width.
 */
package com.quanerex.android.remedy.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

public class DividerItemDecorator extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    /**
     * Either 0 or 1, and subtracted from the child count in onDrawOver. With 5 attached children
     * and a value of 1, dividers are painted under indices 0 to 3 only, while the gap under the
     * last one is still reserved.
     */
    public int skipLast;

    public DividerItemDecorator(final Context context) {
        this(context, false);
    }

    public DividerItemDecorator(final Context context, final boolean skipLastItem) {
        divider = ContextCompat.getDrawable(context, R.drawable.remedy_list_divider);
        skipLast = skipLastItem ? 1 : 0;
    }

    @Override
    public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public final void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - skipLast; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just past the child's bottom margin. For example, a bottom of
            // 200, a margin of 8 and a 2px drawable give bounds from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
