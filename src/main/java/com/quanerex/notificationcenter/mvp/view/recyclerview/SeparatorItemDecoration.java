/*
 * Item decoration that draws the theme's listDivider drawable after each visible child and
 * reserves room for it through item offsets. Orientation starts as vertical, which gives a line
 * below each row; the horizontal branch puts a line to the right of each child instead.
 */
package com.quanerex.notificationcenter.mvp.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortadex.driver.R;

public final class SeparatorItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = new int[] {android.R.attr.listDivider};

    public final Drawable divider;
    public int orientation;

    public SeparatorItemDecoration(Context context) {
        // The theme must define listDivider, because getDrawable returns null otherwise and both
        // offsets and drawing use the divider. Recycling returns the pooled TypedArray once the
        // drawable is read.
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
        orientation = LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom inset is set, equal to the divider height, so rows are pushed apart
            // by exactly the space the divider is drawn into.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        View child;
        RecyclerView.LayoutParams params;
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just below the child's bottom margin: child bottom 300,
                // margin 8 and divider height 2 give bounds from 308 to 310, across the width
                // inside the padding.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            int childCount = parent.getChildCount();

            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each divider starts after the child's right margin and spans the full height
                // inside the vertical padding.
                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.setAlpha(153);
                divider.draw(c);
            }
        }
        c.drawColor(parent.getResources().getColor(R.color.notifcenter_separator));
    }
}
