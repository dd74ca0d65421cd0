/*
 * Builds a vertical RecyclerView divider from the theme's list divider drawable, inset on each
 * side by the spacing in a DividerData. Each of the four sides is resolved on its own. A missing
 * Spacing or a missing side gives an inset of 0 pixels; otherwise the Dimension is converted to
 * pixels with the context.
 */
package com.quanerex.android.addresses.core.presentation.widgets.itemdecorations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.DividerData;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.Spacing;

public final class SpacedDividerItemDecoration extends DividerItemDecoration {

    public SpacedDividerItemDecoration(Context context, DividerData dividerData) {
        // Orientation 1 is DividerItemDecoration.VERTICAL, so dividers are drawn between rows.
        super(context, 1);
        // android.R.attr.listDivider
        TypedArray attributes = context.obtainStyledAttributes(new int[]{16843049});
        Drawable listDivider = attributes.getDrawable(0);
        Drawable drawable = listDivider;
        // A theme without a list divider leaves drawable null, and the InsetDrawable is still
        // built around it.
        if (listDivider == null) {
            drawable = null;
        }
        Spacing spacing = dividerData.getSpacing();
        Integer bottomSize = null;
        Dimension left = spacing != null ? spacing.getLeft() : null;
        Integer leftSize = left != null ? left.getDimensionPixelSize(context) : null;
        // A left Dimension resolving to 16 px, with no top, right or bottom, gives insets (16, 0,
        // 0, 0).
        int leftInset = leftSize != null ? leftSize.intValue() : 0;
        Spacing spacing2 = dividerData.getSpacing();
        Dimension top = spacing2 != null ? spacing2.getTop() : null;
        Integer topSize = top != null ? top.getDimensionPixelSize(context) : null;
        int topInset = topSize != null ? topSize.intValue() : 0;
        Spacing spacing3 = dividerData.getSpacing();
        Dimension right = spacing3 != null ? spacing3.getRight() : null;
        Integer rightSize = right != null ? right.getDimensionPixelSize(context) : null;
        int rightInset = rightSize != null ? rightSize.intValue() : 0;
        Spacing spacing4 = dividerData.getSpacing();
        Dimension bottom = spacing4 != null ? spacing4.getBottom() : null;
        if (bottom != null) {
            bottomSize = bottom.getDimensionPixelSize(context);
        }
        // the inherited divider drawable, inset by the configured spacing
        setDrawable(new InsetDrawable(drawable, leftInset, topInset, rightInset, bottomSize != null ? bottomSize.intValue() : 0));
        // Recycled only after the drawable has been read from the array and wrapped.
        attributes.recycle();
    }
}
