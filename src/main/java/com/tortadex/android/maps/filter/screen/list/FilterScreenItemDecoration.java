/*
 * Decoration for the filter list, keyed on the adapter's view type. getItemOffsets gives types 1,
 * 0 and 2 different top and bottom spacing with a shared side inset. onDrawOver draws a divider
 * just above and just below each visible type 2 row, on top of the rows.
 */
package com.tortadex.android.maps.filter.screen.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;



import com.tortadex.driver.R;

public final class FilterScreenItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Loaded once and reused for every divider, with its bounds reset before each draw.
   */
  public final Drawable divider;

  public FilterScreenItemDecoration(Context context) {
    divider = ContextCompat.getDrawable(context, R.drawable.maps_filters_divider);
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      int viewType = parent.getAdapter().getItemViewType(position);
      switch (viewType) {
        case 2:
          // The top divider sits at the outer edge of the row's top spacing, e.g. child top 200
          // with a 20 px top offset gives 180.
          int top = child.getTop() - parent.getLayoutManager()
              .getTopDecorationHeight(child);
          drawDivider(c, parent, top);
          // The bottom divider starts past the bottom spacing, e.g. child bottom 300 plus a 16 px
          // offset gives 316.
          int bottom = child.getBottom() + parent.getLayoutManager()
              .getBottomDecorationHeight(child);
          drawDivider(c, parent, bottom);
          break;

        default:
          break;
      }
    }
  }

  /**
   * Spans the list's width inside its side padding with the drawable's intrinsic height below top,
   * e.g. width 1080, padding 0, height 2 and top 180 give bounds (0, 180, 1080, 182).
   */
  public void drawDivider(Canvas canvas, RecyclerView parent, int top) {
    int dividerLeft = parent.getPaddingLeft();
    int dividerRight = parent.getWidth() - parent.getPaddingRight();
    int dividerBottom = top + divider.getIntrinsicHeight();
    divider.setBounds(dividerLeft, top, dividerRight, dividerBottom);
    divider.draw(canvas);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    Resources resources = view.getResources();
    int titlePadding = (int) resources.getDimension(R.dimen.ui_3m);
    int position = parent.getChildAdapterPosition(view);
    int viewType = parent.getAdapter().getItemViewType(position);
    // View types not matched below leave outRect unchanged.
    switch (viewType) {
      case 1:
        int topPadding = (int) resources.getDimension(R.dimen.ui_6m);
        int bottomPadding = (int) resources.getDimension(R.dimen.ui_3_5m);
        outRect.set(titlePadding, topPadding, titlePadding, bottomPadding);
        break;
      // Type 0 rows get no bottom spacing.
      case 0:
        topPadding = (int) resources.getDimension(R.dimen.ui_3_5m);
        outRect.set(titlePadding, topPadding, titlePadding, 0);
        break;
      case 2:
        topPadding = (int) resources.getDimension(R.dimen.ui_2_5m);
        bottomPadding = (int) resources.getDimension(R.dimen.ui_2m);
        outRect.set(titlePadding, topPadding, titlePadding, bottomPadding);
        break;
      default:
        break;
    }
  }
}
